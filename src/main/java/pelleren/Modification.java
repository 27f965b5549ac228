/*
 * Pairs a predicate with an int array of arguments. clone copies the array and clones the
 * predicate, so the copy's arguments can be changed without touching the original. equals compares
 * the arguments element by element and the predicates by name only.
 */
package pelleren;

public class Modification {
	
	public Modification(Predicate pred, int [] args) {
		this.args = args;
		this.pred = pred;
	}
	
	public Modification() {
	}
	
	public Object clone() {
		Modification clonedMod = new Modification();
		
		clonedMod.args = new int[this.args.length];
		for (int i=0; i<this.args.length; i++) {
			clonedMod.args[i] = this.args[i];
		}
		
		clonedMod.pred=(Predicate)this.pred.clone();
		return clonedMod;
	}
	
	/**
	 * This overloads rather than overrides Object.equals, so Vector.contains and other
	 * Object-typed lookups don't use it.
	 */
	public boolean equals(Modification o) {
		if(o.args.length!=this.args.length)
			return false;
		for (int i=0; i<this.args.length; i++) {
			if (this.args[i]!=o.args[i])
				return false;	
		}
		if (!pred.name.equals(o.pred.name))
			return false;
		return true;
	}
	
	protected int [] args;
	public Predicate pred;
}
