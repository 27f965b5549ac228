package pelleren;

import java.awt.AWTEvent;
import java.awt.Component;
import java.awt.EventQueue;
import java.awt.Toolkit;
import java.util.Collections;
import java.util.Enumeration;
import java.util.Hashtable;
import java.util.LinkedList;
import java.util.Vector;

/**
 * A supervisor module of the engine. It produces new reachability graph and
 * calls the main planning methods.
 */
public class Planner extends Component implements Runnable {

    /**
     * Number of visited states.
     */
    private int svc;

    /**
     * Library of learned plans and macro-operators.
     */
    private PlanLibrary planLibrary;

    /**
     * Depth first search algorithm.
     */
    public static final int DF = 0;
    /**
     * Backward depth first search algorithm.
     */
    public static final int BDF = 2;
    /**
     * Breadth first search algorithm.
     */
    public static final int BF = 1;
    /**
     * Backward breadth first search algorithm.
     */
    public static final int BBF = 3;

    /**
     * Petri net structure.
     */
    protected Net net;

    /**
     * Event listener.
     */
    private PlannerEventListener listener;

    /**
     * Plan wrapper at certain depth.
     */
    protected Plan planWrapper;

    /**
     * Computing thread.
     */
    protected Thread thread;

    /**
     * No heuristic is used.
     */
    public static final int NO_HEUR = 0;

    /**
     * Place omega (unbounded) tokens heuristic is used.
     */
    public static final int OMEGA_HEUR = 1;

    /**
     * System time in milliseconds at the beginning of an algorithm.
     */
    private long startTime;

    /**
     * System time in milliseconds of the new search cycle.
     */
    private long cycleStartTime;

    /**
     * Hashtable of visited states.
     */
    private Hashtable states;

    /**
     * Bound-Forward search algorithm -- the transitional state is put to the
     * intermediate state
     */
    public static final boolean BOUNDED = true;

    /**
     * Forward Free Search algorithm -- any transitional marking is Ok for
     * immediate jump.
     */
    public static final boolean UNBOUNDED = false;

    /**
     * Combination of depth first and breadth first searches.
     */
    public static final int DFBF = 4;

    /**
     * Depth first search algorithm with interleaved state space and macro
     * planning.
     */
    public static final int DFI = 5;

    /**
     * Linked list of search instances. For Dfbf search only.
     */
    private LinkedList ll;

    /**
     * Abstractor.
     */
    private Abstractor abs;

    /**
     * Current level of abstraction.
     */
    private int absLevel;

    /**
     * Current place abstraction hierarchy.
     */
    private int[] hierarchy;

    /**
     * Currently pursued solution at abstraction level.
     */
    private Vector solution;

    /**
     * Index of the gap between already established (before and after) parts of
     * the abstracted solution. A new subplan can be positioned at this index.
     */
    private int gapIndex;

    /**
     * Time built for constructing the net.
     */
    private long netBuildTime;

    /**
     * Reached depth.
     */
    private int reachedDepth;

    /**
     * Predicate solver.
     */
    private PredicateSolver unifier;

    /**
     * Configuration class.
     */
    private PlannerConf pc;

    /**
     * Partial goal condition. Goal is not fixed but must be reached. The marking
     * of the state cannot be 'negative'.
     */
    private boolean partialGoal;

    /**
     * String specification description.
     */
    private String[] paramSpec;

    /**
     * Hashtable of history states.
     */
    private Hashtable histStates;

    /**
     * Search node.
     *
     */
    public class SearchNode {

        /**
         * Cloned plan.
         */
        Vector plan;
        /**
         * Cloned history.
         */
        Vector history;
        /**
         * Current depth.
         */
        int depth;
        /**
         * Current disjunction group.
         */
        int group;
        /**
         * ID of the last transition.
         */
        int transId;

        /**
         * Constructor.
         *
         * @param p original plan.
         * @param h original history.
         * @param d depth.
         * @param g disjunction group.
         * @param t id of the last transition.
         */
        public SearchNode(final Vector p, final Vector h, final int d,
                final int g, final int t) {
            plan = clonePlan(p);
            history = cloneMatrVector(h);
            depth = d;
            group = g;
            transId = t;
        }
    }

    /**
     * True once the search has posted a skeleton plan.
     */
    private boolean found = false;

    /**
     * Value of the depth for retraction of the backand mechanism.
     */
    private int returnDepth = -1;

    /**
     * Flag indicating back tracking.
     */
    private boolean retract = false;

    /**
     * Applies projection to the given time-dependent matrix.
     *
     * @param m Marking from which projection is to be generated
     * @return Reduced projection
     */
    private int[] absMatr(final int[] m) {
        // Projects a full marking onto the places kept at the current abstraction level; the
        // result depends on both the hierarchy and absLevel, so it changes whenever setAbsLevel is
        // called.
        return abs.abstractMatr(m, hierarchy, absLevel);
    }

    /**
     * Adds two matrices.
     *
     * @param op1 first operand
     * @param op2 second operand
     * @return sum of two operands
     */
    private int[] add(final int[] op1, final int[] op2) {
        // The result array is allocated before the length check, so a length mismatch returns null
        // and callers that chain add and subtract must be able to take a null.
        int[] r = new int[op1.length];
        if (op1.length != op2.length) {
            return null;
        }
        int i;
        for (i = 0; i < op1.length; i++) {
            // Integer.MAX_VALUE stands for an omega (unbounded) token count and absorbs any
            // addition, so an unbounded place stays unbounded; for example MAX_VALUE + 3 gives
            // MAX_VALUE, not an overflow.
            if (op1[i] == Integer.MAX_VALUE || op2[i] == Integer.MAX_VALUE) {
                r[i] = Integer.MAX_VALUE;
            } else {
                // Finite sums are not checked for overflow; only the MAX_VALUE operands are
                // special-cased.
                r[i] = op1[i] + op2[i];
            }
        }
        return r;
    }

    /**
     * Adds an event listener to the engine to catch up planning events.
     *
     * @param pl event listener.
     */
    public void addPlannerEventListener(final PlannerEventListener pl) {
        listener = pl;
    }

    /**
     * Applies given abstract plan to the current marking.
     *
     * @param p a plan.
     * @param m current marking.
     * @return final marking
     */
    private int[] apply(final Vector p, final int[] m) {
        // The marking is copied first so that neither m nor the caller's history entry is changed
        // while the plan is replayed.
        int[] n;
        n = new int[m.length];
        int i;
        for (i = 0; i < m.length; i++) {
            n[i] = m[i];
        }
        int[] n2;
        PlanElement pe;
        for (i = 0; i < p.size(); i++) {
            /* get the plan element */
            pe = (PlanElement) p.elementAt(i);
            /* get reduced delete marking */
            n2 = subtract(n, pe.delete);
            /* if negative values occur - plan cannot be applied */
            if (negative(n2)) {
                return null;
            }
            // The add marking is applied only after the delete marking has been checked, so a
            // transition cannot use its own output to become enabled.
            n = add(n2, pe.add);
            // A positive times means the element ends with that many runs of a library subplan,
            // which are replayed after the element's own effect; a times of -1 or 0 is skipped
            // here.
            if (pe.times > 0) {
                /* if subplan occurs - try to apply it */
                n = apply(planLibrary.getSubplan(pe.index), n, pe.times);
                if (n == null) {
                    return null;
                }
            }
        }

        return n;
    }

    /**
     * Applies given subplan to the current marking.
     *
     * @param sp a subplan.
     * @param m current marking.
     * @param t number of cycles over the subplan.
     * @return final marking
     */
    private int[] apply(final Subplan sp, final int[] m, final int t) {
        // An unknown subplan index gives a null subplan, which is treated as a plan that cannot be
        // applied.
        if (sp == null) {
            return null;
        }
        int[] n;
        n = new int[m.length];
        int i;
        for (i = 0; i < m.length; i++) {
            n[i] = m[i];
        }
        int[] n2;

        PlanElement pe;
        Transition tran;
        int cycle;
        // The subplan body is replayed t times in a row, and each run has to be enabled on the
        // marking left by the run before; t of zero returns an unchanged copy.
        for (cycle = 0; cycle < t; cycle++) {
            for (i = 0; i < sp.t.size(); i++) {
                /* get the plan element */
                pe = (PlanElement) sp.t.elementAt(i);

                tran = pe.trans;

                /* get reduced delete marking */
                if (pc.paramSA == Planner.BBF
                        || pc.paramSA == Planner.BDF) {
                    n2 = subtract(n, tran.rsm[0]);
                } else {
                    n2 = subtract(n, tran.lsm);
                }
                /* if negative values occur - plan cannot be applied */
                if (negative(n2)) {
                    return null;
                }
                if (pc.paramSA == Planner.BBF
                        || pc.paramSA == Planner.BDF) {
                    n = add(n2, tran.lsm);
                } else {
                    n = add(n2, tran.rsm[0]);
                }
            }
        }
        return n;
    }

