/*
 * Reads domain specification lines and fills the shared predicate solver with their contents.
 * parseSpec takes each line either as a "var" declaration or as an action definition "Name(params)
 * : left |- right". It registers variables, predicates and Action objects, and it returns each
 * action rebuilt as normalised text. The Goal action also receives every variable predicate on its
 * left side and sets the solver's constants. The META marker is accepted on a right side only
 * after Goal has been parsed, because the goal flag is never reset. rewriteSpec is a separate pass
 * that turns "!" conjuncts into "#" tokens and adds helper transitions.
 */
package pelleren;

import java.util.Enumeration;
import java.util.StringTokenizer;
import java.util.Vector;

public class SpecParser {

  private PredicateSolver predSolver;
  private boolean meta = false;
  public static final char OF_COURSE = '!';
  public static final char POWER = '^';
  public static final char SYSTEM = '#';
  public static final String F_SEP = ":";
  public static final String C_SEP = ",";
  public static final String D_SEP = "|";
  public static final String INFER = "|-";
  public static final String GOAL = "Goal";
  public static final String VAR = "var";
  public static final String RB = ")";
  public static final String LB = "(";
  public static String META = "_";
  private boolean goal = false;
  public static String LOGPREF = "__";

  /**
   * For each left "!" name, two helper transitions are added. For action "A", name "p" and index 0
   * they are "A#L1 : |- #p_L0" and "A#L2 : p, #p_L0 |- #p_L0". The token name must match the one
   * replaceOC wrote with option "_L".
   */
  private void addLeftOC(Vector spec, Vector ocnames, String actionName,
      int index) {
    for (int i=0; i < ocnames.size(); i++) {
			String ocn = new String((String)ocnames.elementAt(i));
		spec.addElement(new String(actionName +
        SYSTEM + "L1" + " " + F_SEP + " " + INFER + " " + SYSTEM+ ocn + "_L" +
        index));
		spec.addElement(new String(actionName + SYSTEM + "L2" + " " +
        F_SEP + " " + ocn + C_SEP + " " + SYSTEM+ ocn + "_L" + index + " " + INFER +
        " " + SYSTEM+ ocn + "_L" +	index));
    }
  }

  /**
   * For each right "!" name, two helpers are added. For action "A", name "p" and index 0 they are
   * "A#R1 : #p_R0 |- " and "A#R2 : #p_R0 |- #p_R0, p".
   */
  private void addRightOC(Vector spec, Vector ocnames, String actionName,
      int index) {
    for (int i=0; i < ocnames.size(); i++) {
      String ocn = new String((String)ocnames.elementAt(i));
      spec.addElement(new String(actionName + SYSTEM + "R1" +	" " + F_SEP +
        " " + SYSTEM+ ocn + "_R" + index + " " + INFER + " "));
      spec.addElement(new String(actionName + SYSTEM + "R2" +	" " + F_SEP +
        " " + SYSTEM+ ocn + "_R" + index + " " + INFER + " " + SYSTEM+ ocn + "_R"
        + index + C_SEP + " " + ocn));
    }
  }

  /**
   * A variable is taken as declared exactly when the solver's variables map holds a non-null entry
   * for the name.
   */
  private boolean existsVariable(String variable) {
    if (predSolver.variables.get(variable) == null) return false;
    return true;
  }

  /**
   * The text is split on commas, each token is trimmed, and tokens that are blank after trimming
   * are dropped. "x, ,y" gives [x, y], and an empty string gives an empty vector.
   */
  private Vector extractArgs(String argStr) {
    Vector result = new Vector();
    StringTokenizer st = new StringTokenizer(argStr, C_SEP);
    while (st.hasMoreTokens()) {
      String tok = st.nextToken().trim();
      if (tok.length() > 0) result.addElement(tok);
    }
    return result;
  }

