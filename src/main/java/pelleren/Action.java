package pelleren;

import java.util.Vector;

public class Action {
	
	/**
	 * Contains a predicate which can be applied to the current state, 
	 * and indexes for its arguments
	 */
	public class PredMatch {
	    /**
	     * The predicate to be applied
	     */
	    public Predicate p;
	    
	    /**
	     * This field contains, for each argument of the predicate, 
	     * the index of the sign in the action this predicate comes from
	     */
	    public int[] argIndexes;
	    
	    /*
	     * Construct a PredMatch from a predicate
	     */
	    public PredMatch(Predicate p) {
	    	this.p = p;
	    	
	    	this.argIndexes = new int[this.p.arguments.size()]; 
	    }
	}
	
	/**
	 * The name of the action
	 */
	public String name;
	
	/**
	 * sign is a vector containing strings with the signs of the action
	 */
	public Vector sign;
	
	/**
	 * argc is the number of arguments of the action
	 */
	protected int argc;
	
	/**
	 * Sum of the mult of predicates for each argument not found among the signs
	 */
	protected int argFree = 0;

	/**
	 * Filled from addVector by optimise()
	 */
	public PredMatch[] add;

	/**
	 * Filled from deleteVector by optimise()
	 */
	public PredMatch[] delete;
	
	/**
	 * Vector to hold PredMatch elements which will be used to instantiate a transition
	 */
	private Vector addVector = new Vector();
	
	/**
	 * Vector to hold PredMatch elements which will be used to instantiate a transition
	 */
	protected Vector deleteVector = new Vector();
	
	/**
	 * Add a predicate to the end of a vector
	 * @param p Predicate to be added
	 * @param v Vector of PredMatch in which the predicate is added
	 */
	private void addPredicate(Predicate p, Vector v) {
		// argIndexes[k] holds the index in sign of argument k, or -1 when that argument is not one
		// of the action's parameters.
		PredMatch pm = new PredMatch(p);
		
		for(int byPred = 0; byPred < p.arguments.size(); byPred++){
		    boolean was = false;
			/*If we see the argument,*/
			for(int byAct = 0; byAct < this.sign.size(); byAct++)
				if(((String)p.arguments.elementAt(byPred)).equals(this.sign.elementAt(byAct))){
					pm.argIndexes[byPred] = byAct;
					was = true;
					break;
				}
			/**
			 * If we have not seen the argument,
			 * we have to increase argFree since 
			 * some of the predicates match all the
			 * objects, not just the objects in the
			 * action
			 */
			if(!was){
			    pm.argIndexes[byPred] = -1;
			    this.argFree += pm.p.mult;
			}
		}
		
		v.addElement(pm);
	}
	
	/**
	 * Adds a predicate to the add list
	 * @param p the predicate to add
	 */
	public void addPredToAdd(Predicate p){
		addPredicate(p, addVector);
	}
	
	/**
	 * Adds a predicate to the delete list
	 * @param p the predicate to add
	 */
	public void addPredToDelete(Predicate p){
		addPredicate(p, deleteVector);
	}
	
	/**
	 * Getter for the name field
	 */
	public String getName(){
		return this.name;
	}
	
	/**
	 * Constructs a new action with a given name and argc
	 */
	public Action(String n, int argc) {
		sign = new Vector();
		this.name = new String(n);
		this.argc = argc;
	}
	
	/**
	 * Checks all the parameters of the action if they are used in some predicate 
	 * @see notUsedParams()
	 */
	private boolean notUsedParams(Action a){
		
		for(int param = 0; param < a.argc; param++){
		    boolean was = false;
			for(int i = 0; i < a.delete.length; i++)
				for(int j = 0; j < a.delete[i].argIndexes.length; j++)
					if(a.delete[i].argIndexes[j] == param)
						was = true;
			for(int i = 0; i < a.add.length; i++)
				for(int j = 0; j < a.add[i].argIndexes.length; j++)
					if(a.add[i].argIndexes[j] == param)
						was = true;
			/**
			 * If we did not see the parameter -> return true
			 */
			if(!was)
				return true;
		}
		return false;
	}
	
	/**
	 * Checks all the parameters of the action if they are used in some predicate 
	 */
	protected boolean notUsedParams(){
		PredMatch current;
		// Returns true as soon as a parameter index between 0 and argc-1 appears in no add or
		// delete predicate.
		for(int param = 0; param < this.argc; param++){
			boolean was = false;
			/**
			 * Check the deleteVector
			 */
			loop:
			for(int i = 0; i < this.deleteVector.size(); i++){
				current = (PredMatch)this.deleteVector.elementAt(i);
				for(int j = 0; j < current.argIndexes.length; j++)
					if(current.argIndexes[j] == param){
						was = true;
						break loop;
					}
			}
			/**
			 * Check the addVector
			 */
			loop:
			for(int i = 0; i < this.addVector.size(); i++){
				current = (PredMatch)this.addVector.elementAt(i);
				for(int j = 0; j < current.argIndexes.length; j++)
					if(current.argIndexes[j] == param){
						was = true;
						break loop;
					}
			}
			
			/**
			 * If we did not see the parameter -> return true
			 */
			if(!was)
				return true;
		}
		return false;
	}
	
	/**
	 * Freeze the action and complete the data strucures
	 */
	public void optimise(){
		/**
		 * Allocate space for add
		 */
		this.add = new PredMatch[this.addVector.size()];
		for(int i = 0; i < this.add.length; i++)
			this.add[i] = (PredMatch)this.addVector.elementAt(i);
		/**
		 * Allocate space for delete
		 */
		this.delete = new PredMatch[this.deleteVector.size()];
		for(int i = 0; i < this.delete.length; i++)
			this.delete[i] = (PredMatch)this.deleteVector.elementAt(i);
	}
	
	/**
	 * Return the index predicate, as in Predicates(PredMatch[] p)
	 */
	public PredMatch predicateAt(int index, PredMatch[] p){
		int iter = -1;
		
		for(int i = 0; i < p.length; i++){
		    if(p[i].argIndexes.length > 0)
		        iter++;
		    if(iter==index)
		        return p[i];
		}
		return null;
	}
	
	/**
	 * Counts the predicates that have at least one argument
	 * @return the number of such predicates
	 */
	public int predicates(PredMatch[] p){
		int i = 0;
		for(int j = 0; j < p.length; j++)
			if(p[j].argIndexes.length > 0)
				i++;
		return i;
	}

	public Action(){
		sign = new Vector();
	}

}