    /**
     * Creates a new (limited replica) of a matrix.
     *
     * @param m a Matrix
     * @return duplicate matrix
     */
    private int[] cloneMatr(final int[] m) {
        if (m == null) {
            return null;
        }
        // The copy is shallow in depth only, as int arrays hold no references; a null input is
        // passed through as null.
        int[] r = new int[m.length];
        int i;
        for (i = 0; i < m.length; i++) {
            r[i] = m[i];
        }

        return r;
    }

    /**
     * Creates new (cloned) vector of basic matrices.
     *
     * @param v vector of matrices
     * @return cloned vector of matrices
     */
    private Vector cloneMatrVector(final Vector v) {
        Vector r;
        int i;
        // Each marking in the history is copied, so a search node can later add and remove
        // elements without changing the history of its parent.
        r = new Vector(v.size());
        for (i = 0; i < v.size(); i++) {
            r.addElement(cloneMatr((int[]) v.elementAt(i)));
        }
        return r;
    }

    /**
     * Creates new (cloned) vector of basic indices.
     *
     * @param p vector of basic indices
     * @return cloned vector of basic indices
     */
    private Vector clonePlan(final Vector p) {
        Vector r;
        int i;
        r = new Vector(p.size());
        for (i = 0; i < p.size(); i++) {
            // Plan elements are cloned because collapse and reorganize write to times and index on
            // the elements they get.
            r.addElement(((PlanElement) p.elementAt(i)).clone());
        }
        return r;
    }

    /**
     * Saves subplan with the same init and goal state and enters it in current
     * plan.
     *
     * @param h current history of visited markings
     * @param p curret temporal plan
     * @param n given state
     * @return reduced state
     */
    private int[] collapse(final Vector h, final Vector p, final int[] n) {

        // The method is called right after the last plan element is appended and before the new
        // marking n goes into the history, so history entry j is the marking before plan element
        // j.
        int j, k;
        boolean created = false;
        int[] m = null;
        Subplan sp;

        /* compare with every marking in history */
        for (j = h.size() - 1; j >= 0; j--) {
            PlanElement pe = (PlanElement) p.elementAt(j);
            m = (int[]) h.elementAt(j);

            /* check if new marking covers old one */
            if (pSubtract(n, m) != null) {
                for (k = 0; k < n.length; k++) {
                    /* omega-out all places which grew */
                    if (n[k] > m[k]
                            && n[k] != Integer.MAX_VALUE) {
                        // n is changed in place; callers use the returned array, which is the same
                        // object.
                        n[k] = Integer.MAX_VALUE;
                        created = true;
                    }
                }

                /* if there is something to save */
                if (created) {
                    sp = new Subplan();

                    /* initialize pre, inc, dec and t of sp */
                    sp.pre = (int[]) h.elementAt(j);

                    int[] inc;
                    int[] dec;
                    inc = new int[n.length];
                    for (k = 0; k < inc.length; k++) {
                        inc[k] = 0;
                    }
                    dec = new int[n.length];
                    for (k = 0; k < dec.length; k++) {
                        dec[k] = 0;
                    }

                    Vector t;
                    t = new Vector();
                    // inc and dec add up the add and delete markings of every element from j to
                    // the end of the plan, which gives the net effect of one run of the cycle.
                    for (k = j; k < p.size(); k++) {
                        pe = (PlanElement) p.elementAt(k);
                        inc = add(inc, pe.add);
                        dec = add(dec, pe.delete);
                        t.addElement(pe.clone());
                    }
                    sp.inc = inc;
                    sp.dec = dec;
                    sp.t = t;

                    /* adding subplan into plan library */
                    int ind = planLibrary.addSubplan(sp);
                    /* mark the last plan element as a repetition of the subplan */
                    pe.index = ind;
                    pe.times = -1;
                    p.setElementAt(pe, p.size() - 1);

                    // Only the first matching cycle is saved.
                    return n;

                }
            }
        }
        return n;
    }

    /**
     * Checks if the transition is dangerous i.e. adds tokens to the given
     * abstract place while some concrete place gets decreased.
     *
     * @param tn index of the examined place
     * @param t current transition to be examined
     * @return true if the transition is dangerous
     */
    private boolean dangerous(final int tn, final Transition t) {
        int[] matr;
        // The net effect of the transition is computed on the projected markings first, to find
        // whether the abstract place tn gains tokens.
        matr = subtract(absMatr(t.rsm[0]), absMatr(t.lsm));

        /* if the abstract place does not get filled up then false */
        if (negative(matr) || matr[tn] <= 0) {
            return false;
        }
        /* if a concrete place gets emptied then true */
        matr = subtract(t.rsm[0], t.lsm);
        if (negative(matr)) {
            return true;
        }
        return false;
    }

    /**
     * Checks if two matrices are equal.
     *
     * @param m1 marking 1.
     * @param m2 marking 2.
     * @return true if markings are equal.
     */
    private boolean equal(final int[] m1, final int[] m2) {
        // A null marking never equals anything, not even another null.
        if (m1 == null || m2 == null) {
            return false;
        }
        if (m1.length != m2.length) {
            return false;
        }
        for (int i = 0; i < m1.length; i++) {
            if (m1[i] != m2[i]) {
                return false;
            }
        }
        return true;
    }

    /**
     * Extends solution to gap of the current solution. A current plan schema is
     * inserted at the gap and the resulting plan of the underlying level
     * (notification = false) is found. If this is possible the solution is
     * posted. Else nothing is done.
     *
     * @param plan possible partial plan
     * @param init initial state
     * @param goal goal state
     * @return true if there is an extension possible
     */
    private boolean extendSolution(final Vector plan, final int[] init,
            final int[] goal) {
        /* backup data */
        final Vector bsolution = solution;
        final int bindex = gapIndex;
        final int babsLevel = absLevel;
        final Hashtable bstates = states;
        final boolean bpartialGoal = partialGoal;
        boolean ready;
        int[] m;
        PlanElement pe;

        /* reset variables */
        states = new Hashtable();

        /* insert plan into solution vector */
        if (solution.size() == 0) {
            solution = clonePlan(plan);
        } else {
            // The partial plan is spliced in at the current gap; elements before the gap stay
            // before it and elements after it stay after it.
            solution = insertVectorAt(solution, plan, gapIndex);
        }
        /* if gap is at the end then next level */
        if (gapIndex == solution.size() - plan.size()) {
            setAbsLevel(absLevel - 1);
            gapIndex = 0;
        }

        /* evaluate partial goal */
        m = absMatr(init);
        /* if there is no given plan then find it by search */
        if (plan.size() == 0) {
            // An empty plan means the whole solution must be checked again at the new level from
            // the first element.
            gapIndex = 0;
        }

        for (int i = gapIndex; i < solution.size(); i++) {
            pe = (PlanElement) solution.elementAt(i);
            int[] n;
            /* check if transition can be fired */
            if (!negative(n = subtract(m, absMatr(pe.trans.lsm)))) {
                m = add(n, absMatr(pe.trans.rsm[0]));
            } else {
                // A partial-goal search is run whose target is only the precondition of the
                // blocked transition, so any marking that covers it counts as reached.
                partialGoal = true;
                /* subplan till first encountered difference */
                search(m, (absMatr(pe.trans.lsm)));
                // Setting i to the size ends the loop after the first gap is handled.
                i = solution.size();
            }
        }
        partialGoal = false;
        /*
	 * now evaluate the plan and find a solution to underlying level or
	 * post the detected solution
         */
        if (equal(m, absMatr(net.goal))) {
            if (absLevel == 0) {
                postPlan(clonePlan(solution), solution.size());
                /* if there is cycle on this level this should be recognized */
                ready = true;
            } else {
                gapIndex = solution.size();
                // An empty plan with the gap at the end makes the recursive call move one level
                // down and check the whole solution again.
                ready = extendSolution(new Vector(), net.net, net.goal);
            }
        } else {
            gapIndex = solution.size();
            // Otherwise the rest of the path from the reached marking to the goal is searched for
            // and appended at the end of the solution.
            ready = search(m, goal);
        }
        /* undo operations */
        gapIndex = bindex;
        solution = bsolution;
        setAbsLevel(babsLevel);
        states = bstates;
        partialGoal = bpartialGoal;
        return ready;
    }

