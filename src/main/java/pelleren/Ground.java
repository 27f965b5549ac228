/*
 * Builds the ground clauses, in the text form "name : left |- right" that Net.parseClause reads,
 * from the actions and variables held by a PredicateSolver. Each action other than Goal is
 * expanded once for every assignment of variables to its arguments and to the free variables of
 * its delete and add lists. The assignment is held in a counter array that
 * PredicateSolver.incCounter steps until PredicateSolver.zero reports it is back to all zeros. The
 * Goal clause is written last: its left side lists the predicates every variable holds, and the
 * goal's delete list, and its right side lists the goal's add list.
 */
package pelleren;

import java.util.Enumeration;
import java.util.Vector;

public class Ground {
	
	public Ground() { }
	
	public String[] extractGroundProgram(
												PredicateSolver knowledge) {
		Vector ground = new Vector();
		int[] counters;
		
		// The variables are copied into an array so that each counter value can pick a variable by
		// its position.
		Variable[] v = new Variable[knowledge.variables.size()];
		Enumeration varEnum = knowledge.variables.elements();
		
		Vector tmpVector = new Vector();
		
		while(varEnum.hasMoreElements()) tmpVector.addElement(varEnum.nextElement());
		
		for(int i=0; i<v.length; i++) v[i] = (Variable)tmpVector.elementAt(i);
			
		Action actionGoal = null;
		Action actionTmp;
		
		Enumeration enumOp = knowledge.actions.elements();
		while (enumOp.hasMoreElements() ) {
				
			actionTmp = (Action)enumOp.nextElement();
				
			if(actionTmp.name.equals("Goal")) {
				actionGoal = actionTmp;
			}
			else {
				// Slots are laid out as the action's arguments, then the free variables of the
				// delete list, then those of the add list, and each slot holds an index into v.
				counters = new int[actionTmp.argc +
										  knowledge.countFreeVars(actionTmp.delete) +
										  knowledge.countFreeVars(actionTmp.add)];
			
				for(int i=0; i<counters.length; i++) counters[i] = 0;
				
				// The body runs before the test, so the all-zero assignment is written first, and
				// the loop stops once the counters wrap back to all zeros.
				do {
					
					String gr = new String(actionTmp.name + "(");
				
					for(int i=0; i < actionTmp.argc; i++) {
						gr = gr.concat(v[counters[i]].name);
						if( i+1 != actionTmp.argc ) gr = gr.concat(",");
					}
					
					gr = gr.concat(")[");
					
					// The bracketed part lists the variables chosen for the free slots, so clauses
					// that differ only in free variables get distinct names.
					for(int i=actionTmp.argc; i < actionTmp.argc +
																				knowledge.countFreeVars(actionTmp.delete) +
																				knowledge.countFreeVars(actionTmp.add); i++) {
						gr = gr.concat(v[counters[i]].name);
						if( i+1 != counters.length ) gr = gr.concat(",");
					}
					
					gr = gr.concat("] : ");
					
					gr = gr.concat( writeList(actionTmp.delete, counters,
														 v, knowledge, actionTmp.argc) + " |- ");
					
					// The add list's free slots start after the delete list's, matching the layout
					// of counters.
					gr = gr.concat(writeList(actionTmp.add, counters,
														v, knowledge, actionTmp.argc +
														knowledge.countFreeVars(actionTmp.delete)));
														
					ground.addElement(gr);
					
					counters = knowledge.incCounter(counters, v.length);
					
				} while(!knowledge.zero(counters));
			}
		
		}
		
		String gr = new String("Goal : ");
		
		// initial is 1 while a separator is already in place or nothing has been written yet, so
		// that ", " is added only between atoms.
		int initial=1;
		
		for(int i=0; i<v.length; i++) {
			if(v[i].predicates.size() > 0) {
				for(int j=0; j<v[i].predicates.size(); j++) {
					Predicate tmpPred = (Predicate)v[i].predicates.elementAt(j);
					for(int k=0; k<tmpPred.mult; k++) {
						if(initial == 0) gr = gr.concat(", ");
						initial = 0;
						String currUp = gr.concat(tmpPred.name + "(");
						for(int l=0; l<tmpPred.arguments.size(); l++) {
							currUp = currUp.concat((String)tmpPred.arguments.elementAt(l));
							// Atom arguments are separated by ';', as the net parser splits
							// conjunctions at every ','.
							if( l+1 != tmpPred.arguments.size() ) currUp = currUp.concat(";");
						}
						gr = currUp.concat(")");
						// Between two predicates of one variable the separator is written here and
						// initial is reset, so the next atom doesn't add a second one.
						if(j + 1 != v[i].predicates.size()) {
							gr = gr.concat(", ");
							initial = 1;
						}
					}
				}
			}
		}
		
		actionTmp = actionGoal;
		
		// The goal's delete list is joined with a comma only if some held predicate was written
		// before it.
		if(actionTmp.delete.length > 0 && initial == 0) gr = gr.concat(", ");
		
		// An empty counter array makes writeList print each predicate's stored arguments instead
		// of variable names.
		gr = gr.concat(writeList(actionTmp.delete, new int[0], v, knowledge, actionTmp.argc) + " |- ");
		gr = gr.concat(writeList(actionTmp.add, new int[0], v, knowledge, actionTmp.argc));
		
		// When knowledge.meta is set, "_" is added as an extra atom on the goal's right side.
		if( knowledge.meta ) {
		  if(actionTmp.add.length > 0) gr = gr.concat(", ");
		  gr = gr.concat("_");
		}
		
		ground.addElement(gr);
			
		String[] current = new String[ground.size()];
		for(int i=0; i<ground.size(); i++) current[i] = (String)ground.elementAt(i);
				
		return current;
		
	}
	
