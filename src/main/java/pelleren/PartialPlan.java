/*
 * Holds a skeleton vector, an instantiated vector and a predicate table, recording both vector
 * sizes when built.
 */
package pelleren;

import java.util.Hashtable;
import java.util.Vector;

public class PartialPlan {
    protected int skelLength;
    protected int instLength;
    protected Vector inst;
    protected Hashtable predicates;    
    protected Vector skel;
    
    public PartialPlan(Vector inst, Vector skel, Hashtable pred){
	this.inst  = inst;
	this.skel = skel;
	predicates = pred;
	skelLength = skel.size();
	instLength = inst.size();
    }//PartialPlan
    
    public PartialPlan(){        
    }//PartialPlan
   
}//PartialPlan
