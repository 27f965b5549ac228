/*
 * Wraps a Vector of PlanElement objects and gives indexed access to them; the no-argument
 * constructor leaves plan null.
 */
package pelleren;

import java.util.Vector;

public class InstPlan {
	
	private Vector plan;

	public PlanElement elementAt(int index) {
		return (PlanElement)plan.elementAt(index);
	}

	public int getLength() {
		return plan.size();
	}
	
	public InstPlan(Vector plan) {
		this.plan = plan;
	}
	
	public InstPlan() { }
	
}
