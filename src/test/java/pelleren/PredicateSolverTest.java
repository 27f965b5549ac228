/*
 * Checks that generate-and-test, unification and CSP unification bind skeleton-plan arguments to
 * the right facts, back up when a binding fails later, and handle free _ arguments. It also checks
 * that adaptive reasoning proposes the missing fact, or reports that there is none. Wherever the
 * methods are compared, generate-and-test gives the reference.
 */
package pelleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static pelleren.Proofs.*;

import java.util.Vector;

import org.junit.Test;

/** The parameter solver, run through Coordinator on the skeleton plans it is handed. */
public class PredicateSolverTest {

	/**
	 * Object a carries two facts of one name, P(a,b) and P(a,d). Only P(a,d) yields R(a,d), and
	 * Drop consumes the other fact, since the goal lists R(a,d) alone.
	 */
	private static final String[] TWO_FACTS_OF_ONE_NAME = { "var a : P(b), P(d)", "var b :", "var d :",
			"Use(x,y) : P(x,y) |- R(x,y)", "Drop(x,y) : P(x,y) |-", "Goal() : |- R(a,d)" };

	@Test
	public void bothMethodsFindTheFactWithTheRightArguments() {
		assertEquals("Use(a, d)[]; Drop(a, b)[]", finals(prove(TWO_FACTS_OF_ONE_NAME, FORWARD_DF, GENERATE_AND_TEST)).firstElement());
		assertEquals("Use(a, d)[]; Drop(a, b)[]", finals(prove(TWO_FACTS_OF_ONE_NAME, FORWARD_DF, UNIFICATION)).firstElement());
	}

	@Test
	public void unificationBacktracksAGoalConflictAtTheLastStep() {
		String[] spec = { "var a : P(b)", "var c : P(d)", "var b :", "var d :", "Use(x,y) : P(x,y) |- R(x,y)",
				"Drop(x,y) : P(x,y) |-", "Goal() : |- R(c,d)" };
		// Binding Use to a's fact would produce R(a,b), which fails the goal only after Drop. The
		// solver must then back up to Use(c, d).
		assertEquals("Use(c, d)[]; Drop(a, b)[]", finals(prove(spec, FORWARD_DF, UNIFICATION)).firstElement());
	}

	@Test
	public void unificationGoesOnPastBindingsWithoutFacts() throws Exception {
		String[] spec = { "var a : ON(b)", "var b :", "var c : ON(d), ON(b)", "var d :",
				"Act(x,y) : ON(x,y), ON(x,_) |- DONE(x)", "Goal() : |- DONE(c), _" };
		// Act needs two ON facts of the same x, and only c has two. The bindings tried for a find
		// no second fact, so unification must go on to c and list exactly what generate-and-test
		// lists.
		assertEquals(finals(proveAll(spec, FORWARD_DF, GENERATE_AND_TEST)), finals(proveAll(spec, FORWARD_DF, UNIFICATION)));
		String[] constant = { "var a : Q", "Use(x) : P(x) |- R(x)", "Goal() : P(a) |- R(a), _" };
		// a holds Q but no P, and only the goal's left side supplies P(a). The search must end on
		// its own rather than run to its time limit.
		Coordinator c = prove(constant, FORWARD_DF, UNIFICATION);
		assertTrue("the search waited for its time limit", c.getTT() < 10000);
	}

	@Test
	public void adaptiveReasoningProposesTheMissingFact() throws Exception {
		String[] spec = { "var a : BOX", "var b : TOP", "Grasp(x) : BOX(x), TOP(x) |- HELD(x)", "Goal() : |- HELD(a)" };
		Coordinator c = new Coordinator();
		// The trailing true turns on adaptive reasoning. a holds BOX, but the only TOP fact sits
		// on b, so the proposal adds TOP with argument a.
		c.startProving(spec, 20, 3, true, true, 0, FORWARD_DF, false, false, UNIFICATION, 30, true);
		Vector proposals = c.getModifications();
		Modification m = (Modification) ((ModifiedSolution) proposals.firstElement()).modifs.firstElement();
		assertEquals("TOP", m.pred.name);
		assertEquals("[a]", m.pred.arguments.toString());
		spec = new String[] { "var a : BOX", "var c : ON(d)", "var d :", "Grasp(x) : BOX(x), ON(x,_) |- HELD(x)",
				"Goal() : |- HELD(a)" };
		c = new Coordinator();
		c.startProving(spec, 20, 3, true, true, 0, FORWARD_DF, false, false, UNIFICATION, 30, true);
		m = (Modification) ((ModifiedSolution) c.getModifications().firstElement()).modifs.firstElement();
		// The proposed fact keeps the precondition's free argument, giving ON with arguments a and
		// _.
		assertEquals("ON[a, _]", m.pred.name + m.pred.arguments);
	}

	@Test
	public void adaptiveReasoningEndsWhenNoRepairIsAvailable() {
		String[] spec = { "var a : P(b)", "var c : P(d)", "var b : Q", "var d : Q", "Use(x,y) : P(x,y), Q(y) |- R(x,y)",
				"Goal() : |- R(a,d), R(c,b)" };
		// The second fails at an action whose preconditions have no arguments.
		String[] noArguments = { "var a : BOX", "var b : TOP", "Grasp(x) : BOX(x) |- HELD(x), READY", "Finish() : READY |- OK",
				"Goal() : |- HELD(b), OK, _" };
		// Each spec must end before the time limit and make getModifications throw with the
		// message checked below. fail throws an AssertionError, which catch (Exception) does not
		// take, so a returned proposal fails the test.
		for (String[] s : new String[][] { spec, noArguments }) {
			Coordinator c = new Coordinator();
			c.startProving(s, 20, 3, true, true, 0, FORWARD_DF, false, false, UNIFICATION, 30, true);
			assertTrue("the search waited for its time limit", c.getTT() < 10000);
			try {
				c.getModifications();
				fail("modifications proposed");
			} catch (Exception e) {
				assertEquals("No modifications available", e.getMessage());
			}
		}
	}

