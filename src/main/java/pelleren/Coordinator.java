/*
 * Runs a two-stage plan search and gathers its results. A Planner thread reports each skeleton
 * plan, and the end of its search, through planReady. Except in ground or DFI mode, each skeleton
 * is passed to a PredicateSolver thread, which reports instantiated plans, and the end of work on
 * that skeleton, through extendedPlanReady. Both callbacks append formatted strings to skels and
 * finals, which callers read back with the hasMore/next pairs, and they split the elapsed time
 * into preprocessing, planner search and parameter search. The blocking startProving overloads
 * poll until planner.thread becomes null, while the ten-argument overload returns right after
 * starting the planner.
 */
package pelleren;

import java.util.Vector;

/**
* <p> Title: pelleren </p>
* <p> Description: Class Coordinator </p>
*/
public class Coordinator implements PlannerEventListener, PredicateSolverEventListener
{

  /**
   * A non-null planner.thread marks a search as running; every startProving overload refuses to
   * begin another while it is set.
   */
  protected Planner planner;

  /**
   * Replaced by a new solver on each startProving call, before the spec is parsed.
   */
  private PredicateSolver ps;

  private RAPS gui;

  /**
   * Milliseconds from startTime until the listeners are registered, so it covers parsing, planner
   * construction and the GUI reset.
   */
  private long preProcTime;

  /**
   * Derived, never accumulated: total elapsed time minus ParamSearchTime and preProcTime.
   */
  private long PNSearchTime;

  /**
   * Sum of the elapsedTime of every solver event, net of the per-skeleton correction made in
   * extendedPlanReady.
   */
  private long ParamSearchTime;

  private boolean ground;

  /**
   * Each entry has the form "index : state count : planner time : depth : total time : plan".
   */
  private Vector skels;

  /**
   * Each entry has the form "index : skeleton index : parameter time : total time : plan".
   */
  private Vector finals;

  private long startTime;

  private PlanLibrary planLibrary;

  private boolean abstraction;

  /**
   * Elapsed time from solver events that produced a plan for the current skeleton; it is taken
   * back out of ParamSearchTime when that skeleton's search ends.
   */
  private long ParamCycleSearchTime;

  /**
   * Time limit in seconds for the blocking overloads; 0 disables it.
   */
  private int maxTime;

  /**
   * Set when a parameter search starts, so a blocking run stopped mid-search can still count the
   * open part.
   */
  private long cycleStart;

  /**
   * True while the solver is working on a skeleton; cleared when the solver reports that it is
   * done with it.
   */
  private boolean paramTurn = false;

  /**
   * The first* fields are captured once, when the first skeleton or first final plan arrives, and
   * are then reported by the getF* getters.
   */
  private int firstCS = 0;

  private int firstFT = 0;

  private int firstPL = 0;

  private int firstTVC = 0;

  private int firstST = 0;

  private int skelIndex = 0;

  /**
   * Shared by nextFinalPlan and nextInstPlan, so mixing the two skips entries in each.
   */
  private int finalIndex = 0;

  private boolean oneSol = false;

  /**
   * Call before nextFinalPlan or nextInstPlan; Vector.elementAt throws
   * ArrayIndexOutOfBoundsException past the end.
   */
  public boolean hasMoreFinalPlans()
  {
    if (finalIndex < finals.size()) { return true; }
    return false;
  }

  public boolean hasMoreSkelPlans()
  {
    if (skelIndex < skels.size()) { return true; }
    return false;
  }

  /**
   * Empties the plan lists and the parameter search timers, so a search started again on this
   * coordinator counts only its own plans and times.
   */
  private void clearResults()
  {
    // Resetting paramTurn matters because the blocking overloads add open cycle time only when it
    // is true.
    ParamSearchTime = 0;
    ParamCycleSearchTime = 0;
    paramTurn = false;
    skels = new Vector();
    finals = new Vector();
    skelIndex = 0;
    finalIndex = 0;
  }

  /**
   * The GUI may be null; every GUI update in this class is guarded by a null check.
   */
  public Coordinator(RAPS _gui)
  {
    gui = _gui;
    ParamSearchTime = 0;
    ParamCycleSearchTime = 0;
    PNSearchTime = 0;
    skels = new Vector();
    finals = new Vector();
    maxTime = 0;
  }