    /**
     * Returns string representation of abstraction hierarchy.
     *
     * @return string representation.
     */
    public String getAbsHier() {
        String h = new String();
        /* if ABS not required */
        if (pc.paramAbs != true) {
            return h;
        }
        boolean first;
        // Levels are listed from the highest down to 0; each place is shown in the group of the
        // level in placeLevels.
        for (int i = net.highestAbsLevel; i >= 0; i--) {
            first = true;
            h = h.concat("L" + i + "(");
            for (int j = 0; j < net.placeLevels.length; j++) {
                if (net.placeLevels[j] == i) {
                    if (first != true) {
                        h = h.concat(",");
                    }
                    h = h.concat((String) net.placenames.elementAt(j));
                    first = false;
                }
            }
            h = h.concat(")");
        }
        return h;
    }

    public int getMemStates() {
        // Counts the markings remembered by the state-space technique in the current table;
        // extendSolution swaps this table out for a while.
        return states.size();
    }

    /**
     * Returns the estimated size of the search space for the configured depth.
     *
     * @return number of markings.
     */
    public float getMSSSize() {
        float s;

        int value = 0;
        // value is the total number of output alternatives of all transitions, a bound on the
        // branching factor; the estimate is that number to the power of the configured depth.
        for (int k = 0; k < net.ts.length; k++) {
            value += net.ts[k].rsm.length;
        }
        // For example 3 transitions with 1, 1 and 2 alternatives and depth 4 give 4^4 = 256
        // markings; the float may turn into Infinity for large inputs.
        s = (float) Math.pow(value, pc.paramDepth);

        return s;
    }

    public long getNetBuildTime() {
        return netBuildTime;
    }

    /**
     * Gets number of places.
     *
     * @return number of places
     */
    public int getNumOfPlaces() {
        return net.placenames.size();
    }

    /**
     * Gets number of transitions.
     *
     * @return number of transitions
     */
    public int getNumOfTrans() {
        return net.ts.length;
    }

    /**
     * Returns plan library.
     *
     * @return plan library.
     */
    public PlanLibrary getPlanLibrary() {
        return planLibrary;
    }

    /**
     * Returns reached depth of tree search.
     *
     * @return reached depth.
     */
    public int getReachedDepth() {
        // The searches store depth as paramDepth - remaining + 1, so 1 is taken off to report the
        // number of levels actually reached.
        return reachedDepth - 1;
    }

    /**
     * Returns number of remaining transitions at actual abstraction level.
     *
     * @return number of remaining transitions at actual abstraction level.
     */
    public int getRemTrans() {
        int s = 0;
        for (int t = 0; t < net.ts.length; t++) {
            // Transitions whose absLevel is -1 are the ones counted here.
            if (net.ts[t].absLevel == -1) {
                s++;
            }
        }
        return s;
    }

    /**
     * Returns search type.
     *
     * @return search type.
     */
    public int getSearchAlg() {
        return pc.paramSA;
    }

    /**
     * Returns number of visited states.
     *
     * @return number of visited states
     */
    public int getVisitedStateCount() {
        return svc;
    }

    /**
     * Checks if the given matrix includes a pseudo number (Integer.MAX_VALUE).
     *
     * @param m a Matrix
     * @return true if there is a pseudo number
     */
    private boolean includesOmega(final int[] m) {
        if (m == null) {
            return false;
        }
        for (int i = 0; i < m.length; i++) {
            if (m[i] == Integer.MAX_VALUE) {
                return true;
            }
        }
        return false;
    }

    /**
     * Initializes the object.
     */
    private void initialize() {
        svc = 0;
        planLibrary = new PlanLibrary();
        planWrapper = new Plan();
        // Enabling events with an empty mask is done so that processEvent is called for events
        // posted to this component.
        enableEvents(0L);
        // The thread is created here but not started; it runs run(). Setting thread to null
        // elsewhere is how every search loop gets stopped.
        thread = new Thread(this);
        states = new Hashtable();
        histStates = new Hashtable();
        ll = new LinkedList();
        abs = new Abstractor();
        partialGoal = false;
        solution = new Vector();
        gapIndex = 0;
        netBuildTime = 0;
        reachedDepth = 0;
    }

    /**
     * Inserts vector (addition) after a given index in another vector.
     *
     * @param v1 original vector.
     * @param v2 vector to be added.
     * @param index insert-after index.
     * @return concatenated vector.
     */
    public Vector insertVectorAt(final Vector v1, final Vector v2,
            final int index) {

        Vector r;
        r = new Vector();

        int i;
        // index elements of v1 are copied before v2 and the rest after it, so an index of 0 puts
        // v2 first and v1.size() appends it; v1 and v2 are not changed.
        for (i = 0; i < index; i++) {
            r.addElement(v1.elementAt(i));
        }
        for (i = 0; i < v2.size(); i++) {
            r.addElement(v2.elementAt(i));
        }
        for (i = index; i < v1.size(); i++) {
            r.addElement(v1.elementAt(i));
        }
        return r;
    }

    /**
     * Constructor.
     *
     * @param pc configuration class.
     * @param pspec local parameter specification.
     * @throws Exception if reachability graph cannot be built.
     */
    public Planner(final PlannerConf pc, final String[] pspec)
            throws Exception {
        /* initialize parameters from the main thread */
        this.pc = pc;
        // initialize must run before setSpec, as setSpec relies on pc, and the fields it sets must
        // exist before the net is built.
        initialize();
        setSpec(pspec);
    }

    /**
     * Looks if the marking exists in the reference hash table.
     *
     * @param goals given hash table of markings.
     * @param m marking to be looked for
     * @return true if the marking is in the the hash table
     */
    private boolean matrExists(final Hashtable goals, final int[] m) {
        // PNMarking is used as the key so that markings are compared by content and not by array
        // identity.
        if (goals.get(new PNMarking(m)) == null) {
            return false;
        }
        return true;
    }

