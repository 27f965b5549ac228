/*
 * Checks the plans Coordinator lists for forward, backward and breadth-first searches and for
 * embedded unification, together with the heuristic, abstraction and grounding switches, all
 * through the Proofs helpers. Skeletons are compared as bare action names. Final plans are
 * compared as names with argument lists and a bracketed binding list.
 */
package pelleren;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static pelleren.Proofs.*;

import java.util.Collections;
import java.util.Vector;

import org.junit.Test;

/** The skeleton search of the planner, run through Coordinator. */
public class PlannerTest {

	@Test
	public void backwardSearchesPostPlansFromStartToGoal() {
		// Both backward searches must still list the plan in execution order, with Process three
		// times before Consume.
		assertEquals("Process Process Process Consume", skeletons(prove(CONSUMER, BACKWARD_DF, UNIFICATION)).firstElement());
		assertEquals("Process Process Process Consume", skeletons(prove(CONSUMER, BACKWARD_BF, UNIFICATION)).firstElement());
		String plan = (String) finals(prove(DISCOVERY, BACKWARD_DF, UNIFICATION)).firstElement();
		// The final plan must end with two single-argument Get steps and a Fill bound to two
		// objects.
		assertTrue(plan, plan.matches(".*Get\\(.\\)\\[\\].*Get\\(.\\)\\[\\]; Fill\\(\\)\\[., .\\]"));
	}

	@Test
	public void breadthFirstSearchesKeepPlansFoundAtTheDeepestLevel() {
		Coordinator forward = prove(DISCOVERY, FORWARD_BF, UNIFICATION, 0, 5, false, false);
		assertEquals("MoveTo Get MoveTo Examine Get Fill", skeletons(forward).firstElement());
		// Only Direct starts from the start marking Q, because Alt needs P. So at depth 1 Direct
		// is the plan listed.
		String[] alternatives = { "Alt() : P |- G", "Direct() : Q |- G", "Goal() : Q |- G" };
		Coordinator backward = prove(alternatives, BACKWARD_BF, UNIFICATION, 0, 1, false, false);
		assertEquals("Direct", skeletons(backward).firstElement());
	}

	@Test
	public void embeddedUnificationPostsThePlansThatReachTheGoal() throws Exception {
		// Forward depth-first search with separate unification gives the reference list. Sorting
		// both lists makes the comparison independent of the order in which plans are posted.
		Vector expected = finals(proveAll(ROBOT, FORWARD_DF, UNIFICATION));
		Vector plans = finals(proveAll(ROBOT, FDF_EMB_UNIF, UNIFICATION));
		Collections.sort(expected);
		Collections.sort(plans);
		assertEquals(expected, plans);
		plans = finals(proveAll(CONSUMER, FDF_EMB_UNIF, UNIFICATION));
		assertEquals("Process()[]; Process()[]; Process()[]; Consume()[]", plans.firstElement());
		String[] spec = { "var a : PKG", "var b : PKG", "Load(x) : PKG(x), EMPTY |- LOADED(x)",
				"Deliver(x) : LOADED(x) |- DONE(x), EMPTY", "Goal() : EMPTY |- DONE(a), DONE(b), EMPTY" };
		plans = finals(proveAll(spec, FDF_EMB_UNIF, UNIFICATION));
		Collections.sort(plans);
		// Either package can be handled first, so the plans in both orders are expected.
		assertEquals("[Load(a)[]; Deliver(a)[]; Load(b)[]; Deliver(b)[], Load(b)[]; Deliver(b)[]; Load(a)[]; Deliver(a)[]]",
				plans.toString());
		// With a partial goal the search goes on from a goal marking whose facts failed the goal.
		spec = new String[] { "var a : PKG", "var b : PKG", "var c : PKG", spec[2], spec[3],
				"Goal() : EMPTY |- DONE(a), DONE(b), _" };
		plans = finals(proveAll(spec, FDF_EMB_UNIF, UNIFICATION));
		assertTrue(plans.toString(), plans.contains(
				"Load(a)[]; Deliver(a)[]; Load(c)[]; Deliver(c)[]; Load(b)[]; Deliver(b)[]"));
	}

	@Test
	public void aGoalWrittenBeforeTheActionsIsReached() {
		String[] spec = { CONSUMER[2], CONSUMER[0], CONSUMER[1] };
		assertEquals("Process Process Process Consume", skeletons(prove(spec, FORWARD_DF, UNIFICATION)).firstElement());
	}

	@Test
	public void aSecondSearchOnOneCoordinatorCountsOnlyItsOwnPlans() {
		Coordinator c = prove(CONSUMER, FORWARD_DF, UNIFICATION);
		// The call uses the same arguments as prove. getSP must count only the one plan of this
		// second run, not the first run's plan as well.
		c.startProving(CONSUMER, 20, 3, true, true, 0, FORWARD_DF, false, false, UNIFICATION, 30);
		assertEquals(1, c.getSP());
		assertEquals("Process()[]; Process()[]; Process()[]; Consume()[]", finals(c).firstElement());
	}

	@Test
	public void omegaHeuristicExpandsCollapsedNodesFirst() {
		String[] spec = { "Direct1() : S |- T", "Direct2() : T |- C", "Gen() : A |- A, B", "Use() : B^2, S |- C",
				"Goal() : A, S |- A, C" };
		// With heuristics 0 the two-step plan comes first. With 1 the three-step plan comes first;
		// it goes through the B count that grows because Gen keeps A and adds B.
		assertEquals("Direct1 Direct2", skeletons(prove(spec, FORWARD_BF, UNIFICATION, 0, 20, false, false)).firstElement());
		assertEquals("Gen Gen Use", skeletons(prove(spec, FORWARD_BF, UNIFICATION, 1, 20, false, false)).firstElement());
	}

	@Test
	public void abstractionBuildsTheHierarchyOfMarkedPlaces() {
		Coordinator c = prove(CONSUMER, FORWARD_DF, UNIFICATION, 0, 20, false, true);
		assertEquals("Process Process Process Consume", skeletons(c).firstElement());
		// The hierarchy places OK at level 2, OUT at level 1 and IN at level 0.
		assertEquals("L2(OK)L1(OUT)L0(IN)", c.getPlanner().getAbsHier());
	}

	@Test
	public void instantiationSearchesTheGroundAtomsAsPlaces() {
		String[] spec = { "var a : P(b)", "var c : P(d)", "var b : Q", "var d : Q", "Use(x,y) : P(x,y), Q(y) |- R(x,y)",
				"Goal() : |- R(a,d), R(c,b)" };
		// Grounded, the goal needs P(a,d) and P(c,b), but a holds only P(b) and c holds only P(d),
		// so no skeleton is listed.
		assertEquals(0, skeletons(prove(spec, FORWARD_DF, UNIFICATION, 0, 20, true, false)).size());
		Vector plans = skeletons(prove(TIMETABLE, FORWARD_DF, UNIFICATION, 0, 20, true, false));
		// With ground atoms as places, the skeleton's action names carry their arguments.
		assertTrue(((String) plans.firstElement()).contains("ValidFirstTime(p"));
	}

	/**
	 * The timeout turns a hang in newCycle after releaseAll into a failure.
	 */
	@Test(timeout = 10000)
	public void aReleasedPlanWrapperStaysReleased() {
		Plan wrapper = new Plan();
		wrapper.releaseAll();
		wrapper.newCycle();
		assertNull(wrapper.getExtPlan());
	}
}