  public String nextFinalPlan()
  {
    return (String )finals.elementAt(finalIndex++);
  }

  /**
   * Uses the same index as nextFinalPlan, but reads the plan library's extended plan rather than
   * the stored string.
   */
  public InstPlan nextInstPlan()
  {
    return new InstPlan(planLibrary.getExtendedPlan(finalIndex++));
  }

  public String nextSkelPlan()
  {
    return (String )skels.elementAt(skelIndex++);
  }

  /**
   * Blocking run that stops after the first result. It parses the spec, builds the planner, resets
   * the GUI, links planner, solver and plan library, starts the planner thread and then polls
   * every 100 ms until the search ends or the time limit is reached.
   */
  public void startProving(String[] spec, int paramDepth, int paramSD, boolean paramCollapse, boolean paramSS, int paramHeur, int paramSA, boolean _ground, boolean _abstraction, int _cspMethod, int _maxTime)
  {
    oneSol = true;
    maxTime = _maxTime;

    // Returns without touching any state, so the running search and its results stay intact.
    if (planner != null && planner.thread != null)
    {
      if (gui != null)
        gui.getStatusMsgBig().setText("You have to push Stop to stop previous search first\n");
      return;
    }

    // Results are cleared before parsing, so a spec that fails to parse still leaves empty plan
    // lists.
    clearResults();
    this.ground = _ground;
    this.abstraction = _abstraction;
    startTime = System.currentTimeMillis();
    ps = new PredicateSolver(); //current predicate solver
    SpecParser sp = new SpecParser(ps);
    String[] parsedspec = null;
    //preprocessor
    try
    {
      // On a parse exception its message is shown and the method returns; planner still refers to
      // the previous search's planner.
      parsedspec = sp.parseSpec(spec, ground);
    }

    catch (Exception ex)
      {
      if (gui != null)
        gui.getStatusMsgBig().setText(ex.getMessage());
      return;
    } //PLANNER
    PlannerConf plannerConf = new PlannerConf();
    plannerConf.paramCollapse = paramCollapse;
    plannerConf.paramSS = paramSS;
    plannerConf.paramSA = paramSA;
    plannerConf.paramHeur = paramHeur;
    plannerConf.paramSD = paramSD;
    plannerConf.paramAbs = abstraction;
    plannerConf.paramDepth = paramDepth;

    // A null result without an exception ends the run silently.
    if (parsedspec == null)
    {
      return;
    }
    try
    {
      planner = new Planner(plannerConf, parsedspec);
    }
    catch (Exception ex2)
    {
      if (gui != null)
        gui.getStatusMsgBig().setText(ex2.getMessage());
      return;
    }

    if (gui != null)
    {
      gui.getJTextAreaProcessed().setText("");
      if (parsedspec.length > 1000)
      {
        gui.getJTextAreaProcessed().append("only 1000 first lines are displayed\n");
        for (int i = 0; i < 1000; i++)
          gui.getJTextAreaProcessed().append(parsedspec[i] + "\n");
      }
      else
        for (int i = 0; i < parsedspec.length; i++)
          gui.getJTextAreaProcessed().append(parsedspec[i] + "\n");

      gui.getJListSkeletonPlans().setListData(new Vector());
      gui.getJListSubplans().setListData(new Vector());
      gui.getJListFinalPlans().setListData(new Vector());
      gui.getJListAbsHier().setListData(new Vector());
      gui.getJLabelSSSValue().setText("" + planner.getMSSSize());
      gui.getJLabelCSPSTValue().setText("0");
      gui.getJLabelMSValue().setText("0");
      gui.getJLabelNBTValue().setText("" + planner.getNetBuildTime());
      gui.getJLabelPNSTValue().setText("0");
      gui.getJLabelRDValue().setText("0");
      gui.getJLabelDLValue().setText(planner.getNumOfPlaces() + "");
      gui.getJLabelCSValue().setText("0");
      gui.getJLabelCValue().setText(planner.getNumOfTrans() + "");
      gui.getJLabelTVCValue().setText("0");
      gui.getJTextAreaSearchMsg().setText("");
      gui.getJLabelFPValue().setText("0");
      gui.getJLabelSPValue().setText("0");
      gui.getJLabelTTValue().setText("0");
      gui.getJLabelAHValue().setText("0");
      gui.getJLabelRTValue().setText("0");
    }
    //planner-PROVER ASSOCIATION
    //register
    planner.addPlannerEventListener(this);
    //registerunifier in plannerWrapper
    planner.setUnifier(ps);
    preProcTime = System.currentTimeMillis() - startTime;
    if (gui != null)
      gui.getJLabelPPTValue().setText("" + preProcTime);

    // The solver uses the planner's own plan library to unfold and print plans.
    planLibrary = planner.getPlanLibrary(); //associate PlanLibrary with current PredicateSolver
    ps.setPlanLibrary(planLibrary);

    ps.addPredicateSolverEventListener(this);
    ps.setCSPMethod(_cspMethod); //constraint setting for the solver
    // The planner thread is started only after the plan library and the solver listener are
    // attached, as those links must be in place before the first skeleton reaches planReady.
    planner.thread.start();
    // planner.thread becomes null either in planReady when the search ends or in haltProving. With
    // maxTime 30, haltProving is called once 30000 ms have passed since startTime.
    while (planner.thread != null)
    {
      if (maxTime != 0 && System.currentTimeMillis() - startTime >= 1000 * maxTime)
        haltProving();
      try{Thread.sleep(100);}catch(Exception e){}
    }

    // If the run was halted while the solver was still busy, the time since cycleStart is counted
    // as parameter search time.
    if (paramTurn) ParamSearchTime += System.currentTimeMillis() - cycleStart;
    PNSearchTime = System.currentTimeMillis() - startTime - ParamSearchTime - preProcTime;
  }