  /**
   * Every pair is compared, so an empty or one-element vector gives false.
   */
  private boolean hasDuplicates(Vector v) {
    for (int i = 0; i < v.size()-1; i++) {
      for (int j = i + 1; j < v.size(); j++) {
        if (((String)v.elementAt(i)).equals(v.elementAt(j))) return true;
      }
    }
    return false;
  }

  private boolean includesOfCourse(String s) {
    if (s.indexOf(OF_COURSE) != -1) return true;
    return false;
  }

  private boolean includesPower(String s) {
    if (s.indexOf(POWER) != -1) return true;
    return false;
  }

  /**
   * This either returns true or throws, so a false result never reaches the caller. "!p" and "p^3"
   * pass. "q!p", "!p^2", "^3", "p^" and "p^-1" each throw with their own message.
   */
  private boolean legalConjunct(String s) throws Exception {
    int pw;
		if (s.length() == 0) throw new Exception("Empty conjunction");
    if (s.indexOf(SYSTEM) != -1) throw new Exception("String " + SYSTEM + " not allowed in conjunct");
    if (s.indexOf(OF_COURSE) != s.lastIndexOf(OF_COURSE)) throw new Exception(
    	"More than one " + OF_COURSE + " operator is not allowed per conjunct");
    if (s.indexOf(OF_COURSE) > 0) throw new Exception("" + OF_COURSE +
      " operator is allowed only in the beginning of conjunct");
    if ((s.indexOf(OF_COURSE) != -1) && (s.indexOf(POWER) != -1))
			throw new Exception(POWER + " and " + OF_COURSE +
			" are not allowed to co-exist in the same conjunct");
		if ((pw = s.indexOf(POWER)) >  -1) {
      if (pw == 0) throw new Exception("" + POWER +
        " cannot be before name of conjunct");
      try {
				// Everything after the first "^" must parse as an int. A parse failure is rethrown
				// as a plain Exception.
				int i = Integer.parseInt(s.substring(pw + 1));
				if (i < 0) throw new Exception("An integer number after " + POWER +
				  " can not be negative");
      }
      catch (NumberFormatException e) { throw new Exception("Not valid integer number after " +
        POWER); }
    }
    return true;
  }

  public SpecParser(PredicateSolver aPredSolver) {
    predSolver = aPredSolver;
  }

  /**
   * The header is the text before the first ":", and it must contain "(" before ")". A definition
   * with no parameters therefore still needs "()". Duplicate parameter names are rejected. The
   * formula is split at the first "|-", and each side is parsed into the Action's delete and add
   * lists. The text that comes back is the name followed by the rebuilt sides.
   */
  private String parseActionDef(String def) throws Exception {
    String actionDef = new String();
    Action action;
    int colonIndex = def.indexOf(F_SEP);
    if (colonIndex < 1) throw new Exception("Missing " + F_SEP);
    String actionTag = def.substring(0, colonIndex);
    int leftB = actionTag.indexOf(LB);
    int rightB = actionTag.indexOf(RB);
    if (leftB >= 0 && rightB >= 0 && leftB <= rightB) {
      Vector parameters =
				extractArgs(actionTag.substring(leftB + 1, rightB).trim());
      if (!hasDuplicates(parameters)) {
        action = new Action(actionTag.substring(0, leftB).trim(),
				parameters.size());
				action.sign = parameters;
      }
      else throw new Exception("Duplicate arguments in the parameter list");
    }
    else throw new Exception("Wrong brackets");
    actionDef = actionDef.concat(action.name + " " +	F_SEP + " ");
    // The length after the header lets the Goal branch tell whether the left side wrote anything,
    // so that the comma before the variable predicates is only added when needed.
    int firstIndex = actionDef.length();
    String formulaStr = def.substring(colonIndex + 1);
    int inferIndex = formulaStr.indexOf(INFER);
    if (inferIndex < 0) throw new Exception("Missing " + INFER);
    String leftSign = formulaStr.substring(0, inferIndex).trim();
    actionDef = parseFormula(action, leftSign, actionDef, false);
    if (action.name.equals(GOAL)) {
      goal = true;
      String varStr = varPropList();
      if ((varStr.length() > 0) && (actionDef.length() > firstIndex))
				actionDef = actionDef.concat(", ");
      actionDef = actionDef.concat(varStr);
      // The solver's constants become the predicates on Goal's left side, taken from the delete
      // list after parsing.
      predSolver.constants = toPredList(action.deleteVector);
    }
    actionDef = actionDef.concat(" " + INFER + " ");
    String rightSign = formulaStr.substring(inferIndex + INFER.length()).trim();
    actionDef = parseFormula(action, rightSign, actionDef, true);
    // Parameters must all be used, and only then is the action optimised and stored under its
    // name.
    if (action.notUsedParams()) throw new Exception("Unused parameters");
    action.optimise();
    predSolver.actions.put(action.name, action);
    return actionDef;
  }

