package pelleren;

/**
 * Implemented by parties that want to be told when an extended plan has been produced.
 */
public interface PredicateSolverEventListener {
	/**
	 * Called when an extended plan is ready.
	 * <p>
	 *
	 * @param evt the event describing the extended plan.
	 */
	public void extendedPlanReady(PredicateSolverEvent evt);
}