	@Test
	public void freePreconditionsOfSeveralPredicatesAreBound() {
		String[] spec = DISCOVERY.clone();
		// Fill is widened to three free preconditions, so its bracket must list three bindings.
		// The unchanged Fill below lists the two IN objects in either order.
		spec[5] = "Fill() : IN(_)^2, NEAR(_) |- FULL, MOVE_OK";
		String plan = (String) finals(prove(spec, FORWARD_DF, UNIFICATION)).firstElement();
		assertTrue(plan, plan.matches(".*; Fill\\(\\)\\[., ., .\\]"));
		plan = (String) finals(prove(DISCOVERY, FORWARD_DF, UNIFICATION)).firstElement();
		assertTrue(plan, plan.endsWith("Fill()[x, y]") || plan.endsWith("Fill()[y, x]"));
	}

	@Test
	public void cspUnificationInstantiatesTheSkeleton() throws Exception {
		String plan = (String) finals(prove(DISCOVERY, FORWARD_DF, CSP_UNIFICATION)).firstElement();
		assertTrue(plan, plan.matches(
				"MoveTo\\(x\\)\\[\\]; Get\\(x\\)\\[\\]; MoveTo\\(y\\)\\[\\]; Examine\\(y\\)\\[\\]; Get\\(y\\)\\[\\]; Fill\\(\\)\\[(x, y|y, x)\\]"));
		Coordinator c = prove(TIMETABLE, FORWARD_DF, CSP_UNIFICATION);
		String skeleton = (String) skeletons(c).firstElement();
		plan = (String) finals(c).firstElement();
		// Removing each argument list, bracket and semicolon must give back the skeleton. For
		// example, Get(x)[]; Fill()[x, y] becomes Get Fill.
		assertEquals(skeleton, plan.replaceAll("\\([^)]*\\)\\[[^]]*\\];?", ""));
		assertTrue(plan, plan.startsWith("ValidFirstTime(p"));
		String[] grasp = { "var a : PREPARED, ON(b)", "var b :", "Grasp2(x, y) : PREPARED(x), ON(x, y) |- HOLDING(x)",
				"Goal() : |- HOLDING(a)" };
		// ON(b) listed under a stands for ON(a,b), so Grasp2 binds y to b.
		assertEquals("Grasp2(a, b)[]", finals(prove(grasp, FORWARD_DF, CSP_UNIFICATION)).firstElement());
		// A precondition with a free argument is not deleted with the action's arguments.
		String[] onAny = { "var a : P, Q(c)", "var c :", "Use(x) : P(x), Q(x,_) |- R(x)", "Goal() : |- R(a), _" };
		assertEquals("Use(a)[c]", finals(prove(onAny, FORWARD_DF, CSP_UNIFICATION)).firstElement());
	}

	@Test
	public void freeArgumentsOnTheRightFollowTheFreePreconditionsInEveryMethod() throws Exception {
		// Free arguments on the right side each take a slot of their own, and range over all variables.
		String[] free = { "var a : Q", "var b : R", "Move() : Q(_), R(_) |- S(_), T(_)", "Done(x) : T(x) |- DONE(x)",
				"Goal() : |- DONE(b), _" };
		String[] onlyRight = { "var a : Q", "var b : R", "Move() : Q(_) |- T(_)", "Done(x) : T(x) |- DONE(x)",
				"Goal() : |- DONE(b), _" };
		for (String[] spec : new String[][] { free, onlyRight }) {
			// Generate-and-test must list two plans for free and one for onlyRight. Unification,
			// CSP unification and the embedded search must each list exactly these plans in the
			// same order.
			Vector expected = finals(proveAll(spec, FORWARD_DF, GENERATE_AND_TEST));
			assertEquals(spec == free ? 2 : 1, expected.size());
			assertEquals(expected, finals(proveAll(spec, FORWARD_DF, UNIFICATION)));
			assertEquals(expected, finals(proveAll(spec, FORWARD_DF, CSP_UNIFICATION)));
			assertEquals(expected, finals(proveAll(spec, FDF_EMB_UNIF, UNIFICATION)));
		}
	}

	@Test
	public void everyMethodGoesOnAfterASkeletonWithoutFinalPlans() throws Exception {
		Coordinator c = proveAll(ROBOT, FORWARD_DF, UNIFICATION);
		Vector skeletons = skeletons(c), finals = finals(c);
		// More than one skeleton must be listed, so each solver has to go on past the first
		// skeleton. The two other solvers must list the same skeletons and the same number of
		// final plans.
		assertTrue(skeletons.size() > 1 && finals.size() > 0);
		for (int csp : new int[] { GENERATE_AND_TEST, CSP_UNIFICATION }) {
			c = proveAll(ROBOT, FORWARD_DF, csp);
			assertEquals(skeletons, skeletons(c));
			assertEquals(finals.size(), finals(c).size());
		}
	}
}
