package pelleren;

public class BracketedListTokenizer {

  private String remaining;
  private boolean moreElements;

  public boolean hasMoreElements() {
    return moreElements;
  }

  public BracketedListTokenizer(String arguments) {
    remaining = arguments;
    moreElements = true;
  }

  /**
   * Returns the contents of the next top-level bracket pair, nested brackets included, and drops
   * it from the remaining text. For "(a (b)) (c)" it returns "a (b)" and leaves "(c)". The rest of
   * the string is assumed to start with a balanced group.
   */
  public String nextElement() {
    int unmatched = 1;
    int idx1 = remaining.indexOf("(");
    int idx2 = 0;
    int openIdx = idx1;

    // unmatched counts open brackets not yet closed; each "(" found before the current ")" adds one
    // more ")" that must be consumed.
    while (unmatched != 0) {
      unmatched--;
      idx2 = remaining.indexOf(")", idx2 + 1);
      int next = remaining.indexOf("(", openIdx + 1);

      if (next != -1 && next < idx2) {
        unmatched++;
        openIdx = next;
      }
    }

    String element = remaining.substring(idx1 + 1, idx2).trim();
    remaining = remaining.substring(idx2 + 1).trim();

    if (remaining.length() == 0) {
      moreElements = false;
    }

    return element;
  }
}
