/*
 * Translates PDDL text into lines of a transition notation: each :action becomes "name(params) :
 * preconditions |- effects", each object becomes a "var" line listing the init facts whose first
 * argument it is, and :goal becomes a final Goal transition. convertFile reads the file as one
 * space-joined string, convert splits the text after "define" into top-level elements and builds
 * the lines, and write prints them. Elements are handled in input order, so :objects must precede
 * :init, and :init must precede :goal, for facts to reach the object lines and the goal.
 */
package pelleren;

import java.io.BufferedReader;
import java.io.BufferedWriter;
import java.io.File;
import java.io.FileReader;
import java.io.FileWriter;
import java.io.PrintWriter;
import java.util.StringTokenizer;
import java.util.Vector;

public class PDDLConverter {
    private String problemName;
    private String domainName;
    /**
     * Set by the :goal element; while it is null, convert adds no goal line.
     */
    private String goal;
    /** A conjunction: "and" as the first word inside the brackets */
    private static final String AND = "\\(\\s*and[\\s(].*";
    
    /**
     * Turns PDDL literals into comma-joined terms: elements "at ?x ?y", "not (clear ?b)" and
     * "handempty" give "at(x,y),not_clear(b),handempty".
     */
    private String conditions(String in){
	int first = 1;
	String cond = new String();	
	BracketedListTokenizer sp = new BracketedListTokenizer(in);
	while (sp.hasMoreElements()) {
	    String tmp = sp.nextElement().trim();
	    if (tmp.length() > 0){
		if (first == 0) cond = cond.concat(",");
		first = 0;
		// A negated literal gets the prefix not_ and is cut down to the text inside its first pair
		// of brackets.
		if (tmp.matches("not[\\s(].*")) {
		    cond = cond.concat("not_");
		    tmp = tmp.substring(tmp.indexOf("(")+1,tmp.indexOf(")")).trim();
		}
		// The predicate name is everything before the first space; the space added here ends the
		// name of a literal without arguments.
		tmp = tmp.concat(" ");
		cond = cond.concat(tmp.substring(0,tmp.indexOf(" ")).trim());
		// Splitting on both '?' and space drops the variable marker; a literal without arguments
		// gets no brackets.
		StringTokenizer st = new StringTokenizer(tmp.substring(tmp.indexOf(" ")).trim(),"? ");		
		int firstParam = 1;
		while(st.hasMoreTokens()){		    
		    String itm = st.nextToken().trim();
		    if (itm.length() > 0){
			if (firstParam != 0){
			    cond = cond.concat("(");
			}
			if (firstParam == 0) cond = cond.concat(",");
			firstParam = 0;
			cond = cond.concat(itm);
		    }
		}//while
		if (firstParam == 0) cond = cond.concat(")");
	    }//if
	}//while
	return cond;
    }//conditions
    
    /**
     * An exception from reading, converting or writing is caught and reported through printMsg, so
     * a malformed file gives a message instead of ending a batch.
     */
    public void convertFile(String iFile, String oFile){	
	try {
	    write(convert(read(iFile)),oFile);
	} catch (Exception e){
	    printMsg("Failed to convert "+iFile+" to "+oFile+" : "+e.getMessage());
	}	    
    }//convertFile
    
