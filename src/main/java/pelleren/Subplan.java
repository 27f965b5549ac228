package pelleren;

import java.util.Vector;

public class Subplan {

  protected Vector t;
  protected int[] goal, inc, dec, pre;

  // Repetitions needed to reach the marking, rounded up.
  protected int compRepPG(int[] markingVector) {
    int reps = 0;
    for (int i = 0; i < inc.length; i++) {
      if (inc[i] > 0) {
        if (pre[i] == Integer.MAX_VALUE) continue;
        int tmp = (markingVector[i] - pre[i]) / inc[i];
        if ((markingVector[i] - pre[i]) % inc[i] != 0) tmp++;
        if (tmp > reps) reps = tmp;
      }
    }
    return reps;
  }

  // Repetitions needed to reach the marking exactly, or -1 if not possible.
  protected int computeRepetitions(int[] m) {
    int reps = 0;
    for (int i = 0; i < inc.length; i++) {
      if (inc[i] > 0) {
        if (pre[i] == Integer.MAX_VALUE) continue;
        int tmp = (m[i] - pre[i]) / inc[i];
        // Any place with a remainder makes an exact match impossible.
        if ((m[i] - pre[i]) % inc[i] != 0) return -1;
        if (tmp > reps) reps = tmp;
      }
    }
    return reps;
  }

}