	/**
	 * Each PredMatch is written mult times, prefixed with "!" when ofcourse is set. Each argument
	 * comes from the counter at its argIndexes slot, or, for -1, from the next free slot starting
	 * at realArgs. For example, a predicate p with mult 3 and no arguments is written once as
	 * "p^3".
	 */
	private String writeList(Action.PredMatch[] pm, int[] counters,
																Variable[] vars, PredicateSolver sv, int realArgs) {
		String str = new String();
		
		for (int j=0; j<pm.length; j++) {
			
			for(int i=0; i<pm[j].p.mult; i++) {	
			
				if(pm[j].p.ofcourse) str = str.concat("!");
				
				str = str.concat(pm[j].p.name);
				
				if(pm[j].argIndexes.length > 0) {
					
					str = str.concat("(");
					
					for(int k=0; k<pm[j].argIndexes.length; k++) {
							
						if(pm[j].argIndexes[k] == -1) {
								
							// With no counters, which is the Goal case, the predicate's own
							// argument text is used.
							if(counters.length == 0) {
									
								str = str.concat((String)pm[j].p.arguments.elementAt(k));
									
							} else {
									
								// free variables take successive counters starting at realArgs
								str = str.concat(vars[counters[realArgs]].name);
								realArgs += 1;
									 
							}
								
						} else {

							str = str.concat(vars[counters[pm[j].argIndexes[k]]].name);
								
						}
							
						if(k + 1 != pm[j].argIndexes.length) str = str.concat(";");
					
					}
					
					str = str.concat(")");
					
				} 
				
				// An argument-less predicate is written once with a "^" count, which
				// Net.processSpec reads back as its multiplicity, and the break skips the repeats.
				if(pm[j].p.mult > 1 && pm[j].argIndexes.length == 0) {
					str = str.concat("^" + pm[j].p.mult);
					break;
				}

				if(i+1 != pm[j].p.mult)  str = str.concat(", ");
			
			}
			
			if(j+1 != pm.length)  str = str.concat(", ");
			
		}
		
		return str;
		
	}

}
