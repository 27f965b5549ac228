/*
 * A Variable that keeps a list of linked variables, created on the first insertLink; a variable is
 * added only once, compared by identity.
 */
package pelleren;

import java.util.Vector;

public class LogicalVariable extends Variable {
	
	public void insertLink(Variable v) {
		
		if(ref == null) ref = new Vector();
		
		for(int i=0; i<ref.size(); i++) {
			if(ref.elementAt(i) == v) return;
		}
		
		ref.addElement(v);
		
	}
	
	public LogicalVariable(String name) {
		super(name);
		ref = null;
	}
	
	public LogicalVariable() {
		super();
		ref = null;
	}
	
	protected Vector ref;
	
}
