/*
 * Keeps the best plan fragment so far, judged by the gap between skeleton and instantiated sizes;
 * storeFragment replaces it when the gap shrinks, and the print methods show it through the
 * PlanLibrary.
 */
package pelleren;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

public class PartialPlanStore {
    private Vector plans;
    /**
     * Only slot 0 of plans is used, so this stays 0.
     */
    private int bestIndex;
    protected int bestPlanLength;
    protected int bestPlanGap;
    private int policy = KEEP_FIRST_SHORTEST; //default policy
    public final static int KEEP_FIRST_SHORTEST = 0; 
    public final static int KEEP_LAST_SHORTEST = 1;
    private PlanLibrary pl;
    
    public PartialPlan getBest(){
	if (plans.size() == 0) return null;
	return (PartialPlan)plans.elementAt(bestIndex);
    }//getBest
    
    public PartialPlanStore(PlanLibrary pl){
	bestPlanGap = Integer.MAX_VALUE;
	plans = new Vector();
	this.pl = pl;
    }//PartialPlanStore
    
    /**
     * Needs a stored plan and a PlanLibrary; the no-argument constructor leaves pl unset until
     * setPlanLibrary.
     */
    public void printCurrentBest(){
	PartialPlan pp = (PartialPlan)plans.elementAt(bestIndex);
	System.out.println("The best solution so far");
	System.out.println(pl.outputPlan(pp.skel));
	System.out.println(pl.outputExtendedPlan(pp.inst));	
	printVariables(pp.predicates);
    }//printCurrentBest
    
    /**
     * Prints lines like "x : on(b)^2, clear": argument 0 of each predicate is left out and a
     * multiplicity above 1 shows as ^mult.
     */
    private void printVariables(Hashtable vars){
	Enumeration en = vars.keys();
	while(en.hasMoreElements()){
	    Variable cVar = (Variable)vars.get(en.nextElement());
	    System.out.print(cVar.name+" : ");
	    for (int i=0; i < cVar.predicates.size(); i++){
		Predicate cPred = (Predicate)cVar.predicates.elementAt(i);
		System.out.print(cPred.name);
		//arguments
		if (cPred.arguments.size() > 1){
		    System.out.print("(");
		    for (int j=1; j < cPred.arguments.size(); j++){
			System.out.print((String)cPred.arguments.elementAt(j));
			if (cPred.arguments.size()-1 != j) System.out.print(",");
		    }//for
		    System.out.print(")");
		}//if	    
		if (cPred.mult > 1) System.out.print("^"+cPred.mult);
		if (cVar.predicates.size()-1 != i) System.out.print(", ");
	    }//for
	    System.out.println();	    
	}//while
    }//printVariables
    
    public void setPlanLibrary(PlanLibrary pl){
	this.pl = pl;
    }//setPlanLibrary
    
    public void storeFragment(Vector skel, Vector inst, Hashtable pred){
	switch(policy){
	case KEEP_FIRST_SHORTEST:
	    // A strictly smaller gap is needed, so among equal gaps the first fragment stays.
	    if (skel.size()-inst.size() < bestPlanGap){
		PartialPlan pp = new PartialPlan(inst,skel,pred);
		bestPlanGap = skel.size()-inst.size();
		bestPlanLength = skel.size();
		bestIndex = 0;
		if (plans.size() == 0)
		    plans.addElement(pp);
		else 
		    plans.setElementAt(pp,0);		
	    }
	    break;
	case KEEP_LAST_SHORTEST:
	    // An equal gap also replaces, so the latest equally good fragment is kept.
	    if (skel.size()-inst.size() <= bestPlanGap){
		PartialPlan pp = new PartialPlan(inst,skel,pred);
		bestPlanGap = skel.size()-inst.size();
		bestPlanLength = skel.size();
		bestIndex = 0;
		if (plans.size() == 0)
		    plans.addElement(pp);
		else 
		    plans.setElementAt(pp,0);		
	    } 
	    break;
	}
    }//storeFragment
    
    public PartialPlanStore(){
	bestPlanGap = Integer.MAX_VALUE;
	plans = new Vector();
    }//PartialPlanStore
    
}//PartialPlanStore