  /**
   * Solver callback. A null extended plan means the solver is done with the current skeleton and
   * the planner may go on; otherwise one instantiated plan was found.
   */
  public void extendedPlanReady(PredicateSolverEvent evt)
  {
    //get extended plan
    Vector eplan = evt.plan.getExtPlan();
    //increment parameter time
    ParamSearchTime += evt.elapsedTime;

    // Example: events of 10 and 15 ms that each found a plan, then a closing event of 40 ms, raise
    // ParamSearchTime by 65 and then lower it by 25, so the skeleton counts for 40 ms.
    if (eplan == null)
    {
      //processing next skeleton plan
      ParamSearchTime -= ParamCycleSearchTime;
      ParamCycleSearchTime = 0;
      // A returnDepth of -1 leaves the planner's return depth unchanged.
      if (evt.returnDepth != -1)
        planner.setReturnDepth(evt.returnDepth);
      //start new planner cycle
      evt.plan.newCycle();
      //parameter search for this skeleton is over
      paramTurn = false;
    }
    else
    {
      //extended plan found
      ParamCycleSearchTime += evt.elapsedTime;
      //store time to first found plan
      if (finals.size() == 0)
      {
        // Time to the first final plan, measured from the start of the run rather than from the
        // first skeleton.
        firstFT = (int )(System.currentTimeMillis() - startTime);
        firstPL = eplan.size();
        firstTVC = ps.getCVC();
      }
      //add instantiated plan to finals vector
      //format : plannr : skeletonid : cst : tt : plan
      finals.addElement(finals.size() + " : " + (skels.size() - 1) + " : " + ParamSearchTime + " : " + (System.currentTimeMillis() - startTime) + " : " + planLibrary.outputExtendedPlan(eplan));
      if (gui != null)
      {
        gui.getJLabelFPValue().setText(finals.size() + "");
        // From the 100th plan on, the list is no longer refreshed; only the count label changes.
        if (finals.size() < 100)
          gui.getJListFinalPlans().setListData(finals);
      }
    }
    //update statistics
    if (gui != null)
    {
      gui.getJLabelTVCValue().setText(ps.getCVC() + "");
      gui.getJLabelCSPSTValue().setText(ParamSearchTime + "");
      gui.getJLabelTTValue().setText((System.currentTimeMillis() - startTime) + "");
    }
    // In a blocking run, any solver event, including the one that closes a skeleton, stops the
    // whole search.
    if (oneSol)
      haltProving();
  }