    /**
     * Looks if the marking exists in the reference Vector. The reference marking
     * may be equal but shifted from the inner matrix object.
     *
     * @param ts referent vector
     * @param m marking to be looked for
     * @return true if the marking exists
     */
    private boolean matrExists(final Vector ts, final int[] m) {
        for (int i = 0; i < ts.size(); i++) {
            // A linear scan with equal, used for the short history of the current path.
            if (equal((int[]) ts.elementAt(i), m)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Performs multiplication operation over all elements of the matrix.
     *
     * @param op matrix.
     * @param times multiplication scalar.
     * @return multiplied vector.
     */
    private int[] multiply(final int[] op, final int times) {
        int[] r = new int[op.length];
        for (int i = 0; i < r.length; i++) {
            // Omega entries are multiplied like any other number, so a MAX_VALUE entry with times
            // above 1 overflows.
            r[i] = op[i] * times;
        }
        return r;
    }

    /**
     * Checks if the vector includes negative argument.
     *
     * @param m matrix to be checked.
     * @return true if matrix includes negative number.
     */
    private boolean negative(final int[] m) {
        for (int i = 0; i < m.length; i++) {
            if (m[i] < 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Backward breadth first search from the goal marking.
     *
     * @param p initial plan.
     * @param h initial history of markings.
     * @param depth maximal search depth.
     * @return true if a plan was found.
     */
    private boolean planBBF(final Vector p, final Vector h, final int depth) {
        int[] m;
        // A local queue is used here, which hides the field ll used by the DFBF search.
        LinkedList ll = new LinkedList();

        ll.add(new SearchNode(p, h, depth, 0, 0));

        boolean ready = false;
        SearchNode sn;
        Vector ps, hs;
        int[] nm;
        Integer value = null;

        try {
            // The loop ends only when removeFirst throws on an empty queue; the catch then returns
            // whether any plan was found.
            while (true) {
                sn = (SearchNode) ll.removeFirst();
                ps = sn.plan;
                hs = sn.history;
                m = (int[]) hs.elementAt(hs.size() - 1);

                int d;
                d = sn.depth;

                /* modify the reached net statistics */
                if (pc.paramDepth - d + 1 > reachedDepth) {
                    reachedDepth = pc.paramDepth - d + 1;
                }

                for (int t = 0; t < net.ts.length; t++) {
                    /* if the thread is dead */
                    if (thread == null) {
                        return ready;
                    }
                    // Backward step: the transition's output must be covered by the current
                    // marking; it is then taken off and the input is added, which gives a
                    // predecessor marking.
                    if ((nm = pSubtract(m, net.ts[t].rsm[0])) != null) {
                        nm = add(nm, net.ts[t].lsm);

                        /* increment visited states counter */
                        svc++;
                        /* if state-space technique is used */
                        if (pc.paramSS) {
                            value = (Integer) states.get(new PNMarking(nm));
                        }
                        // value is not reset between transitions, so without the state-space
                        // option it keeps its last value; a marking already on the path is skipped
                        // as a cycle.
                        if (value != null || matrExists(hs, nm)) {
                            /* cycle detection */
                        } else {
                            /*
							 * if there is no cycle or state is new add to the
							 * reference list and add transition to the plan
                             */
                            if (pc.paramSS) {
                                // The remaining depth at the first visit is stored, and a later
                                // visit is pruned whatever its depth.
                                states.put(new PNMarking(nm), new Integer(d));
                            }

                            // Add and delete markings are stored swapped, as for a backward step.
                            PlanElement pe = new PlanElement(net.ts[t],
                                    net.ts[t].rsm[0], net.ts[t].lsm);
                            // save the disjunction information
                            pe.disj = net.ts[t].rsm.length;

                            ps.addElement(pe);

                            // try collapsing of visited states
                            if (pc.paramCollapse) {
                                nm = collapse(hs, ps, nm);
                            }

                            // The possibly omega-ed marking is what goes into the history and is
                            // tested against the goal.
                            hs.addElement(nm);

                            // if reached goal state
                            if (possibleGoal(nm, net.net)) {
                                Vector r = clonePlan(ps);
                                if (reorganize(r, net.net, net.goal)) {
                                    // The plan was built from the goal backwards, so it is
                                    // reversed before it goes into the library and is posted.
                                    r = reversePlan(r);
                                    planLibrary.addPlan(r);
                                    // The last element and marking are removed before continue, so
                                    // ps and hs are again the parent's path for the next
                                    // transition.
                                    removeLastElement(ps);
                                    removeLastElement(hs);
                                    ready = true;
                                    postPlan(r, d);
                                    continue;
                                }
                            }
                            // Nodes with d of 1 are not expanded; forward BF uses d > 0, so this
                            // search goes one level less deep.
                            if (d > 1) {
                                if (pc.paramHeur == Planner.OMEGA_HEUR
                                        && includesOmega(nm)) {
                                    ll.addFirst(new SearchNode(ps, hs, d - 1,
                                            0, t));
                                } else {
                                    ll.add(new SearchNode(ps, hs, d - 1,
                                            0, t));
                                }
                            }
                            // SearchNode clones ps and hs, so the shared path is put back for
                            // the next sibling whether or not the node was queued.
                            removeLastElement(ps);
                            removeLastElement(hs);
                        }
                    }
                }
            }
        } catch (java.lang.Exception e) {
            return ready;
        }
    }

    /**
     * Backward depth first search from the goal marking.
     *
     * @param m current marking.
     * @param p current plan.
     * @param h current history of markings.
     * @param depth remaining search depth.
     * @return true if a plan was found.
     */
    private boolean planBDF(final int[] m, final Vector p, final Vector h,
            final int depth) {
        /* if depth is out of bounds */
        if (depth < 0) {
            return false;
        }

        /* modify the reached net statistics */
        if (pc.paramDepth - depth + 1 > reachedDepth) {
            reachedDepth = pc.paramDepth - depth + 1;
        }

        boolean ready = false;
        Vector ps, hs;
        int[] nm;
        PNMarking pn;
        Integer value = null;
        for (int t = 0; t < net.ts.length; t++) {
            /* if the thread is dead */
            if (thread == null) {
                return ready;
            }
            if ((nm = pSubtract(m, net.ts[t].rsm[0])) != null) {
                nm = add(nm, net.ts[t].lsm);

                ps = p;
                hs = h;

                /* increment visited states counter */
                svc++;
                /* if state-space technique is used */
                if (pc.paramSS) {
                    value = (Integer) states.get(new PNMarking(nm));
                }
                // A state is pruned only if it was first explored with at least as much remaining
                // depth; histStates blocks markings on the current path, giving a hash-based cycle
                // check.
                if (value != null && value.intValue() >= depth
                        || matrExists(histStates, nm)) {
                    /* cycle detection */
                } else {
                    /*
					 * if there is no cycle or state is new add to the reference
					 * list and add transition to the plan
                     */
                    PlanElement pe = new PlanElement(net.ts[t],
                            net.ts[t].rsm[0], net.ts[t].lsm);
                    // save the disjunction information
                    pe.disj = net.ts[t].rsm.length;

                    ps.addElement(pe);

                    // try collapsing of visited states
                    if (pc.paramCollapse) {
                        nm = collapse(hs, ps, nm);
                    }
                    hs.addElement(nm);

                    // add new state to the list
                    pn = new PNMarking(nm);
                    // histStates holds exactly the markings of the current recursion path; every
                    // put is matched by a remove below.
                    histStates.put(pn, new Object());

                    // if reached goal state
                    if (possibleGoal(nm, net.net)) {
                        Vector r = clonePlan(ps);
                        if (reorganize(r, net.net, net.goal)) {
                            r = reversePlan(r);
                            planLibrary.addPlan(r);
                            removeLastElement(ps);
                            // The removal key is built from the last history marking, the same
                            // array that was put, so the entry goes even after collapse changed
                            // nm.
                            histStates.remove(new PNMarking((int[]) hs
                                    .lastElement()));
                            removeLastElement(hs);
                            ready = true;
                            postPlan(r, depth);
                            continue;
                        }
                    }
                    /*
					 * if plan was not found and repetition successful
					 * update marking
                     */
                    if (planBDF(nm, ps, hs, depth - 1)) {
                        ready = true;
                    } else if (pc.paramSS) {
                        /*
						 * if the new state offers more power save it to
						 * references
                        	 */
                        value = (Integer) states.get(pn);
                        // After a failed subtree the marking is remembered with its remaining
                        // depth, and only a larger remaining depth may overwrite it, so later
                        // visits with less depth are pruned.
                        if (value == null) {
                            states.put(pn, new Integer(depth));
                        } else if (value.intValue() < depth) {
                            states.put(pn, new Integer(depth));
                        }
                    }

                    /* in every case remove the last element */
                    removeLastElement(ps);

                    histStates.remove(new PNMarking((int[]) hs
                            .lastElement()));
                    removeLastElement(hs);
                }
            }
        }
        return ready;
    }

    /**
     * Breadth first search algorithm. Search nodes are kept in a queue; with
     * the omega heuristic a node whose marking was collapsed is put at the
     * front of the queue.
     *
     * @param m initial marking (the markings are taken from the history).
     * @param p initial plan.
     * @param h initial history of markings.
     * @param depth maximal search depth.
     * @return true if a plan was found.
     */
    private boolean planBF(int[] m, final Vector p, final Vector h,
            final int depth) {
        int[] nm;
        // A local queue is used; it hides the field ll.
        LinkedList ll = new LinkedList();

        ll.add(new SearchNode(p, h, depth, 0, 0));

        boolean ready = false;
        boolean cycle = false;
        SearchNode sn;
        Vector ps, hs;
        Integer value = null;

        try {
            while (true) {
                sn = (SearchNode) ll.removeFirst();
                ps = sn.plan;
                hs = sn.history;
                m = (int[]) hs.elementAt(hs.size() - 1);

                int d;
                d = sn.depth;

                /* modify the reached net statistics */
                if (pc.paramDepth - d + 1 > reachedDepth) {
                    reachedDepth = pc.paramDepth - d + 1;
                }

                for (int t = 0; t < net.ts.length; t++) {
                    /* if the pre of the transition is covered by current led */
                    if ((nm = pSubtract(m, net.ts[t].lsm)) != null) {
                        /* if the thread is dead */
                        if (thread == null) {
                            return ready;
                        }

                        nm = add(nm, net.ts[t].rsm[0]);

                        /* increment visited states counter */
                        svc++;
                        /* if state-space technique is used */
                        if (pc.paramSS) {
                            value = (Integer) states.get(new PNMarking(nm));
                        }
                        if (value != null || matrExists(hs, nm)) {
                            /* cycle detection */
                        } else {
                            /*
							 * if there is no cycle or state is new add to the
							 * reference list and add transition to the plan
                             */
                            if (pc.paramSS) {
                                states.put(new PNMarking(nm), new Integer(d));
                            }

                            PlanElement pe = new PlanElement(net.ts[t],
                                    net.ts[t].lsm, net.ts[t].rsm[0]);
                            // save the disjunction information
                            pe.disj = net.ts[t].rsm.length;

                            ps.addElement(pe);

                            // try collapsing of visited states
                            int[] collapsed = null;
                            // cycle is true only if collapse omega-ed some place, which is then
                            // used for queue priority; it keeps its value from the last transition
                            // when collapse is off. collapse changes its argument in place, so it
                            // gets a copy and nm keeps the marking before collapsing.
                            if (pc.paramCollapse) {
                                collapsed = collapse(hs, ps, cloneMatr(nm));
                                if (!equal(collapsed, nm)) {
                                    cycle = true;
                                } else {
                                    cycle = false;
                                }
                                nm = collapsed;
                            }

                            hs.addElement(nm);

                            // if reached goal state
                            if (possibleGoal(nm, net.goal)) {
                                Vector r = clonePlan(ps);
                                // reorganize is given goal as the start and the initial marking as
                                // the end because it replays the plan backwards from the goal.
                                if (reorganize(r, net.goal, net.net)) {
                                    planLibrary.addPlan(r);
                                    removeLastElement(ps);
                                    removeLastElement(hs);
                                    ready = true;
                                    postPlan(r, d);
                                    continue;
                                }
                            }
                            // Children are queued with d - 1; the node with d of 0 is not expanded
                            // further.
                            if (d > 0) {
                                if (pc.paramHeur == Planner.OMEGA_HEUR
                                        && cycle) {
                                    ll.addFirst(new SearchNode(ps, hs, d - 1,
                                            0, t));
                                } else {
                                    ll.add(new SearchNode(ps, hs, d - 1,
                                            0, t));
                                }
                            }
                            removeLastElement(ps);
                            removeLastElement(hs);
                        }
                    }
                }
            }
        } catch (java.lang.Exception e) {
            return ready;
        }
    }

    /**
     * Combination of depth first and breadth first search. Nodes of the search
     * list are expanded by a budget limited depth first search, which puts the
     * nodes where its budget ran out back to the list. The search ends when the
     * list is empty.
     *
     * @param m initial marking.
     * @param p initial plan.
     * @param h initial history of markings.
     * @param depth maximal search depth.
     * @param budget depth budget of a single depth first search.
     * @return true if a plan was found.
     */
    private boolean planDFBF(final int[] m, final Vector p, final Vector h,
            final int depth, final int budget) {
        boolean ready = false;
        SearchNode sn;
        Vector ps, hs;
        int[] nm;

        try {
            // ll is filled by search before the call and by planDF when the budget runs out; the
            // loop ends through the exception raised by removeFirst on an empty list.
            while (true) {
                sn = (SearchNode) ll.removeFirst();
                /* if the thread is dead */
                if (thread == null) {
                    return ready;
                }
                ps = sn.plan;
                hs = sn.history;
                nm = (int[]) hs.elementAt(hs.size() - 1);

                int d;
                d = sn.depth;

                /* modify the reached net statistics */
                if (pc.paramDepth - d + 1 > reachedDepth) {
                    reachedDepth = pc.paramDepth - d + 1;
                }

                // Each node is expanded by a depth-first search with a fresh budget; the m, p, h
                // and depth parameters of this method are not used past the setup.
                if (planDF(nm, ps, hs, d, budget)) {
                    ready = true;
                }
            }
        } catch (java.lang.Exception e) {
            return ready;
        }
    }

    /**
     * Depth first search at the current abstraction level. Only transitions of
     * the current level are fired on abstracted markings. A found plan is
     * either posted or used to extend the solution at the lower level.
     *
     * @param init initial marking.
     * @param goal goal marking.
     * @param m current marking.
     * @param p current solution candidate.
     * @param h current history of the plan.
     * @param depth remaining search depth.
     * @return true if a plan was found.
     */
    private boolean planDF(final int[] init, final int[] goal, final int[] m,
            final Vector p, final Vector h, final int depth) {
        /* if depth is out of bounds */
        if (depth < 0 || (pc.paramAbs && solution != null
                && solution.size() + p.size() == pc.paramDepth)) {
            return false;
        }

        /* modify the reached net statistics */
        if (pc.paramDepth - depth + 1 > reachedDepth) {
            reachedDepth = pc.paramDepth - depth + 1;
        }

        int[] nm;
        Vector ps, hs;

        boolean ready = false;
        PNMarking pn;
        Integer value = null;
        for (int t = 0; t < net.ts.length; t++) {
            /* skip uninvolved transitions at abstract level */
            if (net.ts[t].absLevel != absLevel) {
                continue;
            }
            // Enabling and firing are done on projected markings, so places outside the current
            // level are ignored.
            if ((nm = pSubtract(absMatr(m), absMatr(net.ts[t].lsm))) != null) {
                /* if the thread is dead */
                if (thread == null) {
                    return false;
                }

                nm = add(nm, absMatr(net.ts[t].rsm[0]));

                ps = p;
                hs = h;

                /* increment visited states counter */
                svc++;
                /* if state-space technique is used */
                if (pc.paramSS) {
                    value = (Integer) states.get(new PNMarking(nm));
                }
                if (value != null && value.intValue() >= depth
                        || matrExists(hs, nm)) {
                    /* cycle detection */
                } else {
                    /*
					 * if there is no cycle or state is new add to the reference
					 * list and add transition to the plan
                     */
                    PlanElement pe = new PlanElement(net.ts[t],
                            absMatr(net.ts[t].lsm), absMatr(net.ts[t].rsm[0]));
                    // save the disjunction information
                    pe.disj = net.ts[t].rsm.length;

                    ps.addElement(pe);

                    // try collapsing of visited states
                    if (pc.paramCollapse) {
                        nm = collapse(hs, ps, nm);
                    }

                    hs.addElement(nm);

                    // if reached goal state
                    if (possibleGoal(nm, absMatr(goal))) {

                        Vector r = clonePlan(ps);
                        if (reorganize(r, absMatr(goal), absMatr(init))) {
                            planLibrary.addPlan(r);
                            /* if there is no multilevel extension */
                            if (absLevel == 0 && (!pc.paramAbs
                                    || gapIndex == solution.size())) {
                                /* with abstraction the plan is inserted into the solution */
                                if (pc.paramAbs) {
                                    // With abstraction the posted plan is the whole solution with
                                    // the new part spliced in at the gap.
                                    r = insertVectorAt(solution, r, gapIndex);
                                }
                                ready = true;
                                postPlan(r, depth);
                            } else {
                                /* extend the solution at the lower level */
                                ready = extendSolution(planLibrary.unfoldPlan(r),
                                        net.net, net.goal);
                            }
                            removeLastElement(ps);
                            removeLastElement(hs);
                            continue;
                        }
                    }
                    /*
					 * if plan was not found and repetition successful
					 * update marking
                     */
                    if (planDF(init, goal, nm, ps, hs, depth - 1)) {
                        ready = true;
                    } else if (pc.paramSS) {
                        /*
						 * if the new state offers more power save it to
						 * references
                         */
                        pn = new PNMarking(nm);
                        value = (Integer) states.get(pn);
                        if (value == null) {
                            states.put(pn, new Integer(depth));
                        } else if (value.intValue() < depth) {
                            states.put(pn, new Integer(depth));
                        }
                    }
                    /* in every case remove the last element */
                    removeLastElement(ps);
                    removeLastElement(hs);
                }
            }
        }
        return ready;
    }

    /**
     * Depth first search limited by a depth budget. When the budget runs out
     * at an already reached depth, the DFBF search stores the node in the
     * search list for a later expansion.
     *
     * @param m current marking.
     * @param p current plan.
     * @param h current history of markings.
     * @param depth remaining search depth.
     * @param budget remaining depth budget.
     * @return true if a plan was found.
     */
    private boolean planDF(final int[] m, final Vector p, final Vector h,
            final int depth, final int budget) {
        /* if depth is out of bounds */
        if (depth == 0) {
            return false;
        }

        /* modify the reached net statistics */
        if (pc.paramDepth - depth + 1 > reachedDepth) {
            reachedDepth = pc.paramDepth - depth + 1;
        } else /* if budget is exhausted return to the last backtrack point */ {
            if (budget == 0) {
                if (pc.paramSA == DFBF) {
                    // The frontier node is saved with its current depth for the outer DFBF loop;
                    // SearchNode copies p and h, so the backtracking below does not change it.
                    ll.add(new SearchNode(p, h, depth, 0, 0));
                }
                return false;
            }
        }

        int[] nm;
        Vector ps, hs;

        boolean ready = false;
        PNMarking pn;
        Integer value = null;
        for (int t = 0; t < net.ts.length; t++) {
            /* if transition is enabled */
            if ((nm = pSubtract(m, net.ts[t].lsm)) != null) {
                /* if the thread is dead */
                if (thread == null) {
                    return false;
                }

                /* compute net marking after firing transition */
                nm = add(nm, net.ts[t].rsm[0]);

                ps = p;
                hs = h;

                /* increment visited states counter */
                svc++;
                /* if state-space technique is used */
                if (pc.paramSS) {
                    value = (Integer) states.get(new PNMarking(nm));
                }
                /* if marking was already computed or there is a cycle */
                if (value != null && value.intValue() >= depth
                        || matrExists(histStates, nm)) {
                    /* cycle detection */
                } else {
                    /*
					 * new marking -- add to a small state map of repetitive
					 * plans
                     */
                    PlanElement pe = new PlanElement(net.ts[t],
                            net.ts[t].lsm, net.ts[t].rsm[0]);
                    // save the disjunction information
                    pe.disj = net.ts[t].rsm.length;

                    ps.addElement(pe);

                    /* perform collapsing abstraction if activated */
                    if (pc.paramCollapse) {
                        nm = collapse(hs, ps, nm);
                    }

                    hs.addElement(nm);

                    /* if  a new state is found add it to the global map */
                    pn = new PNMarking(nm);
                    histStates.put(pn, new Object());

                    /* if reached goal state */
                    if (possibleGoal(nm, net.goal)) {
                        Vector r = clonePlan(ps);
                        /*
						 * if plan can be reordered then we got a solution
						 * instance
                         */
                        if (reorganize(r, net.goal, net.net)) {
                            planLibrary.addPlan(r);
                            ready = true;

                            removeLastElement(ps);

                            histStates.remove(
                                    new PNMarking((int[]) hs.lastElement()));
                            removeLastElement(hs);
                            postPlan(r, depth);
                            continue;
                        }
                    }
                    /* if goal is not reached recursively call DFS */
                    if (planDF(nm, ps, hs, depth - 1, budget - 1)) {
                        ready = true;
                    } else if (pc.paramSS) {
                        /*
						 * if the new state is generated from a bigger depth
						 * set to global map
                         */
                        pn = new PNMarking(nm);
                        value = (Integer) states.get(pn);
                        if (value == null) {
                            states.put(pn, new Integer(depth));
                        } else if (value.intValue() < depth) {
                            states.put(pn, new Integer(depth));
                        }
                    }
                    /* in every case remove the last element */
                    removeLastElement(ps);

                    histStates.remove(new PNMarking(
                            (int[]) hs.lastElement()));
                    removeLastElement(hs);
                }
            }
        }
        return ready;
    }

    /**
     * Depth first search limited by the given depth. The search can be
     * retracted to a given depth, see {@link #setReturnDepth(int)}.
     *
     * @param m current marking.
     * @param p current plan.
     * @param h current history of markings.
     * @param depth remaining search depth.
     * @return true if a plan was found.
     */
    private boolean planDF(final int[] m, final Vector p, final Vector h,
            final int depth) {
        /* if depth is out of bounds */
        if (depth < 0) {
            return false;
        }

        /* modify the reached net statistics */
        if (pc.paramDepth - depth + 1 > reachedDepth) {
            reachedDepth = pc.paramDepth - depth + 1;
        }

        int[] nm;
        Vector ps, hs;

        boolean ready = false;
        PNMarking pn;
        Integer value = null;
        for (int t = 0; t < net.ts.length; t++) {
            /* unwind the recursion until the return depth is reached */
            if (retract) {
                if (returnDepth > depth) {
                    return ready;
                }
                retract = false;
            }
            /* if transition is enabled */
            if ((nm = pSubtract(m, net.ts[t].lsm)) != null) {
                /* if the thread is dead */
                if (thread == null) {
                    return false;
                }

                /* compute net marking after firing transition */
                nm = add(nm, net.ts[t].rsm[0]);

                ps = p;
                hs = h;

                /* increment visited states counter */
                svc++;
                /* if state-space technique is used */
                if (pc.paramSS) {
                    value = (Integer) states.get(new PNMarking(nm));
                }
                /* if marking was already computed or there is a cycle */
                if (value != null && value.intValue() >= depth
                        || matrExists(histStates, nm)) {
                    /* cycle detection */
                } else {
                    PlanElement pe = new PlanElement(net.ts[t],
                            net.ts[t].lsm, net.ts[t].rsm[0]);
                    // save the disjunction information
                    pe.disj = net.ts[t].rsm.length;

                    ps.addElement(pe);

                    /* perform collapsing abstraction if activated */
                    if (pc.paramCollapse) {
                        nm = collapse(hs, ps, nm);
                    }

                    hs.addElement(nm);

                    pn = new PNMarking(nm);
                    histStates.put(pn, new Object());

                    /* if reached goal state */
                    if (possibleGoal(nm, net.goal)) {
                        Vector r = clonePlan(ps);
                        if (reorganize(r, net.goal, net.net)) {
                            planLibrary.addPlan(r);
                            ready = true;

                            removeLastElement(ps);

                            histStates.remove(
                                    new PNMarking((int[]) hs.lastElement()));
                            removeLastElement(hs);
                            postPlan(r, depth);
                            continue;
                        }
                    }
                    /* if goal is not reached recursively call DFS */
                    if (planDF(nm, ps, hs, depth - 1)) {
                        ready = true;
                    } else if (pc.paramSS) {
                        // pn is the key of the marking after collapse, made before recursion; the
                        // other variants build a new key here.
                        value = (Integer) states.get(pn);
                        if (value == null) {
                            states.put(pn, new Integer(depth));
                        } else if (value.intValue() < depth) {
                            states.put(pn, new Integer(depth));
                        }
                    }
                    /* in every case remove the last element */
                    removeLastElement(ps);

                    histStates.remove(new PNMarking(
                            (int[]) hs.lastElement()));
                    removeLastElement(hs);
                }
            }
        }
        return ready;
    }

    /**
     * Interleaved depth first search algorithm. After every fired transition
     * the predicate solver decides how the search goes on.
     *
     * @param m current marking.
     * @param p plan.
     * @param h current history of markings.
     * @param depth remaining search depth.
     * @param values values passed to the predicate solver.
     * @return true if the plan is found.
     */
    protected boolean planDFInterleaved(final int[] m, final Vector p,
            final Vector h, final int depth, final Hashtable values) {
        /* if depth is out of bounds */
        if (depth < 0) {
            return false;
        }

        /* modify the reached net statistics */
        if (pc.paramDepth - depth + 1 > reachedDepth) {
            reachedDepth = pc.paramDepth - depth + 1;
        }

        int[] nm;
        Vector ps, hs;

        boolean ready = false;
        Vector key = null;
        Integer value = null;
        for (int t = 0; t < net.ts.length; t++) {
            /* if modified marking nm is not empty */
            if ((nm = pSubtract(m, net.ts[t].lsm)) != null) {
                /* if the thread is dead */
                if (thread == null) {
                    return false;
                }

                /* compute final marking */
                nm = add(nm, net.ts[t].rsm[0]);

                ps = p;
                hs = h;

                /* increment visited states counter */
                svc++;
                /* if state-space technique is used */
                if (pc.paramSS) {
                    key = stateKey(nm, values);
                    value = (Integer) states.get(key);
                }
                /*
				 * if marking was already visited before with the same facts
				 * at this or interior search levels or a path in current
				 * computation has a cycle
                 */
                if ((value != null && value.intValue() >= depth)
                        || matrExists(h, nm)) {
                    /* cycle detection */
                } else {
                    /*
					 * if there is no cycle or state is new add to the reference
					 * list and add transition to the plan
                     */
                    PlanElement pe = new PlanElement(net.ts[t],
                            net.ts[t].lsm, net.ts[t].rsm[0]);

                    ps.addElement(pe);

                    hs.addElement(nm);

                    /* interleaved macro-operator generator goes here */
                    if (unifier.apply(nm, ps, hs, depth, pe, values)) {
                        ready = true;
                    } else if (pc.paramSS) {
                        value = (Integer) states.get(key);
                        if (value == null) {
                            states.put(key, new Integer(depth));
                        } else if (value.intValue() < depth) {
                            states.put(key, new Integer(depth));
                        }
                    }
                    // The path is restored whatever the solver returned.
                    removeLastElement(ps);
                    removeLastElement(hs);
                }
            }
        }
        return ready;
    }

    /**
     * Key of the interleaved search's state memory: the marking together with
     * the facts that the variables hold, by variable, name and arguments, one
     * entry for each copy.
     *
     * @param m reached marking.
     * @param values variable database, null at the first step.
     * @return key that equals another only for the same marking and facts.
     */
    private Vector stateKey(final int[] m, final Hashtable values) {
        Vector facts = new Vector();
        if (values != null) {
            for (Enumeration e = values.elements(); e.hasMoreElements();) {
                Variable v = (Variable) e.nextElement();
                for (int i = 0; i < v.predicates.size(); i++) {
                    Predicate pr = (Predicate) v.predicates.elementAt(i);
                    for (int j = 0; j < pr.mult; j++) {
                        facts.addElement(v.name + ":" + pr.name + pr.arguments);
                    }
                }
            }
        }
        Collections.sort(facts);
        Vector key = new Vector();
        key.addElement(new PNMarking(m));
        key.addElement(facts);
        return key;
    }

    /**
     * Checks if any possible goal state is generated.
     *
     * @param init current (intermediate) state of the plan.
     * @param goal given goal state.
     * @return flag of successful detection of a goal .
     */
    protected boolean possibleGoal(final int[] init, final int[] goal) {
        int[] n;
        // init must cover the goal on every place, and omega places cover any amount.
        if ((n = pSubtract(init, goal)) == null) {
            return false;
        }

        // In partial-goal mode covering is enough; surplus tokens are allowed.
        if (true == partialGoal) {
            return true;
        }

        for (int i = 0; i < n.length; i++) {
            // Otherwise every finite place must match exactly, while omega places are accepted;
            // for example [MAX_VALUE,2] against [1,2] is a goal, [3,2] is not.
            if (n[i] != Integer.MAX_VALUE && n[i] != 0) {
                return false;
            }
        }
        return true;
    }

    /**
     * Posts a plan (notifies the event handler) at a certain depth.
     *
     * @param p current plan.
     * @param depth reached search depth.
     */
    protected void postPlan(final Vector p, final int depth) {
        EventQueue queue;
        queue = Toolkit.getDefaultToolkit().getSystemEventQueue();
        PlannerEvent e;
        e = new PlannerEvent(this);
        e.elapsedTime = System.currentTimeMillis() - cycleStartTime;
        // The plan is set before the stop check, so the wrapper holds the last plan even when no
        // event is posted.
        planWrapper.setPlan(p);
        /* if the thread is dead */
        if (thread == null) {
            return;
        }
        e.plan = planWrapper;
        // A plan event carries true, and the end event whether any plan was posted before it.
        found |= p != null;
        e.result = found;
        // depth is the remaining depth, so this turns it into the number of levels used.
        e.depth = (pc.paramDepth - depth + 1);
        e.svc = svc;
        /* reset timer */
        cycleStartTime = System.currentTimeMillis();
        // The event is delivered on the AWT event thread through processEvent, not on the search
        // thread.
        queue.postEvent(e);
        /* if it actual/valid plan wait at the monitor */
        if (p != null) {
            // For a real plan the search thread waits in the wrapper until it is told to go on;
            // the null plan posted when run ends does not wait.
            planWrapper.proceedSkeletonSearch();
        }
    }

    /**
     * Prints a given matrix to the standard output.
     *
     * @param m marking.
     */
    private void print(final int[] m) {
        int i;
        if (m == null) {
            System.out.println("Zero reference");
            return;
        }
        System.out.print("[ ");

        for (i = 0; i < m.length; i++) {
            System.out.print((m[i]) + " ");
        }
        System.out.println("]");
    }

    /**
     * Prints a hashtable.
     *
     * @param h a hashtable.
     */
    private void print(final Hashtable h) {
        System.out.println("start");
        Enumeration enu;
        enu = h.keys();
        while (enu.hasMoreElements()) {
            print(((PNMarking) enu.nextElement()).marking);

        }
        System.out.println("end");
    }

    /**
     * Processes events occurring on this component. Planner events are passed
     * to the registered listener, other events to the superclass.
     *
     * @param event the event.
     */
    public void processEvent(final AWTEvent event) {
        if (event instanceof PlannerEvent) {
            // Without a registered listener planner events are dropped.
            if (listener != null) {
                listener.planReady((PlannerEvent) event);
            }
        } else {
            super.processEvent(event);
        }
    }

    /**
     * Subtracts two matrices.
     *
     * @param op1 operand a (minuend)
     * @param op2 operand b (subtrahend)
     * @return difference a - b if operand b <= operand a
     */
    private int[] pSubtract(final int[] op1, final int[] op2) {
        int i;
        // Omega in the minuend stays omega; any finite place that would go negative makes the
        // whole result null, so null means the second marking is not covered.
        int[] r = new int[op1.length];
        if (op1.length != op2.length) {
            return null;
        }
        for (i = 0; i < op1.length; i++) {
            // An omega minuend covers even an omega subtrahend.
            if (op1[i] == Integer.MAX_VALUE) {
                r[i] = Integer.MAX_VALUE;
            } else if (op1[i] < op2[i]) {
                return null;
            } else {
                r[i] = op1[i] - op2[i];
            }
        }
        return r;
    }

    /**
     * Removes the last element of the vector.
     *
     * @param list a vector.
     */
    private void removeLastElement(final Vector list) {
        list.removeElementAt(list.size() - 1);
    }

    /**
     * Reorganizes the moving abstract plan to a concrete plan.
     *
     * @param mh current macro solution to be examined.
     * @param init initial net marking state.
     * @param goal goal net marking state.
     * @return true if current plan is ready (Net != Goal).
     */
    private boolean reorganize(final Vector mh, final int[] init,
            final int[] goal) {

        /* first undo all repetitions */
        int[] current = init;
        PlanElement pe;
        Subplan sp;

        /*
         * parse through the plan starting from the bottom and adjust macros and
         * substitutions
         */
        for (int i = mh.size() - 1; i >= 0; i--) {
            /* parse through the vector of transitions and subplans */
            pe = (PlanElement) mh.elementAt(i);

            // For an element marked with times -1 by collapse, the number of runs is now worked
            // out from the marking before the subplan was undone.
            if (pe.times == -1) {
                sp = planLibrary.getSubplan(pe.index);
                int[] marking = undo(sp, current);
                /* consider marking negatives after negative application of t */
                if (partialGoal) {
                    pe.times = sp.compRepPG(marking);
                } else {
                    pe.times = sp.computeRepetitions(marking);
                }
                // -1 from the subplan means no run count fits the marking, so the plan is
                // rejected.
                if (pe.times == -1) {
                    return false;
                }
                mh.setElementAt(pe, i);
            }
            // The element itself is undone after its repetitions are fixed, so undo uses the new
            // times.
            current = undo(pe, current);
        }

        /* if goal was reached from init state, the reorganization succeeded */
        if ((!equal(current, goal) || !equal(init, apply(mh, goal)))
                && !partialGoal) {
            return false;
        }

        return true;
    }

    /**
     * Reverses the given plan, swapping the add and delete markings of every
     * element.
     *
     * @param p original plan.
     * @return reversed plan.
     */
    private Vector reversePlan(final Vector p) {
        if (p == null) {
            return null;
        }

        Vector r;
        r = new Vector(p.size());
        int[] m;
        PlanElement pe;
        for (int i = p.size() - 1; i >= 0; i--) {
            // Elements are cloned before their markings are swapped, so the stored plan is not
            // changed; the order is reversed too.
            pe = (PlanElement) ((PlanElement) p.elementAt(i)).clone();
            m = pe.add;
            pe.add = pe.delete;
            pe.delete = m;
            r.addElement(pe);
        }
        return r;
    }

    /**
     * Runs the thread.
     */
    public void run() {
        startTime = System.currentTimeMillis();
        // Without a specification there is nothing to plan and no end event is posted.
        if (paramSpec == null) {
            return;
        }
        try {
            /* if abstraction is required then generate hierarchy */
            if (pc.paramAbs) {
                net = abs.genAbsHierarchies(paramSpec);
                netBuildTime = System.currentTimeMillis() - startTime;
                /* if abstraction is not required then just build the net */
            } else {
                // Without abstraction the net built by setSpec is reused; the catch below ends the
                // thread with no end event if building fails.
                if (net == null) {
                    net = new Net();
                    net.buildNet(paramSpec);
                    netBuildTime = System.currentTimeMillis() - startTime;
                }
            }
        } catch (java.lang.Exception e) {
            return;
        }

        /* if Net can be used for metaplanning */
        if (net.meta) {
            // Meta nets are always searched with partial goals.
            partialGoal = true;
        }

        cycleStartTime = System.currentTimeMillis();

        if (pc.paramAbs) {
            // Each hierarchy from the abstractor gets its own search starting at the top level; a
            // failure to extend the net ends the loop.
            while ((hierarchy = abs.nextHierarchy()) != null) {
                try {
                    /* generate nets in levels required by abstraction */
                    abs.extendNet(net, hierarchy);
                    setAbsLevel(net.highestAbsLevel);
                } catch (Exception ex) {
                    break;
                }
                search(net.net, net.goal);
            }
        } else {
            /* search at the base level */
            setAbsLevel(0);
            search(net.net, net.goal);
        }
        // A null plan tells the listener that the search is over.
        postPlan(null, reachedDepth);
    }

    /**
     * Saves a part of a current plan schema as a subplan to the library.
     *
     * @param plan current plan.
     * @param init initial marking.
     */
    private void saveSubplan(final Vector plan, final int[] init) {
        Subplan sp = new Subplan();
        /* initialize pre, inc, dec and t of sp */
        sp.pre = init;
        // The macro plan is unfolded first so that inc and dec are summed over plain elements.
        sp.t = planLibrary.unfoldPlan(plan);

        int[] inc;
        int[] dec;
        inc = new int[init.length];
        for (int i = 0; i < inc.length; i++) {
            inc[i] = 0;
        }
        dec = new int[init.length];
        for (int i = 0; i < dec.length; i++) {
            dec[i] = 0;
        }
        PlanElement pe;
        for (int i = 0; i < sp.t.size(); i++) {
            pe = (PlanElement) sp.t.elementAt(i);
            inc = add(inc, pe.add);
            dec = add(dec, pe.delete);
        }
        sp.inc = inc;
        sp.dec = dec;

        /* add subplan at the current abstraction level */
        planLibrary.addSubplan(sp, absLevel);

    }

    /**
     * Entry point for a search algorithm cycle. Runs the configured search
     * algorithm from the given initial marking to the given goal marking.
     *
     * @param init initial marking.
     * @param goal final goal marking.
     * @return true if plan can be generated.
     */
    private boolean search(final int[] init, final int[] goal) {
        boolean b = false;
        Vector h;
        h = new Vector();
        int[] m;
        int[] g;
        if (pc.paramAbs) {
            m = absMatr(init);
            g = absMatr(goal);
        } else {
            m = init;
            g = goal;
        }

        switch (pc.paramSA) {
            case Planner.DF:
                h.addElement(m);
                if (pc.paramAbs) {
                    // With abstraction the projected start marking also serves as init for the
                    // level search.
                    b = planDF(m, g, m, new Vector(), h, pc.paramDepth);
                } else {
                    b = planDF(m, new Vector(), h, pc.paramDepth);
                }
                break;
            case Planner.BF:
                h.addElement(m);
                b = planBF(m, new Vector(), h, pc.paramDepth);
                break;
            case Planner.BDF:
                // Backward searches start from the goal marking and look for the initial marking.
                h.addElement(g);
                b = planBDF(g, new Vector(), h, pc.paramDepth);
                break;
            case Planner.BBF:
                h.addElement(g);
                b = planBBF(new Vector(), h, pc.paramDepth);
                break;
            case Planner.DFBF:
                h.addElement(m);
                // The DFBF search list is reset and seeded with the root node before planDFBF
                // takes nodes from it.
                ll = new LinkedList();
                ll.add(new SearchNode(new Vector(), h, pc.paramDepth, 0, 0));
                b = planDFBF(m, new Vector(), h, pc.paramDepth, pc.paramSD);
                break;
            case Planner.DFI:
                // The solver must get this planner before the interleaved search calls it.
                unifier.setPlanner(this);
                h.addElement(m);
                b = planDFInterleaved(m, new Vector(), h, pc.paramDepth, null);
                break;
        }
        return b;
    }

    /**
     * Entry point for a search algorithm cycle from the initial marking of the
     * net to its goal marking. The markings are abstracted if abstraction is
     * required.
     *
     * @return true if plan can be generated.
     */
    private boolean search() {
        boolean b = false;
        Vector h;
        // This variant always works on the net's own markings; the vector sizes are only capacity
        // hints.
        h = new Vector(pc.paramDepth + 1);
        int[] m;
        int[] g;
        if (pc.paramAbs) {
            m = absMatr(net.net);
            g = absMatr(net.goal);
        } else {
            m = net.net;
            g = net.goal;
        }

        switch (pc.paramSA) {
            case Planner.DF:
                h.addElement(m);
                b = planDF(m, new Vector(pc.paramDepth), h, pc.paramDepth);
                break;
            case Planner.BF:
                h.addElement(m);
                b = planBF(m, new Vector(pc.paramDepth), h, pc.paramDepth);
                break;
            case Planner.BDF:
                h.addElement(g);
                b = planBDF(g, new Vector(pc.paramDepth), h, pc.paramDepth);
                break;
            case Planner.BBF:
                h.addElement(g);
                b = planBBF(new Vector(pc.paramDepth), h, pc.paramDepth);
                break;
            case Planner.DFBF:
                h.addElement(m);
                ll = new LinkedList();
                ll.add(new SearchNode(new Vector(pc.paramDepth), h,
                        pc.paramDepth, 0, 0));
                b = planDFBF(m, new Vector(pc.paramDepth), h, pc.paramDepth,
                        pc.paramSD);
                break;
            case Planner.DFI:
                unifier.setPlanner(this);
                h.addElement(m);
                b = planDFInterleaved(m, new Vector(pc.paramDepth), h,
                        pc.paramDepth, null);
                break;
        }
        return b;
    }

    /**
     * Sets the current abstraction level.
     *
     * @param level level to be accessed.
     */
    public void setAbsLevel(final int level) {
        absLevel = level;
    }

    /**
     * Sets true if partial goal is to be found i.e. true marking values cannot
     * be less than in final marking.
     *
     * @param flag true if partial goal must be found. False otherwise.
     */
    public void setPartialGoal(final boolean flag) {
        partialGoal = flag;
    }

    /**
     * Resets a current depth of the search tree. The search is cancelled until
     * given depth is to be re-entered.
     *
     * @param depth reset-depth.
     */
    public void setReturnDepth(final int depth) {
        retract = true;
        // The stored value is turned from levels from the root into the remaining-depth scale used
        // by planDF; for example paramDepth 10 and depth 3 give 7.
        returnDepth = pc.paramDepth - depth;
    }

    /**
     * Sets specifications of the Petri net and saves them. New specifications
     * mean new graph is to be generated.
     *
     * @param pspec specification input.
     *
     * @throws Exception if the net cannot be built.
     */
    public void setSpec(final String[] pspec) throws Exception {
        long startTime = System.currentTimeMillis();
        this.paramSpec = pspec;
        net = new Net();
        // A new specification always replaces the net.
        net.buildNet(this.paramSpec);
        netBuildTime = System.currentTimeMillis() - startTime;
    }

    /**
     * Sets a predicate solver.
     *
     * @param unifier solver.
     */
    public void setUnifier(final PredicateSolver unifier) {
        this.unifier = unifier;
    }

    /**
     * Subtracts two matrices. Where the first operand is Integer.MAX_VALUE the
     * result is Integer.MAX_VALUE, otherwise negative values are accepted.
     *
     * @param op1 operand a (minuend)
     * @param op2 operand b (subtrahend)
     * @return difference a - b
     */
    private int[] subtract(final int[] op1, final int[] op2) {
        int i;
        // Unlike pSubtract, finite results may be negative, and callers test them with negative.
        int[] r = new int[op1.length];
        if (op1.length != op2.length) {
            return null;
        }
        for (i = 0; i < op1.length; i++) {
            if (op1[i] == Integer.MAX_VALUE) {
                r[i] = Integer.MAX_VALUE;
            } else {
                r[i] = op1[i] - op2[i];
            }
        }
        return r;
    }

    /**
     * Undoes a macro operator or a linear operator.
     *
     * @param pe plan element.
     * @param op current marking to be undone.
     * @return new marking.
     */
    private int[] undo(final PlanElement pe, final int[] op) {
        int[] om = op;
        // Repetitions are undone first: times runs of the subplan's net effect are taken off.
        if (pe.times > 0) {
            Subplan sp = planLibrary.getSubplan(pe.index);
            om = add(subtract(om, multiply(sp.inc, pe.times)),
                    multiply(sp.dec, pe.times));
        }
        // The element's own add is taken off and its delete is put back, which reverses one
        // firing.
        return add(subtract(om, pe.add), pe.delete);
    }

    /**
     * Undoes a subplan.
     *
     * @param sp subplan.
     * @param op current marking to be undone.
     * @return new marking.
     */
    private int[] undo(final Subplan sp, final int[] op) {
        // Reverses one run of the subplan by its summed effect, without checking that any entry
        // stays non-negative.
        return add(subtract(op, sp.inc), sp.dec);
    }
}
