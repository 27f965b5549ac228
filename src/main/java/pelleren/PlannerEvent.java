package pelleren;

import java.awt.AWTEvent;
import java.awt.Event;

/** Planner Event. Indicates the end of graph construction for the subgraph
    of plan sol.
*/
public class PlannerEvent extends AWTEvent {

    /** MAGIC EVENT recognized for the Planner STUFF */
    public static final int EVENT=2099;

    /** total time taken for extracting plan construction.
    */
    protected long elapsedTime;

    /** True if plan is FOUND
    */
    protected boolean result;

    /** plan */
    protected Plan plan;

    /** nodes in the graph */
    protected int svc;
    /** depth of search */
    protected int depth;

    public PlannerEvent(Event event) {
        super(event);
    }
    public PlannerEvent(Object event, int id) {
        super(event,id);
    }
    /** param Planner object invoking the Event.
    */
    public PlannerEvent(Planner planner) {
        // The id is always EVENT, so listeners can tell planner events apart by it; the result
        // starts as false with zero elapsed time.
        super(planner,EVENT);
        result = false;
        elapsedTime=0;
    }

}