  /**
   * Planner callback. A null plan means the planner search has ended, and evt.result tells whether
   * any skeleton was found; otherwise the event carries one skeleton.
   */
  public void planReady(PlannerEvent evt)
  {
    Vector plan = evt.plan.getPlan();
    if (gui != null)
    {
      gui.getJLabelNBTValue().setText("" + planner.getNetBuildTime());
    }
    // Example: 5000 ms elapsed, 1200 ms parameter time and 300 ms preprocessing give 3500 ms; with
    // abstraction and a 500 ms net build time, 3000 ms.
    PNSearchTime = System.currentTimeMillis() - startTime - ParamSearchTime - preProcTime;
    if (abstraction)
      PNSearchTime -= planner.getNetBuildTime();
    if (plan == null)
    { //search finished
      Vector ah = new Vector();
      // The abstraction hierarchy is wrapped as a single list entry, so the count label always
      // shows 1.
      ah.addElement(planner.getAbsHier());
      if (gui != null)
      {
        gui.getJListAbsHier().setListData(ah);
        gui.getJLabelAHValue().setText("" + ah.size());
        gui.getStatusMsgBig().setText("Ready");
      }
      if (!evt.result)
      {
        if (gui != null)
          gui.getJTextAreaSearchMsg().append("No skeleton solution found\n");
      }
      else
      {
        if (gui != null)
        {
          gui.getJTextAreaSearchMsg().append("Search ended successfully\n");
          Vector subs = new Vector();
          for (int i = 0; i < planLibrary.countSubplans(); i++)
          {
            Vector subplan = planLibrary.getSubplan(i).t;
            subs.addElement(planLibrary.outputPlan(subplan));
          }
          gui.getJListSubplans().setListData(subs);
        }
      }
      // Clearing the thread field ends the polling loop of a blocking startProving.
      planner.thread = null;
    }
    else
    {
      // Skipped once haltProving has cleared the thread, so a skeleton that arrives late is not
      // recorded.
      if (planner.thread != null)
      { //planner has not finished its work
        //prepare skeletal plan for instantiation
        Vector skel = planLibrary.unfoldPlan(plan);
        // The first skeleton fixes firstCS and firstST.
        if (skels.size() == 0)
        {
          firstCS = evt.svc;
          firstST = (int )(System.currentTimeMillis() - startTime);
          // DFI and ground mode produce final plans directly, so the skeleton
          // length also counts as the first plan length.
          if (planner.getSearchAlg() == Planner.DFI || ground)
            firstPL = skel.size();
        }
        //format:  planN : state count : skelPlanTime : depth : totalTime : skelPlan
        skels.addElement(skels.size() + " : " + evt.svc + " : " + PNSearchTime + " : " + evt.depth + " : " + (System.currentTimeMillis() - startTime) + " : " + planLibrary.outputPlan(skel));
        // With DFI, the skeleton itself is recorded as a final plan, and no parameter
        // search is started for it.
        if (planner.getSearchAlg() == Planner.DFI)
        {
          // The skeleton is printed as an extended plan, and the parameter time stays as it was,
          // since no solver ran.
          finals.addElement(finals.size() + " : " + (skels.size() - 1) + " : " + ParamSearchTime + " : " + (System.currentTimeMillis() - startTime) + " : " + planLibrary.outputExtendedPlan(skel));
          if (gui != null)
          {
            gui.getJLabelFPValue().setText(finals.size() + "");
            if (finals.size() < 100)
              gui.getJListFinalPlans().setListData(finals);
          }
        }
        if (gui != null)
        {
          gui.getJLabelSPValue().setText(skels.size() + "");
          // As for finals, the list stops refreshing at 100 skeletons.
          if (skels.size() < 100)
            gui.getJListSkeletonPlans().setListData(skels);
        }
        //invoke predicate solver
        if (ground || planner.getSearchAlg() == Planner.DFI)
        {
          // No parameter search is needed, so the planner is resumed at once.
          evt.plan.newCycle();
        }
        else
        {
          cycleStart = System.currentTimeMillis();
          paramTurn = true;
          // Wrapper and skeleton must be set before the solver thread starts, because its events
          // go back to this wrapper.
          ps.setPlanWrapper(evt.plan); //register plannerWrapper to get event from specific planner thread
          ps.setPlanSkeleton(skel); //initialize parameter solver
          ps.startNewThread(); //start parameter solver
        }
      }
    }
    //update statistics
    if (gui != null)
    {
      // These statistics are read from the planner on every event, including the final one.
      gui.getJLabelCSValue().setText(planner.getVisitedStateCount() + "");
      gui.getJLabelMSValue().setText(planner.getMemStates() + "");
      gui.getJLabelRDValue().setText(planner.getReachedDepth() + "");
      gui.getJLabelPNSTValue().setText(PNSearchTime + "");
      gui.getJLabelTTValue().setText((System.currentTimeMillis() - startTime) + "");
      gui.getJLabelRTValue().setText(planner.getRemTrans() + "");
    }

    // In a blocking run, ground mode stops at the first skeleton; otherwise the search stops once
    // any final plan exists, which in DFI mode happens on the first skeleton.
    if (oneSol && ( ground || finals.size()>0 ) )
      haltProving();
  }

