/*
 * Splits a comma-separated predicate list into predicate strings when constructed, then hands them
 * out one at a time as Predicate objects. extractPredicates fills the queue and keeps commas
 * inside parentheses; nextPredicate takes from its head. Check hasMorePredicates first, because an
 * empty queue throws.
 */
package pelleren;

import java.util.StringTokenizer;
import java.util.Vector;

/**
   Couple of functions for parsing a general 
   string predicate list
*/

public class PredListParser {

    private Vector predicates;

    /** Returns number of predicates or string splits
        Must be changed to enable arguments as a list
    */
    public int countPredicates(){
	return predicates.size();
    }

    private Vector extractArgs(String s){
	Vector arguments = new Vector();
	StringTokenizer st = new StringTokenizer(s, ",");
	
	while (st.hasMoreTokens()){
	    /* get arguments */
	    String a = st.nextToken().trim();
	    if (a.length()>0)
		arguments.addElement(a);
	}
	
	return arguments;
    }


    private void extractPredicates(String s){
	/* split for the , predicates */
	String p;
	int pos = 0;

	// Starting at 0 makes the first candidate empty and therefore invalid, so the search moves on
	// to the next comma. A candidate with an unclosed '(' is widened in the same way: for
	// "on(a,b),c" the parser first tries "on(a", then "on(a,b)".
	while (pos != -1){
	    p = s.substring(0, pos).trim();
	    
	    if (validPredicate(p)){
		predicates.addElement(p);
		
		s = s.substring(pos+1).trim();
		pos = s.indexOf(",");
	    }else{
		pos = s.indexOf(",", pos+1);
	    }
	}
	
	// Whatever follows the last accepted comma becomes the final predicate.
	if (validPredicate(s)){
	    predicates.addElement(s);
	}
    }

    public boolean hasMorePredicates(){
	if (predicates.size()>0) return true;
	return false;
    }

 
    public PredListParser(String s){
	predicates = new Vector();
	extractPredicates(s);
    }

    public Predicate nextPredicate() throws ArrayIndexOutOfBoundsException{
	Predicate pred;
	int mult = 1;
	boolean ofcourse=false;
	String p;
	
	if (predicates.size()<1)
	    throw new ArrayIndexOutOfBoundsException();
	
	p = (String)predicates.elementAt(0);
	predicates.removeElementAt(0);
	
	if (p.charAt(0)=='!'){
	    p = p.substring(1);
	    ofcourse = true;
	}
	
	if (p.indexOf('^')!=-1){
	    try{
		// An unparsable multiplier is ignored and mult stays 1. For example, "!on(a, b)^2" gives
		// ofcourse true, mult 2, name on, and arguments a and b.
		mult = Integer.parseInt(p.substring(p.indexOf('^')+1));
	    }catch (Exception e){}
	    
	    p = p.substring(0, p.indexOf('^'));
	}
	
	if (p.indexOf("(")!=-1){
	    pred = new Predicate(p.substring(0, p.indexOf("(")).trim());
	    pred.setArguments(extractArgs(p.substring(p.indexOf("(")+1,
						      p.indexOf(")"))));
	}else{
	    pred = new Predicate(p.trim());
	}
	
	pred.ofcourse = ofcourse;
	pred.mult = mult;
	
	return pred;
    }

     public PredListParser(){
	predicates = new Vector();
    }
	
   /**
    * Rejects empty text, a ')' with no '(', and a ')' that comes before the first '('.
    */
   private boolean validPredicate(String p){
	if (p.length()<1 )return false;
	if (p.indexOf("(")==-1 && p.indexOf(")")!=-1)return false;
	else if (p.indexOf("(")==-1)return true;
	else if (p.indexOf("(")> p.indexOf(")"))return false;
       return true;
   }


}