    public String[] convert(String in){
	Vector actions = new Vector();
	Vector objects = new Vector();
	Vector obj = new Vector();
	// Init facts that no listed object holds, written as the initial state of the Goal.
	String init = new String();
	// Everything between "define" and the last closing bracket is split into elements, each
	// dispatched on its leading keyword.
	String preDef = in.substring(in.indexOf("define")+6,in.lastIndexOf(")")).trim();	
	BracketedListTokenizer sp = new BracketedListTokenizer(preDef);
	while (sp.hasMoreElements()) {
	    String steps = sp.nextElement();
	    if (steps.startsWith(":action")){
		int startIndex = steps.indexOf(":action")+7;
		// The action name runs from ":action" to the next colon, normally that of :parameters.
		String act = new String(steps.substring(startIndex,steps.indexOf(":",startIndex)).trim());
		act = act.concat(params(steps)+" : "); //add parameters
		act = act.concat(preCond(steps)+" |- "+postCond(steps));
		actions.addElement(act);
	    }
	    else if (steps.startsWith("domain")) {
		domainName = steps.substring(6).trim();
	    }
	    else if (steps.startsWith(":domain")) {
		domainName = steps.substring(7).trim();
	    }
	    else if (steps.startsWith("problem")) {
		problemName = steps.substring(7).trim();
	    }
	    else if (steps.startsWith(":objects")){
		int first = 0;
		// A "-" marks the next token as a type, which is skipped, so "a b - block c" lists a, b
		// and c.
		StringTokenizer st = new StringTokenizer(steps.substring(8)," ");
		while(st.hasMoreTokens()){		    
		    String tmp = st.nextToken().trim();
		    if (tmp.length() > 0){
			if (first != 0) {first=0; continue;} //get type
			if (tmp.equals("-")){first = 1; continue;} //next is type
			objects.addElement(tmp);
			obj.addElement(new String("var "+tmp+" : "));
		    }
		}
	    }
	    else if (steps.startsWith(":init")) {
		// Sized by the objects seen so far; tells whether an object line needs a comma before its
		// next fact.
		boolean [] isEmpty = new boolean [obj.size()];
		for (int i=0; i < isEmpty.length; i++) isEmpty[i] = true;
		BracketedListTokenizer initSp = new BracketedListTokenizer(steps.substring(5).trim());
		while (initSp.hasMoreElements()) {
		    String tmp = initSp.nextElement();	    
		    if (tmp.length() > 0){
			StringTokenizer st = new StringTokenizer(tmp," ");
			String type = st.nextToken();
			// The first argument of an init fact names the object it is attached to. A fact
			// without arguments, or on a name not listed in :objects, goes to the initial state.
			int index = st.hasMoreTokens() ? objects.indexOf(st.nextToken()) : -1;
			if (index == -1) {
			    if (init.length() > 0) init = init.concat(",");
			    init = init.concat(conditions("("+tmp+")"));
			    continue;
			}
			// The first argument names the owner and is not written again: with objects a and b,
			// "on a b" turns "var a : " into "var a : on(b)".
			String oStr = (String)obj.elementAt(index);
			if (!isEmpty[index]) oStr = oStr.concat(",");
			isEmpty[index] = false;
			oStr = oStr.concat(type);
			int first=1;
			while (st.hasMoreElements()) {
			    if (first != 0){
				oStr = oStr.concat("(");
				first = 0;
			    }
			    else {
				oStr = oStr.concat(",");
			    }
			    oStr = oStr.concat(st.nextToken());
			}
			if (first == 0) oStr = oStr.concat(")");
			obj.setElementAt(oStr,index);
		    }		    
		}
	    }
	    else if (steps.startsWith(":goal")){
		String goalStr = steps.substring(5,steps.length()).trim();
		// Keeps the body of a top-level "and"; a single literal is passed through as it is.
		if (goalStr.matches(AND))
		    goalStr = goalStr.substring(goalStr.indexOf("and")+3,goalStr.lastIndexOf(")")).trim();
		// The goal is written as a transition whose preconditions are the init facts that no
		// object holds and whose effects end with ",_".
		goal = new String("Goal() : "+(init.length() > 0 ? init+" " : "")+"|- "+conditions(goalStr)+",_");		
	    }
	}//while
	// Output order is object lines, then actions, then the goal as the last entry.
	int eqLength = actions.size()+obj.size();
	if (goal != null) eqLength++;
	String [] output = new String [eqLength];
	for (int i=0; i < obj.size(); i++)
	    output[i] = (String)obj.elementAt(i);
	for (int i=0; i < actions.size(); i++)
	    output[i+obj.size()] = (String)actions.elementAt(i);
	if (goal != null)
	    output[output.length-1] = goal;
	return output;
    }//convert
    