  public int getCS()
  {
    // Like the other planner and solver getters, this needs a startProving call that got past
    // planner construction, or planner is still null.
    return planner.getVisitedStateCount();
  }

  public int getMS()
  {
    return planner.getMemStates();
  }

  public int getRT()
  {
    return planner.getRemTrans();
  }

  public int getTVC()
  {
    return ps.getCVC();
  }

  public int getFTVC()
  {
    return firstTVC;
  }

  public int getCSPST()
  {
    // The long millisecond total is cast to int.
    return (int )ParamSearchTime;
  }

  public int getNBT()
  {
    return (int )planner.getNetBuildTime();
  }

  public int getPNST()
  {
    return (int )PNSearchTime;
  }

  /**
   * Measured from the latest start, so it keeps growing after the search ends.
   */
  public int getTT()
  {
    return (int )(System.currentTimeMillis() - startTime);
  }

  public int getSP()
  {
    return skels.size();
  }

  public int getFP()
  {
    return finals.size();
  }

  public Vector getModifications() throws Exception
  {
    return ps.getModifications();
  }

  public int getFCS()
  {
    return firstCS;
  }

  public int getFPL()
  {
    return firstPL;
  }

  public int getFST()
  {
    return firstST;
  }

  public int getFFT()
  {
    // Ground mode has no parameter search, so the first skeleton time stands in for the first
    // final plan time.
    if (ground)
      return firstST;
    else
      return firstFT;
  }

  public int getL()
  {
    return planner.getNumOfPlaces();
  }

  public int getC()
  {
    return planner.getNumOfTrans();
  }

  public int getPPT()
  {
    return (int )preProcTime;
  }

  public Planner getPlanner()
  {
    return planner;
  }

  /**
   * Both thread fields are cleared first, so the polling loop and the planReady guard see the
   * stop; releaseAll on the planner's wrapper is called before the joins. A null thread makes its
   * join throw, and the catch ignores that.
   */
  public void haltProving()
  {
    // Nothing to halt before the first startProving has built both parts.
    if (ps == null || planner == null) return;
    Thread threadPS = ps.thread;
    Thread threadPN = planner.thread;

    ps.thread = null;
    planner.thread = null;

    planner.planWrapper.releaseAll();

    try{threadPS.join();}catch(Exception e){}
    try{threadPN.join();}catch(Exception e){}
  }