  /**
   * The predicates of one disjunct are parsed. Each one must be accepted by the solver, is added
   * to the add list or the delete list, and is written back with a "!" prefix and a "^n" suffix
   * when the multiplicity is above 1. The comma state is local, so the separators restart for each
   * disjunct.
   */
  private String parseDisjunct(Action action, String disjunct, String spec,
  boolean add) throws Exception {
    int firstIndex = 0;
    PredListParser predListParser = new PredListParser(disjunct);
    while (predListParser.hasMorePredicates()) {
      Predicate pred = predListParser.nextPredicate();
      // META can appear only on a right side once Goal has been seen. It turns on the solver's
      // meta mode and is echoed into the text without being added to the action.
      if (pred.name.equals(META)) {
        if (add && goal) {
          predSolver.setMeta(true);
          meta = true;
          if (firstIndex != 0) spec = spec.concat(", ");
          spec = spec.concat(pred.name);
          firstIndex = 1;
          continue;
        }
        else throw new Exception(META + " in a wrong place");
      }
      if (!predSolver.addPredicate(pred)) throw new Exception(
        "Bad predicate: " + pred.name);
      if (add) action.addPredToAdd(pred);
      else action.addPredToDelete(pred);
      if (firstIndex != 0) spec = spec.concat(", ");
      if (pred.ofcourse) spec = spec.concat("" + OF_COURSE);
      spec = spec.concat(pred.name);
      if (pred.mult > 1) spec = spec.concat("" + POWER + pred.mult);
      firstIndex = 1;
    }
    return spec;
  }

  /**
   * The input here is already one side of "|-", so "|" only separates disjuncts. Blank disjuncts
   * are skipped. The rest are joined with " | ", and all of their predicates go into the same list
   * of the action.
   */
  private String parseFormula(Action action, String formula, String spec,
      boolean add) throws Exception {
    int firstIndex = 0;
    StringTokenizer st = new StringTokenizer(formula, D_SEP);
    while(st.hasMoreTokens()) {
      String disjunct = st.nextToken().trim();
      if (disjunct.length() == 0) continue;
      if (firstIndex != 0) spec = spec.concat(" " + D_SEP + " ");
      spec = parseDisjunct(action, disjunct, spec, add);
      firstIndex = 1;
    }
    return spec;
  }

  /**
   * Parses the .dom file. Takes the contents of the .dom file as an
   * argument. Outputs an array containing specifications of actions.
   * The second argument determines whether to perform full instantiation.
   *
   * @param 	dom  	An array of strings containing the .dom file.
   * @param 	full	Boolean, determines whether to produce ground program.
   * @return 	An array of strings containing all actions.
   * @exception 	Exception
   */
  public String[] parseSpec(String[] dom, boolean full) throws Exception {
    String[] strArray;
    String spec;
    Vector specification;
    // Null or empty input gives null and not an empty array.
    if (dom == null || dom.length == 0) return null;
    specification = new Vector();
    for (int i=0; i<dom.length; i++){
      // A line counts as a declaration only if it starts with "var" and a space.
      if (dom[i].startsWith(VAR + " ")) {
        spec = dom[i].substring(VAR.length()).trim();
        if (!parseVariable(spec)) return null;
        continue;
      }
      spec = parseActionDef(dom[i]);
      if (spec == null) return null;
      specification.addElement(spec);
    }
    // References are checked only after every line has been read, so a variable may refer to one
    // that is declared later.
    if (!varRefOK()) return null;
    // In full mode the result comes from the solver's ground program, and the text collected above
    // is not used.
    if (full) return new Ground().extractGroundProgram(predSolver);
    strArray = new String[specification.size()];
    for (int i = 0; i < strArray.length; i++) {
      strArray[i] = (String)specification.elementAt(i);
    }
    return strArray;
  }

