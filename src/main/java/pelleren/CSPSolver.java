/*
 * Finds the distinct ways to bind an action's free arguments to problem variables so that every
 * action predicate is matched by a known predicate instance. The constructor gathers all variables
 * from the hashtable and pools their predicates into one library; compReq then lists, for each
 * action predicate, the library entries whose bound arguments agree with the world. compSolutions
 * recursively fills one slot per predicate copy, limiting how often an entry repeats, and each
 * complete fill is converted by prepareSolution into variable positions and stored if new. All
 * search happens in the constructor; callers then drain results through hasMoreSolutions and
 * nextSolution.
 */
package pelleren;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class CSPSolver {

  /**
   * Distinct solution arrays; queue is the index of the next one nextSolution hands out.
   */
  private Vector solutions = new Vector();
  private int queue = 0;

  /**
   * For action predicate i, req[i] holds library indexes with the same name whose arguments equal
   * world[argIndexes[ax]] at each bound position; positions marked -1 are free and match anything.
   * Returns null as soon as any predicate has no candidate.
   */
  private int[][] compReq(Vector actPreds, Variable[] world, Vector ontLib) {
    int[][] req = new int[actPreds.size()][];

    for (int i = 0; i < req.length; i++) {
      Action.PredMatch pm = (Action.PredMatch)actPreds.elementAt(i);
      Vector v = new Vector();

      for (int cx = 0; cx < ontLib.size(); cx++) {
        Predicate p1 = (Predicate)ontLib.elementAt(cx);

        if (p1.name.equals(pm.p.name)) {
          int ax = 0;
          for (; ax < pm.argIndexes.length; ax++) {
            if (pm.argIndexes[ax] != -1) {
              if (!world[pm.argIndexes[ax]].name.equals(p1.arguments.elementAt(ax))) {
                break;
              }
            }
          }

          if (ax >= pm.argIndexes.length) {
            //no mismatch found
            v.addElement(new Integer(cx));
          }
        }
      }

      if (v.size() == 0) {
        //no matching predicate found
        return null;
      }

      int[] works = new int[v.size()];
      for (int k = 0; k < works.length; k++) {
        works[k] = ( (Integer) v.elementAt(k)).intValue();
      }
      req[i] = works;
    }

    return req;
  }

  /**
   * index is the slot being filled, i the action predicate and from how many copies of it are
   * already placed. A predicate with mult 2 fills two consecutive slots from req[i] before moving
   * on to i+1 with from reset to 0.
   */
  private void compSolutions(int[][] req, Vector actPreds, Vector ontLib, Variable[] world, int solLength, int i, int from, int[] sol, int index) {
    Action.PredMatch pm = (Action.PredMatch)actPreds.elementAt(i);
    int mult = pm.p.mult;
    int[] symb = req[i];

    for (int a = 0; a < symb.length; a++) {

      // A candidate is usable only while it occurs fewer times in the earlier slots than its own
      // library mult.
      if (free(symb[a],sol,index, ((Predicate)ontLib.elementAt(symb[a])).mult)) {
        //this symbol is not elsewhere used
        sol[index] = symb[a];

        if (index == sol.length-1) {
          //the solution is complete
          prepareSolution(sol,actPreds,ontLib,world,solLength);
        }
        else {
          if (mult == from + 1) {
            compSolutions(req,actPreds,ontLib,world,solLength,i+1,0,sol, index+1);
          }
          else {
            compSolutions(req,actPreds,ontLib,world,solLength,i,from+1,sol, index+1);
          }
        }
      }

    }
  }

  /**
   * Total slot count is the sum of mult over the action predicates; for example mults 1 and 2 give
   * 3 slots.
   */
  private int elements(Vector actPreds) {
    int res = 0;
    for (int i = 0; i < actPreds.size(); i++) {
      res += ((Action.PredMatch)actPreds.elementAt(i)).p.mult;
    }
    return res;
  }

  /**
   * Counts occurrences of a in sol[0..stop) and rejects it once the count reaches mult; with mult
   * 1, any earlier use rejects it.
   */
  private boolean free(int a, int[] sol, int stop, int mult) {
    int count = 0;
    for (int i = 0; i < stop; i++) {
      if (sol[i] == a) {
        count++;
        if (count == mult) {
          return false;
        }
      }
    }
    return true;
  }

  public boolean hasMoreSolutions() {
    if (queue == solutions.size()) {
      return false;
    }
    return true;
  }

  public CSPSolver(Action a, Variable[] world, Vector actPreds, Hashtable ht) {
    Variable[] allV = new Variable[ht.size()];
    Enumeration en = ht.elements();
    Vector v = new Vector();

    while (en.hasMoreElements()) {
      v.addElement(en.nextElement());
    }

    for (int q = 0; q < allV.length; q++) {
      allV[q] = (Variable) v.elementAt(q);
    }

    Vector ontLib = predicates(allV);
    int[][] req = compReq(actPreds,world,ontLib);
    // A predicate without any match leaves no solutions.
    if (req == null) {
      return;
    }
    int[] sol = new int[elements(actPreds)];
    for (int w = 0; w < sol.length; w++) {
      sol[w] = Integer.MAX_VALUE;
    }
    PredicateSolver fr = new PredicateSolver();
    // Each solution gets one entry per free variable in the action's delete list, as counted by
    // PredicateSolver.
    compSolutions(req,actPreds,ontLib,allV,fr.countFreeVars(a.delete),0,0,sol,0);
  }

  /**
   * Returns null once exhausted; otherwise the stored array itself, advancing the queue.
   */
  public int[] nextSolution() {
    if (queue == solutions.size()) {
      //then no more solutions
      return null;
    }

    return (int[])solutions.elementAt(queue++);
  }

  /**
   * Concatenates every variable's predicate list, so a predicate held by several variables appears
   * once per list.
   */
  private Vector predicates(Variable[] vr) {
    //get all predicates used in problem
    Vector res = new Vector();
    for (int i = 0; i < vr.length; i++) {
      for (int j = 0; j < vr[i].predicates.size(); j++) {
        //no ditinct constrain here
        res.addElement(vr[i].predicates.elementAt(j));
      }
    }
    return res;
  }

  /**
   * Collects the variable positions bound to the free arguments of each chosen predicate.
   * Predicates with mult greater than 1 consume several symbols, so the symbol position i is
   * advanced inside the k loop, while a walks the action predicates.
   */
  private void prepareSolution(int[] symbols, Vector actPreds, Vector ontLib, Variable[] world, int length) {
    //fill the solution matrix
    //note all constraints are already satisfied
    int[] res = new int[length];
    int index = 0;
    int a = 0;

    for (int i = 0; i < symbols.length; i++) {
      Action.PredMatch pm = (Action.PredMatch)actPreds.elementAt(a++);
      for (int k = 0; k < pm.p.mult; k++) {
        Predicate p = (Predicate)ontLib.elementAt(symbols[i]);
        // Each free argument of the chosen entry adds the position of its named variable, so res
        // is filled in predicate, copy and argument order.
        for (int j = 0; j < pm.argIndexes.length; j++) {
          //see if this variable is valued or a free variable
          if (pm.argIndexes[j] == -1) {
            //a free variable
            res[index++] = varPosition((String)p.arguments.elementAt(j),world);
          }
        }

        if (k+1 < pm.p.mult) {
          i++;
        }
      }
    }

    storeSolution(res);
  }

  private void printMatr(int[] sol) {
    for (int i = 0; i < sol.length; i++) {
      System.out.print(sol[i]+" ");
    }
    System.out.println();
  }

  /**
   * Compares the new array element by element with each stored one and keeps it only if no stored
   * array matches in every position.
   */
  private void storeSolution(int[] sol) {
    for (int i = 0; i < solutions.size(); i++) {
      int[] s = (int[])solutions.elementAt(i);
      int k = 0;
      for (; k < sol.length; k++) {
        if (sol[k] != s[k]) {
          break;
        }
      }
      if (k >= sol.length) {
        //this solution is already generated
        return;
      }
    }

    solutions.addElement(sol);
  }

  public CSPSolver() {
  }

  /**
   * Returns the index of the first variable with this name, or -1 if none matches.
   */
  private int varPosition(String v, Variable[] world) {
    for (int i = 0; i < world.length; i++) {
      if (v.equals(world[i].name)) {
        return i;
      }
    }

    return -1;
  }
}
