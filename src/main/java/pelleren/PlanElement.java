package pelleren;

public class PlanElement {
    protected Transition trans; //original transition
    protected int times;        //tells how many times to be performed
    protected int index;        //original index in the transitionlist
    protected int [] delete;    //delete lists
    protected int [] add;       //add lists
    protected int disj;         //disjunction id
    protected Action action;    //original action
    protected Variable [] actParams; //product of instantiation procedure
    protected Variable [] uParams;   //instantiated universally quantified parameters
 
    /**
     * The arrays are copied but the Transition, Action and Variable objects they refer to are
     * shared with the clone.
     */
    public Object clone() {
	PlanElement pe = new PlanElement(trans,times,index);
	pe.disj = disj;
	pe.add = copyArray(add);
	pe.delete = copyArray(delete);
	pe.action = action;
	pe.uParams = copyArray(uParams);
	pe.actParams = copyArray(actParams);	
	return pe;
    }//clone
    
    private int [] copyArray(int [] ia){
	if (ia == null) return null;
	int [] iac = new int[ia.length];
	for (int i=0; i < iac.length; i++) iac[i] = ia[i];
	return iac;
    }
    
    private Variable [] copyArray(Variable [] ia){
	if (ia == null) return null;
	Variable [] iac = new Variable[ia.length];
	for (int i=0; i < iac.length; i++) iac[i] = ia[i];
	return iac;
    }    
    
    /**
     * times 0 and index -1 mark an element not taken from the transition list.
     */
    public PlanElement(Transition trans, int [] delete, int [] add){
	this.trans = trans;
	this.delete = delete;
	this.add = add;
	times = 0;
	index = -1;
    }//PlanElement    
    
    public PlanElement(Transition trans, int times, int index){
	this.trans = trans;
	this.times = times;
	this.index = index;
    }//PlanElement
    
    public PlanElement(Transition trans){
	this.trans = trans;
	times = 0;
	index = -1;
    }//PlanElement
    
    public PlanElement(){
	trans = new Transition();
	times = 0;
	index = -1;
    }//PlanElement
    
}//PlanElement