  /**
   * False is returned for a missing colon, an empty name or a name that is already declared. Each
   * predicate gets the variable's own name inserted as its first argument. Predicates that were
   * added before a rejection stay in the solver, but the variable is only stored once all of them
   * are accepted.
   */
  private boolean parseVariable(String varSpec) {
    int colonIndex = varSpec.indexOf(F_SEP);
    if (colonIndex < 1) return false;
    String varName = new String(varSpec.substring(0, colonIndex).trim());
    if (varName.length() == 0) {
			return false;
		}
    if (predSolver.variables.get(varName) != null) {
      return false;
    }
    String formulaStr = varSpec.substring(colonIndex + F_SEP.length());
    PredListParser predListParser = new PredListParser(formulaStr);
    Variable var = new Variable(varName);
    while (predListParser.hasMorePredicates()) {
      Predicate pred = predListParser.nextPredicate();
      pred.arguments.insertElementAt(varName, 0);
      if (!predSolver.addPredicate(pred)) return false;
      var.addPredicate(pred);
    }
    predSolver.variables.put(var.name, var);
    return true;
  }

	/**
	 * The side is split on "|". A disjunct that is blank after trimming throws. Each remaining
	 * disjunct becomes a vector of checked, trimmed conjuncts that is appended to d.
	 */
	private void processSpec(String spec, Vector d)
	throws Exception {
		Vector perConjuncts = null;
    StringTokenizer st = new StringTokenizer(spec, D_SEP);
		while(st.hasMoreTokens()) {
			String perStr = new String(st.nextToken().trim());
			if (perStr.length() == 0) throw new Exception("Empty disjunction");
			perConjuncts = new Vector();
			StringTokenizer st_per = new StringTokenizer(perStr, C_SEP);
			while (st_per.hasMoreTokens()) {
				String conjunct = new String(st_per.nextToken().trim());
					if (!legalConjunct(conjunct)) throw new Exception("Invalid conjunction");
					perConjuncts.addElement(conjunct);
			}
			d.addElement(perConjuncts);
    }
	}

	/**
	 * The side is rebuilt with each "!" conjunct replaced by a "#" token suffixed with option and
	 * the line index. With option "_R" and i 2, "!p" becomes "#p_R2", and "p" is recorded in
	 * ocnames for the helper transitions.
	 */
	private String replaceOC(Vector disjuncts, String trSpec, Vector ocnames, int i,
	String option) {
		for (int j=0; j<disjuncts.size(); j++) {
			if (j != 0) trSpec = trSpec.concat(" " + D_SEP + " ");
			Vector perConjuncts = (Vector)disjuncts.elementAt(j);
			for (int k = 0; k < perConjuncts.size(); k++) {
				if (k != 0) trSpec = trSpec.concat(", ");
				String conj = (String)perConjuncts.elementAt(k);
				if (includesOfCourse(conj)) {
					trSpec = trSpec.concat(conj.replace(OF_COURSE, SYSTEM) + option + i);
					ocnames.addElement(conj.replace(OF_COURSE, ' ').trim());
				}
				else trSpec = trSpec.concat(conj);
			}
    }
		return trSpec;
	}

