/*
 * Holds a sign array and a Vector of Modification objects. Two solutions are equal when their
 * signs match in order and their modification lists have the same size, with each of this list's
 * entries matched somewhere in the other list, so order doesn't count.
 */
package pelleren;

import java.util.Vector;

public class ModifiedSolution {
	
	public boolean equals(ModifiedSolution o) {
		if(sign.length!=o.sign.length)
			return false;
		
		for(int i=0; i<sign.length ; i++) {
			if(sign[i]!=o.sign[i])
				return false;
		}
		
		if(modifs.size()!=o.modifs.size())
			return false;
		for(int i=0; i<modifs.size(); i++) {
			Modification tmp=(Modification)modifs.elementAt(i);
			boolean found=false;
			// Every entry is looked up in the whole of the other list, and matched entries are not
			// set aside.
			for(int ii=0;ii<o.modifs.size();ii++) {
				Modification tmpo=(Modification)o.modifs.elementAt(ii);
				if (tmp.equals(tmpo)) {
					found=true;
					break;
				}
			}
			if (!found)
				return false;
		}
		return true;
		
	}
	
	protected int[] sign;
	public Vector modifs;	
	
}
