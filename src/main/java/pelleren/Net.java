/*
 * Builds a Petri-net structure from clause strings of the form "name : left |- right". buildNet
 * parses every clause, then buildMatrices turns each transition's place lists into token-count
 * vectors, and optimise copies the transitions into ts. Places are registered by name in order of
 * first appearance, and that order indexes every vector. The Goal clause sets the initial marking
 * net and the goal marking instead of adding a transition. A right side may hold several
 * alternatives separated by '|', and each one becomes a row of rsm.
 */
package pelleren;

import java.util.Arrays;
import java.util.StringTokenizer;
import java.util.Vector;

public class Net {

	/**
	 * Places are deduplicated by name, and the first Place object seen for a name is the one kept.
	 */
	private void addPlace(Place p, Vector names, Vector lst) {
		if(!names.contains(p.name)) {
			lst.addElement(p);
			names.addElement(p.name);
		}
	}

	private void addTransition(Transition t) {
		transitions.addElement(t);
	}
	
	private void buildMatrices() {
		
		// 1. Retrieve transitions
		// 2. Fill them
		
		for(int i=0; i<transitions.size(); i++) {
			
			Transition tmp = (Transition)transitions.elementAt(i);
		
			tmp.lsm = new int[places.size()];
			
			tmp.lsm = fill(tmp.lsm, placenames, tmp.leftSign);
			
			// One row is made for each right-side alternative, each as long as the full place
			// list.
			tmp.rsm = new int[tmp.rightSign.size()][places.size()];
			
			tmp.rsm = fill(tmp.rsm, placenames, tmp.rightSign);
			
		}	
		
		// The Goal clause may come before clauses that add places, so the initial marking and the
		// goal are padded with empty places up to the final count.
		if(net != null) {
			net = Arrays.copyOf(net, places.size());
			goal = Arrays.copyOf(goal, places.size());
		}

		placeLevels = new int[places.size()];
		for(int i=0; i<placeLevels.length; i++) placeLevels[i] = 0;

	}

	/**
	 * Every clause must be parsed before the matrices are built, because the number of places is
	 * known only then.
	 */
	public void buildNet(String[] rules) throws Exception {
		for(int i=0; i<rules.length; i++) parseClause(rules[i]);
		buildMatrices();
		optimise();
	}

	/**
	 * Repeated places add up: for example, "a, a^2" puts 3 at a's index.
	 */
	private int[][] fill(int tmp[][], Vector names, Vector lst) {
		
		for(int i=0; i<lst.size(); i++) {
		 
			int[] cp = new int[names.size()];
			Vector current = (Vector)lst.elementAt(i);		
			
			for(int j=0; j<cp.length; j++) cp[j] = 0;
			
			for(int j=0; j<current.size(); j++) {
				Place tmpPl = (Place)current.elementAt(j);
				cp[names.indexOf(tmpPl.name)]+=tmpPl.nt;
			}
			
			tmp[i] = cp;
			
		}
		
		return tmp;
	}

	private int[] fill(int tmp[], Vector names, Vector lst) {
		
		for(int i=0; i<tmp.length; i++) tmp[i] = 0;
		for(int i=0; i<lst.size(); i++) {
			Place tmpPl = (Place)lst.elementAt(i);
			tmp[names.indexOf(tmpPl.name)]+=tmpPl.nt;
		}
		
		return tmp;
	}

	private void optimise() {
		ts = new Transition[transitions.size()];
		for(int i=0; i<transitions.size(); i++) {
			ts[i] = (Transition)transitions.elementAt(i);
		}
	}

	private void parseClause(String current) throws Exception {
		int bound = -1;
		
		String sign = null;

		Vector leftSign = new Vector();
		Vector rightSign = new Vector();

		// The name ends at the first ':'; a clause with no ':', or one starting with ':', is
		// rejected.
		if((bound = current.indexOf(":")) > 0) {
	
			sign = new String(current.substring(0, bound).trim());
			current = new String(current.substring(++bound).trim());
		
		} else throw new Exception("Invalid or missing name of transition");
	
		if((bound = current.indexOf("|-")) >= 0) {
		
			processSpec(new String(current.substring(0, bound).trim()), leftSign);
		
			// The left side must be a single conjunction, since a transition consumes one fixed
			// set of tokens.
			if(leftSign.size() > 1) throw new Exception("Disjunctions at the left side of a specification are not allowed");
		
			processSpec(new String(current.substring(bound+2).trim()), rightSign);
		
		} else throw new Exception("Missing |- in specification");

		if(sign.equals("Goal")) {
		
			// Places are listed in order of first appearance; buildMatrices adds the places of
			// later clauses to these vectors.
			net = fill(new int[places.size()], placenames, (Vector)leftSign.elementAt(0));
			goal = fill(new int[places.size()], placenames, (Vector)rightSign.elementAt(0));
			
		} else addTransition(new Transition(sign, (Vector)leftSign.elementAt(0), rightSign));

	}

	private void processSpec(String current, Vector lst) throws Exception {
	
		// StringTokenizer skips empty tokens, so "a||b" gives two alternatives, and only
		// whitespace-only parts such as "a| |b" raise the empty-part errors.
		StringTokenizer or = new StringTokenizer(current, "|");
	
		while(or.hasMoreTokens()) {
		
			Vector tmpVec = new Vector();
			String tmp = new String(or.nextToken().trim());
		
			if(tmp.length() == 0) throw new Exception("Empty disjunction");
		
			StringTokenizer and = new StringTokenizer(tmp, ",");
		
			while(and.hasMoreTokens()) {
			
				String tmpAtom = new String(and.nextToken().trim());
			
				if(tmpAtom.length() == 0) throw new Exception("Empty conjunction");

				// The meta token sets meta and adds no place.
				if(tmpAtom.equals(SpecParser.META)) {
					meta = true;
					continue;
				}

				String name = null;
			    int multiplicity = 1;
				
				if(tmpAtom.indexOf('^') == -1) name = tmpAtom;
				else {
					
				    try {
					  // Both "p^x" and "p^" fail to parse and are reported as an invalid number.
					  multiplicity = Integer.parseInt(tmpAtom.substring(tmpAtom.indexOf('^')+1));
				    } catch(NumberFormatException eee) { 
						throw new Exception("Invalid integer number in conjunction expression");
				    }
				    name = tmpAtom.substring(0, tmpAtom.indexOf('^'));
				}
				
				Place tmpPlace = new Place(name, multiplicity);
				 
				tmpVec.addElement(tmpPlace);
			
				addPlace(tmpPlace, placenames, places);
			
			}
		
			lst.addElement(tmpVec);
		
		}
		
		// An empty side still yields one empty alternative, so the elementAt(0) calls in
		// parseClause succeed.
		if(lst.size()==0) 
			lst.addElement(new Vector());

	}

	protected Vector places = new Vector();
	private Vector transitions = new Vector();

	protected int net[];
	protected int goal[];

	protected Vector placenames = new Vector(); // Names of places for matrices
	
	protected int placeLevels[]; // Token levels for Net places
	protected int highestAbsLevel = 0;
	
	protected boolean meta = false;

	protected Transition[] ts;

}
