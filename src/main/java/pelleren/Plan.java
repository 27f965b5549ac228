package pelleren;

import java.util.Vector;

/**
 * Monitor that passes plans between the skeleton search and the instantiation threads; each setter
 * waits for its own state and each getter for the matching set state.
 */
public class Plan {
    private int next = 0; //0 request for plan, 1 plan set, 2 request for extended plan, 3 extended plan set, 4 new cycle, 5 release all
    private Vector plan;
    
    public synchronized Vector getExtPlan() {
	// State 5 releases every waiting caller, which then gets null.
	while(next != 3 && next != 5) {
	    try { wait(); } catch (InterruptedException e) {}
	}
	if (next == 3) {
	    next = 2;
	    notifyAll();
	    return plan;
	}
	else {
	    notifyAll();
	    return null;
	}
    }//getExtPlan
    
    public synchronized Vector getPlan() {
	while(next != 1 && next != 5) {
	    try { wait(); } catch (InterruptedException e) {}
	}
	if (next == 1) {
	    // Moves straight to 2, so the next plan to arrive is the extended plan.
	    next = 2;
	    notifyAll();
	    return plan;
	}
	else {
	    notifyAll();
	    return null;
	}
    }//getPlan
    
    public synchronized void newCycle(){
	// A release stays final, or a solver event still queued after Stop would wait forever.
	if (next != 5) next = 4;
	notifyAll();
    }//newCycle
    
    public synchronized void proceedSkeletonSearch(){
	while(next != 4 && next != 5){
	    try { wait(); } catch (InterruptedException e) {}
	}
	// Resets to 0 only if no release happened meanwhile, so 5 stays final.
	if (next == 4) next = 0;
	notifyAll();
    }//proceedSkeletonSearch
    
    public synchronized void releaseAll(){
	next = 5;
	notifyAll();
    }//releaseAll
    
    public synchronized void setExtPlan(Vector plan) {
	while(next != 2 && next != 5) {
	    try { wait(); } catch (InterruptedException e) {}
	}
	if (next == 2) {
	    this.plan = plan;
	    next = 3;     
	}
	notifyAll();
    }//setExtPlan
    
    public synchronized void setPlan(Vector plan) {
	while(next != 0 && next != 5) {
	    try { wait(); } catch (InterruptedException e) {}
	}
	if (next == 0) {
	    this.plan = plan;
	    next = 1;
	}
	notifyAll();
    }//setPlan
    
}//Plan