    public static void main(String [] args){
	//test code
	String dir = "/home/planner/RAPSdev/pddl";
	File f;
	try {
	    if (!(f = new File(dir)).isDirectory()) {
		System.out.println("No directory : "+dir);
		return;
	    }
	} catch (Exception e){
	    System.out.println("Failed to open directory : "+dir);
	    return;
	}	
	String [] files = f.list();
	for (int i=0; i < files.length; i++){
	    // A fresh converter per file keeps one file's goal from carrying into the next.
	    PDDLConverter ll = new PDDLConverter();
	    // "p01.pddl" becomes "p01.ll"; a name with no dot, or whose only dot is first, is kept
	    // whole.
	    int k = files[i].lastIndexOf(".");
	    if (k <= 0) k = files[i].length();
	    ll.convertFile(dir+"/"+files[i],"/home/planner/RAPSdev/ll/"+files[i].substring(0,k)+".ll"); 	    
	    files[i] = new String(dir+"/"+files[i]);	    
	}//for
    }//main
    
    /**
     * Reads the list between ":parameters" and the next colon and keeps the names: "(?x - block
     * ?y)" gives "(x,y)", an empty list gives "()".
     */
    private String params(String act){
	int start = act.indexOf(":parameters")+11;
	String paraStr = act.substring(start,act.indexOf(":",start)).trim();
	paraStr = paraStr.substring(paraStr.indexOf("(")+1,paraStr.indexOf(")"));
	String prms = new String("(");	
	int first = 1;
	StringTokenizer st = new StringTokenizer(paraStr,"?");
	while(st.hasMoreTokens()){
	    String tmp = st.nextToken();
	    if (tmp.trim().length() > 0){
		String id;
		// Text from a piece's last hyphen on is its type and is removed.
		if (tmp.lastIndexOf("-") != -1)
		    id = tmp.substring(0,tmp.lastIndexOf("-")).trim();
		else
		    id = tmp.trim();
		if (first == 0) prms = prms.concat(",");    
		prms = prms.concat(id);
		first = 0;
	    }
	}
	prms = prms.concat(")");	
	return prms;
    }//params 
    
    private String postCond(String act){
	// The effect runs to the end of the action element, so :effect must be the action's last
	// keyword.
	String post = act.substring(act.indexOf(":effect")+7,act.length()).trim();	
	// A top-level "and" is unwrapped so conditions sees its literals one by one.
	if (post.matches(AND))
	    post = post.substring(post.indexOf("and")+3,post.lastIndexOf(")")).trim();
	return conditions(post);
    }//postCond
    
    private String preCond(String act){
	// The precondition ends at the next colon, so another keyword such as :effect must follow it.
	int start = act.indexOf(":precondition")+13;
	String pre = act.substring(start,act.indexOf(":",start)).trim();	
	if (pre.matches(AND))
	    pre = pre.substring(pre.indexOf("and")+3,pre.lastIndexOf(")")).trim();
	return conditions(pre);
    }//preCond
    
    public void printMsg(String msg){
	System.out.println(msg);
    }//printMsg
    
    /**
     * Trimmed non-empty lines are joined, each after one space, so the file becomes one line
     * starting with a space.
     */
    public String read(String file) throws Exception {
	String inStr = new String();
	
	BufferedReader in = new BufferedReader(new FileReader(file));
	String line;
	while ((line = in.readLine( )) != null) {
	    line = line.trim();	    
	    if (line.length() > 0) 	    
		inStr = inStr.concat(" "+line);	    
	}
	in.close(); 
	return inStr;
    }//read

    public void write(String [] str, String file) throws Exception {
	PrintWriter out = new PrintWriter(new BufferedWriter(new FileWriter(file)));
	for (int i=0; i < str.length; i++) out.println(str[i]);
	out.close();    	
    }//write
    
}//PDDLConverter
