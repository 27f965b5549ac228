package pelleren;

/** General class to save configuration options
 *  for planners.
 */
public class PlannerConf {

    /**
     * Enables using state abstraction.
     */
    protected boolean paramAbs = false;

    /**
     * Enable using exact match in markings
     */
    protected boolean paramBS = false;

    /**
     * Enables using the transition reduction of the search
     * algorithm.
     */
    protected boolean paramCollapse = true;

    /**
     * Controls the duplicate pruning depth for the recursive,
     * incremental solver and its algorithms.
     */
    protected int paramDepth = 20;

    /**
     * Enables using some heuristics to guide the search of the
     * plan.
     */
    protected int paramHeur = Planner.NO_HEUR;

    /**
     * Enables using dynamic pruning of the search
     * algorithm.
     */
    protected int paramSA = Planner.BF;

    /**
     * Enables using the status space of the solution. To know if
     * a solution (including duplicates) is dead end or not.
     */
    protected boolean paramSS = true;

    /**
     * Indicates the size of the status vector where duplicates
     * check is performed.
     */
    protected int paramSD = 5;

}
