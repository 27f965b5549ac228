package pelleren;

public class BracketedListTokenizer {

  private String magic;
  private boolean moreElements;

  public boolean hasMoreElements() {
    return moreElements;
  }

  public BracketedListTokenizer(String arguments) {
    magic = arguments;
    moreElements = true;
  }

  /**
   * Returns the contents of the next top-level bracket pair, nested brackets included, and drops
   * it from the remaining text. For "(a (b)) (c)" it returns "a (b)" and leaves "(c)". The rest of
   * the string is assumed to start with a balanced group.
   */
  public String nextElement() {
    int rev = 1;
    int idx1 = magic.indexOf("(");
    int idx2 = 0;
    int inc = idx1;

    // rev counts unmatched open brackets; each "(" found before the current ")" adds one more ")"
    // that must be consumed.
    while (rev != 0) {
      rev--;
      idx2 = magic.indexOf(")", idx2 + 1);
      int next = magic.indexOf("(", inc + 1);

      if (next != -1 && next < idx2) {
        rev++;
        inc = next;
      }
    }

    String m1 = magic.substring(idx1 + 1, idx2).trim();
    magic = magic.substring(idx2 + 1).trim();

    if (magic.length() == 0) {
      moreElements = false;
    }

    return m1;
  }
}
