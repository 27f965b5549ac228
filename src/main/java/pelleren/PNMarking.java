/*
 * Marking vector compared element by element; hashCode reads it as a base-bound number, e.g. bound
 * 5 and [2,1] give 2+1*5=7, with Integer.MAX_VALUE counted as bound-1.
 */
package pelleren;

public class PNMarking {
    protected int [] marking;
    protected int bound;
    
    public boolean equals(Object o){
	if (!(o instanceof PNMarking)) return false; //not instance of PNMarking type
	PNMarking m = (PNMarking)o;	
	if (m.marking.length == marking.length){
	    for (int i=0; i < marking.length; i++) if (marking[i] != m.marking[i]) return false;
	    return true;
	}	
	return false;
    }//equals
    
    public int hashCode(){	
	int value = 0;
	int m = 1;
	for (int i=0; i < marking.length; i++){
	    if (marking[i] == Integer.MAX_VALUE){
		value = value +((bound-1)*m); //bound variable
	    } else {
		value = value+(marking[i]*m);
	    }
	    m = m*bound;
	}
	return value;
    }
    
    public PNMarking (int [] m){
	marking = m;
	bound = 5; //sets bound
    }//PNmarking
    
    /**
     * Leaves marking null and bound 0.
     */
    public PNMarking (){	
    }//PNMarking
    
}//PNMarking