  /*--------------- ADAPTIVE REASONING ---------------*/
  public void startProving(String[] spec, int paramDepth, int paramSD, boolean paramCollapse, boolean paramSS, int paramHeur, int paramSA, boolean _ground, boolean _abstraction, int _cspMethod, int _maxTime, boolean adaptiveReasoning)
  {
    oneSol = true;
    maxTime = _maxTime;

    if (planner != null && planner.thread != null)
    {
      if (gui != null)
        gui.getStatusMsgBig().setText("You have to push Stop to stop previous search first\n");
      return;
    }

    clearResults();
    this.ground = _ground;
    this.abstraction = _abstraction;
    startTime = System.currentTimeMillis();
    ps = new PredicateSolver(); //current predicate solver
    // Set before parsing, because the parser is given this solver.
    ps.setAdaptiveReasoning(adaptiveReasoning);
    SpecParser sp = new SpecParser(ps);
    String[] parsedspec = null;
    //preprocessor
    try
    {
      parsedspec = sp.parseSpec(spec, ground);
    }

    catch (Exception ex)
      {
      if (gui != null)
        gui.getStatusMsgBig().setText(ex.getMessage());
      return;
    } //PLANNER
    PlannerConf plannerConf = new PlannerConf();
    plannerConf.paramCollapse = paramCollapse;
    plannerConf.paramSS = paramSS;
    plannerConf.paramSA = paramSA;
    plannerConf.paramHeur = paramHeur;
    plannerConf.paramSD = paramSD;
    plannerConf.paramAbs = abstraction;
    plannerConf.paramDepth = paramDepth;

    if (parsedspec == null)
    {
      return;
    }
    try
    {
      planner = new Planner(plannerConf, parsedspec);
    }
    catch (Exception ex2)
    {
      if (gui != null)
        gui.getStatusMsgBig().setText(ex2.getMessage());
      return;
    }
    if (gui != null)
    {
      gui.getJTextAreaProcessed().setText("");
      if (parsedspec.length > 1000)
      {
        gui.getJTextAreaProcessed().append("only 1000 first lines are displayed\n");
        for (int i = 0; i < 1000; i++)
          gui.getJTextAreaProcessed().append(parsedspec[i] + "\n");
      }
      else
        for (int i = 0; i < parsedspec.length; i++)
          gui.getJTextAreaProcessed().append(parsedspec[i] + "\n");

      gui.getJListSkeletonPlans().setListData(new Vector());
      gui.getJListSubplans().setListData(new Vector());
      gui.getJListFinalPlans().setListData(new Vector());
      gui.getJListAbsHier().setListData(new Vector());
      gui.getJLabelSSSValue().setText("" + planner.getMSSSize());
      gui.getJLabelCSPSTValue().setText("0");
      gui.getJLabelMSValue().setText("0");
      gui.getJLabelNBTValue().setText("" + planner.getNetBuildTime());
      gui.getJLabelPNSTValue().setText("0");
      gui.getJLabelRDValue().setText("0");
      gui.getJLabelDLValue().setText(planner.getNumOfPlaces() + "");
      gui.getJLabelCSValue().setText("0");
      gui.getJLabelCValue().setText(planner.getNumOfTrans() + "");
      gui.getJLabelTVCValue().setText("0");
      gui.getJTextAreaSearchMsg().setText("");
      gui.getJLabelFPValue().setText("0");
      gui.getJLabelSPValue().setText("0");
      gui.getJLabelTTValue().setText("0");
      gui.getJLabelAHValue().setText("0");
      gui.getJLabelRTValue().setText("0");
    }
    //planner-PROVER ASSOCIATION
    //register
    planner.addPlannerEventListener(this);
    //registerunifier in plannerWrapper
    planner.setUnifier(ps);
    preProcTime = System.currentTimeMillis() - startTime;
    if (gui != null)
      gui.getJLabelPPTValue().setText("" + preProcTime);

    planLibrary = planner.getPlanLibrary(); //associate PlanLibrary with current PredicateSolver
    ps.setPlanLibrary(planLibrary);

    ps.addPredicateSolverEventListener(this);
    ps.setCSPMethod(_cspMethod); //constraint setting for the solver
    planner.thread.start();
    while (planner.thread != null)
    {
      if (maxTime != 0 && System.currentTimeMillis() - startTime >= 1000 * maxTime)
        haltProving();
      try{Thread.sleep(100);}catch(Exception e){}
    }

    // As in the other blocking overload, an open parameter search cycle is added to its total.
    if (paramTurn) ParamSearchTime += System.currentTimeMillis() - cycleStart;
    PNSearchTime = System.currentTimeMillis() - startTime - ParamSearchTime - preProcTime;
  }

