/*
 * Checks the spec lines PDDLConverter produces for a PDDL domain and a PDDL problem, both through
 * files from the test resources and through strings passed directly.
 */
package pelleren;

import static org.junit.Assert.assertEquals;

import java.io.File;
import java.nio.file.Files;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

public class PDDLConverterTest {

	@Rule
	public TemporaryFolder tmp = new TemporaryFolder();

	private String convert(String resource) throws Exception {
		// The leading slash makes the resource name absolute from the class path root.
		File in = new File(getClass().getResource("/" + resource).toURI());
		File out = new File(tmp.getRoot(), resource + ".ll");
		new PDDLConverter().convertFile(in.getPath(), out.getPath());
		return Files.readString(out.toPath());
	}

	@Test
	public void convertsDomainActionsAndProblemObjectsAndGoal() throws Exception {
		assertEquals("get(x) : box(x),near(x) |- in(x),moveok(x)\n", convert("domain.pddl"));
		assertEquals("var a : box,near\nvar b : \nGoal() : |- in(a),_\n", convert("problem.pddl"));
	}

	@Test
	public void convertsSingleLiteralsAndLiteralsWithoutArguments() {
		String domain = "(define (domain bw) (:action grab :parameters (?x - block) :precondition (handempty)"
				+ " :effect (holding ?x)) (:action stand :parameters (?x - block) :precondition (clear ?x)"
				+ " :effect (and (landed ?x) (handempty))))";
		// A single literal without and is taken as it is: (handempty) becomes handempty, and
		// (holding ?x) becomes holding(x) without the question mark.
		assertEquals("[grab(x) : handempty |- holding(x), stand(x) : clear(x) |- landed(x),handempty]",
				java.util.Arrays.toString(new PDDLConverter().convert(domain)));
		String problem = "(define (problem p) (:domain bw) (:objects a - block) (:init (clear a) (handempty)) (:goal (holding a)))";
		// The init fact (clear a) turns into a var line for object a, the argument-less
		// (handempty) lands on the goal's left side, and the goal literal is followed by _.
		assertEquals("[var a : clear, Goal() : handempty |- holding(a),_]",
				java.util.Arrays.toString(new PDDLConverter().convert(problem)));
	}
}
