/*
 * Checks that rewriting a spec line replaces the "!A" premise with "#A_L0" and adds two helper
 * transitions named after the original.
 */
package pelleren;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;

import org.junit.Test;

public class SpecParserTest {

	@Test
	public void rewriteSpecTurnsOfCourseIntoTwoHelperTransitions() throws Exception {
		String[] rewritten = new SpecParser().rewriteSpec(new String[] { "T() : !A |- B" });
		// The expected list keeps order: the rewritten original first, then the "#L1" and "#L2"
		// helpers.
		assertEquals(Arrays.asList("T() : #A_L0 |- B", "T()#L1 : |- #A_L0", "T()#L2 : A, #A_L0 |- #A_L0"),
				Arrays.asList(rewritten));
	}
}