	/**
	 * Each line produces its rewritten transition first, then the right helper pairs, then the
	 * left helper pairs. The line index is part of the token names so that each line's tokens are
	 * distinct.
	 */
	public String[] rewriteSpec(String[] dom)
	throws Exception
	{
		// syntax analysis
		Vector trSpecifications = new Vector();
 		for(int i = 0; i < dom.length; i++) {
			String trSpec = new String(dom[i]);

			// determine transition name
			int index = trSpec.indexOf(F_SEP);
			// The name must not be empty, so the first ":" must come after position 0.
			if (index <= 0)
				throw new Exception("Invalid or missing name of transition");
			// remove name of transition from the scanned formula
			String trName = new String(trSpec.substring(0, index).trim());
			if (trName.indexOf(SYSTEM) != -1)
				throw new Exception("" + SYSTEM + " in transition name not allowed");
			String trForm = new String(trSpec.substring(index+1).trim());
			// check start of operator
			index = trForm.indexOf(INFER);
			if (index < 0) {
				throw new Exception("Missing " + INFER + " in specification");
			}

			Vector leftDis = new Vector();
			Vector rightDis = new Vector();
			processSpec(new String(trForm.substring(0, index).trim()), leftDis);
			// The offset of 2 skips the two characters of "|-".
			processSpec(new String(trForm.substring(index+2).trim()), rightDis);

		trSpec = new String(trName + " " + F_SEP + " ");

		Vector leftOCnames = new Vector();
		Vector rightOCnames = new Vector();
		trSpec = replaceOC(leftDis, trSpec, leftOCnames, i, "_L");
		trSpec = trSpec.concat(" " + INFER +" ");
		trSpec = replaceOC(rightDis, trSpec, rightOCnames, i, "_R");
		trSpecifications.addElement (trSpec);

		addRightOC(trSpecifications, rightOCnames, trName, i);
		addLeftOC(trSpecifications, leftOCnames, trName, i);

		} //end_for

		// form output
		String[] strArray = new String[trSpecifications.size()];
		for (int j =0; j < strArray.length; j++)
			strArray[j] = (String)trSpecifications.elementAt(j);

		return strArray;
	}

  /**
   * The matched predicate is taken from each PredMatch entry, in the same order.
   */
  private Vector toPredList(Vector v){
    Vector res = new Vector();
    for(int i = 0; i < v.size(); i++){
      res.addElement(((Action.PredMatch)v.elementAt(i)).p);
    }
    return res;
  }

  public SpecParser() {
  }

  private String varPropList() {
    String result = new String();
    // The flag is true once the first element has been written, which places commas between items.
    boolean written = false;
    // Predicates come out in the order in which the variables map enumerates its keys.
    for(Enumeration e = predSolver.variables.keys(); e.hasMoreElements();) {
      String varName = (String)e.nextElement();
      Variable var = (Variable)predSolver.variables.get(varName);
      for(int i = 0; i < var.predicates.size(); i++) {
        Predicate pred = (Predicate)var.predicates.elementAt(i);
        if (!written) written = true;
        else result = result.concat(", ");
        if (pred.ofcourse) result += OF_COURSE;
        result = result.concat(pred.name);
        if (pred.mult > 1) result += "" + POWER + pred.mult;
      }
    }
    return result;
  }

  /**
   * Every argument of every variable predicate must name a declared variable. The first argument
   * is the variable itself and passes. For "var v: p(w)", a declaration of w is required.
   */
  private boolean varRefOK() {
    for (Enumeration e = predSolver.variables.keys(); e.hasMoreElements();) {
      Variable var = (Variable)predSolver.variables.get(e.nextElement());
      for(int i = 0; i < var.predicates.size(); i++){
        Predicate pred = (Predicate)var.predicates.elementAt(i);
        for(int j = 0; j < pred.arguments.size(); j++) {
          if(!existsVariable((String)pred.arguments.elementAt(j))) return false;
        }
      }
    }
    return true;
  }
}
