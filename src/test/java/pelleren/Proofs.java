/*
 * Holds the example specs the tests share, plus helpers that start a Coordinator search and read
 * its listed plans back as plain strings. prove passes a time limit to startProving and returns
 * the coordinator. proveAll starts without a limit, polls the planner's thread and then halts the
 * search. skeletons and finals read the coordinator's lists until they are empty and keep only the
 * plan part of each line.
 */
package pelleren;

import java.util.Vector;

/** Runs specs through Coordinator as the command-line benchmarker does, and the example specs. */
class Proofs {

	/**
	 * In these specs, var names an object and its facts, and an action line reads name :
	 * preconditions |- effects. ^n repeats a token n times, and Goal gives the start marking left
	 * of |- and the goal right of it.
	 */
	static final String[] CONSUMER = { "Consume() : OUT^3 |- OK", "Process() : IN |- OUT", "Goal() : IN^3 |- OK" };

	static final String[] DISCOVERY = { "var x : BOX", "var y : UO", "Get(x) : BOX(x), NEAR(x) |-  IN(x), MOVE_OK",
			"MoveTo(x) : MOVE_OK |- NEAR(x)", "Examine(x) : UO(x), NEAR(x) |- BOX(x), NEAR(x)",
			"Fill() : IN(_)^2 |- FULL", "Goal() : MOVE_OK |- FULL, MOVE_OK" };

	static final String[] TIMETABLE = { "var m8 : FIRST", "var m9 : AFTER(m8)", "var t10 : FIRST",
			"var t11 : AFTER(t10)", "var r112 : FREE(m8), FREE(t10)", "var r113 : FREE(m9), FREE(t11)",
			"var p1 : AVAIL(m8), AVAIL(m9)", "var p2 : AVAIL(t10), AVAIL(t11)", "var c7B : LECT(lec1)^3",
			"var c9A : LECT(lec2)", "var lec1 : PROVBY(p1), PROVBY(p2), PROVBY(p1)", "var lec2 : PROVBY(p2)",
			"ValidFirstTime(x,y) : AVAIL(x,y), FIRST(y) |- VALID(y,x), DONE(x,y)",
			"ValidNextTime(x,y,z) : DONE(x,y), AFTER(z,y), AVAIL(x,z) |- VALID(z,x), DONE(x,y)",
			"Reserve(x,y,z) : FREE(x,y), VALID(y,z) |- RESP(z,y)",
			"SetLecture(x,y,z) : RESP(x,y), PROVBY(z,x) |- RESL(z)",
			"SetClass(x,y) : RESL(y), LECT(x,y), DONE(_,_) |- OK", "SetClass2(x,y) : RESL(y), LECT(x,y) |- OK",
			"Goal() : |- OK^4" };

	static final String[] ROBOT = { "var a : BOX, ON(b), TOP", "var b : BOX, ON(c)", "var c : UO", "var t : TARGET^3",
			"Examine(x) : NEAR(x), UO(x) |- NEAR(x), BOX(x)", "MoveTo(x) : MOVE_OK |- NEAR(x)",
			"MoveAway(x) : NEAR(x) |- MOVE_OK", "PrepareToGrasp(x) : NEAR(x), BOX(x), TOP(x) |- PREPARED(x)",
			"Grasp(x) : EMPTY, PREPARED(x) |- HOLDING(x), MOVE_OK",
			"Grasp2(x, y) : EMPTY, PREPARED(x), ON(x, y) |- HOLDING(x), TOP(y), MOVE_OK",
			"PutXToY(x, y) : NEAR(y), HOLDING(x), TOP(y) |- ON(x,y), TOP(x), MOVE_OK",
			"Drop2(x, y) : HOLDING(x), NEAR(y), TARGET(y) |- GROUNDED(x), MOVE_OK, EMPTY",
			"Drop(x) : HOLDING(x) |- GROUNDED(x), MOVE_OK, EMPTY", "TaskFinished() : GROUNDED(_)^3 |- FINISHED",
			"Goal() : EMPTY, MOVE_OK |- MOVE_OK, FINISHED, EMPTY" };

	/** Search methods and solver methods by their index in the main window. */
	static final int FORWARD_DF = 0, FORWARD_BF = 1, BACKWARD_DF = 2, BACKWARD_BF = 3, FDF_EMB_UNIF = 5;
	static final int GENERATE_AND_TEST = 0, UNIFICATION = 1, CSP_UNIFICATION = 2;

	/** Proves until the first final plan, collapsing and state memorisation on, at most 30 s. */
	static Coordinator prove(String[] spec, int searchMethod, int csp, int heuristics, int depth, boolean ground,
			boolean abstraction) {
		Coordinator c = new Coordinator();
		// The arguments go in startProving's order: spec, depth, 3, the two booleans for
		// collapsing and state memorisation, heuristics, search method, grounding, abstraction,
		// solver and time limit.
		c.startProving(spec, depth, 3, true, true, heuristics, searchMethod, ground, abstraction, csp, 30);
		return c;
	}

	static Coordinator prove(String[] spec, int searchMethod, int csp) {
		return prove(spec, searchMethod, csp, 0, 20, false, false);
	}

	/** Searches for every plan as the main window's Start does with its defaults, at most 30 s. */
	static Coordinator proveAll(String[] spec, int searchMethod, int csp) throws InterruptedException {
		Coordinator c = new Coordinator();
		c.startProving(spec, 20, 5, true, true, 0, searchMethod, false, false, csp);
		// Polls every 100 ms for up to 300 rounds, about 30 s, and stops early once the planner's
		// thread field is null. haltProving then ends any search still running.
		for (int i = 0; i < 300 && c.planner.thread != null; i++)
			Thread.sleep(100);
		c.haltProving();
		return c;
	}

	/** The plans that the coordinator listed, without their statistics. */
	static Vector skeletons(Coordinator c) {
		Vector plans = new Vector();
		// Reads through hasMoreSkelPlans and nextSkelPlan until nothing is left.
		while (c.hasMoreSkelPlans())
			plans.addElement(plan(c.nextSkelPlan()));
		return plans;
	}

	static Vector finals(Coordinator c) {
		Vector plans = new Vector();
		while (c.hasMoreFinalPlans())
			plans.addElement(plan(c.nextFinalPlan()));
		return plans;
	}

	private static String plan(String line) {
		// Keeps the trimmed text after the last " : ", so "... : Process Process Process Consume"
		// yields only the plan. A line without " : " loses its first two characters, since -1 + 3
		// is 2.
		return line.substring(line.lastIndexOf(" : ") + 3).trim();
	}
}
