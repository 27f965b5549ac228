package pelleren;

import java.awt.AWTEvent;
import java.awt.Event;

/**
 * PredicateSolverEvent.
 * Event launched by a predicate solver.
 */
public class PredicateSolverEvent extends AWTEvent {

  /** Event ID */
  public static final int EVENT=2199;

  /** Generated plan */
  protected Plan plan;

  /** Elapsed time */
  protected long elapsedTime;

  /** Boolean result */
  protected boolean result;
  
  /** Deepest search level reached when no solution was found, -1 otherwise */
  protected int returnDepth;

  /**
   * Constructor. Creates new PredicateSolverEvent from a system event.
   * Redirection function.
   * @param e System event
   */
  public PredicateSolverEvent(Event e) {

    super(e);

  }

  /**
   * Constructor. Creates new PredicateSolverEvent from source and event ID.
   * @param s Source
   * @param i Event ID
   */
  public PredicateSolverEvent(Object s,int i) {

    super(s,i);

  }

  /**
   * Constructor. Creates new PredicateSolverEvent.
   * @param s Source
   */
  public PredicateSolverEvent(PredicateSolver s) {

    // Uses the fixed EVENT id so posted events reach PredicateSolver.processEvent as solver
    // events.
    super(s,EVENT);

    elapsedTime=0;
    result=false;
    // -1 means no failure depth; run sets it only when no solution was found.
    returnDepth=-1;
    
  }

}