  /*----- starts the search without waiting for it to finish -----*/
  public void startProving(String[] spec, int paramDepth, int paramSD, boolean paramCollapse, boolean paramSS, int paramHeur, int paramSA, boolean _ground, boolean _abstraction, int _cspMethod)
  {
    if (planner != null && planner.thread != null)
    {
      if (gui != null)
        gui.getStatusMsgBig().setText("You have to push Stop to stop previous search first\n");
      return;
    }

    // Every skeleton and final plan is kept, since neither callback halts when oneSol is false.
    oneSol = false;
    clearResults();
    this.ground = _ground;
    this.abstraction = _abstraction;
    startTime = System.currentTimeMillis();
    ps = new PredicateSolver(); //current predicate solver
    SpecParser sp = new SpecParser(ps);
    String[] parsedspec = null;
    //preprocessor
    try
    {
      parsedspec = sp.parseSpec(spec, ground);
    }

    catch (Exception ex)
      {
      if (gui != null)
        gui.getStatusMsgBig().setText(ex.getMessage());
      return;
    } //PLANNER
    PlannerConf plannerConf = new PlannerConf();
    plannerConf.paramCollapse = paramCollapse;
    plannerConf.paramSS = paramSS;
    plannerConf.paramSA = paramSA;
    plannerConf.paramHeur = paramHeur;
    plannerConf.paramSD = paramSD;
    plannerConf.paramAbs = abstraction;
    plannerConf.paramDepth = paramDepth;

    if (parsedspec == null)
    {
      return;
    }
    try
    {
      planner = new Planner(plannerConf, parsedspec);
    }
    catch (Exception ex2)
    {
      if (gui != null)
        gui.getStatusMsgBig().setText(ex2.getMessage());
      return;
    }

    if (gui != null)
    {
      gui.getJTextAreaProcessed().setText("");
      if (parsedspec.length > 1000)
      {
        gui.getJTextAreaProcessed().append("only 1000 first lines are displayed\n");
        for (int i = 0; i < 1000; i++)
          gui.getJTextAreaProcessed().append(parsedspec[i] + "\n");
      }
      else
        for (int i = 0; i < parsedspec.length; i++)
          gui.getJTextAreaProcessed().append(parsedspec[i] + "\n");

      gui.getJListSkeletonPlans().setListData(new Vector());
      gui.getJListSubplans().setListData(new Vector());
      gui.getJListFinalPlans().setListData(new Vector());
      gui.getJListAbsHier().setListData(new Vector());
      gui.getJLabelSSSValue().setText("" + planner.getMSSSize());
      gui.getJLabelCSPSTValue().setText("0");
      gui.getJLabelMSValue().setText("0");
      gui.getJLabelNBTValue().setText("" + planner.getNetBuildTime());
      gui.getJLabelPNSTValue().setText("0");
      gui.getJLabelRDValue().setText("0");
      gui.getJLabelDLValue().setText(planner.getNumOfPlaces() + "");
      gui.getJLabelCSValue().setText("0");
      gui.getJLabelCValue().setText(planner.getNumOfTrans() + "");
      gui.getJLabelTVCValue().setText("0");
      gui.getJTextAreaSearchMsg().setText("");
      gui.getJLabelFPValue().setText("0");
      gui.getJLabelSPValue().setText("0");
      gui.getJLabelTTValue().setText("0");
      gui.getJLabelAHValue().setText("0");
      gui.getJLabelRTValue().setText("0");
    }
    //planner-PROVER ASSOCIATION
    //register
    planner.addPlannerEventListener(this);
    //registerunifier in plannerWrapper
    planner.setUnifier(ps);
    preProcTime = System.currentTimeMillis() - startTime;
    if (gui != null)
      gui.getJLabelPPTValue().setText("" + preProcTime);

    planLibrary = planner.getPlanLibrary(); //associate PlanLibrary with current PredicateSolver
    ps.setPlanLibrary(planLibrary);

    ps.addPredicateSolverEventListener(this);
    ps.setCSPMethod(_cspMethod); //constraint setting for the solver
    planner.thread.start();
    // cycleStart is set here, though paramTurn stays false until planReady starts a parameter
    // search.
    cycleStart = System.currentTimeMillis();
  }

  /**
   * Without a GUI, all progress is read through the getters only.
   */
  public Coordinator()
  {
    ParamSearchTime = 0;
    ParamCycleSearchTime = 0;
    PNSearchTime = 0;
    skels = new Vector();
    finals = new Vector();
    maxTime = 0;
  }
}
