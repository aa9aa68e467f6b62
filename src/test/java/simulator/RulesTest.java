package simulator;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Tests of the public rule printouts.
 */
class RulesTest {
	/**
	 * The chi rules print a line per wheel with its period and counts, and a psi rule prints the
	 * delta-cross counts of its row.
	 */
	@Test
	void rulesPrintTheirCounts() {
		// printRules prints to System.out, so it is captured.
		String chi = ConsoleCapture.capture(ChiRule::printRules);
		assertTrue(chi.contains("1 41 20 or 21, 20,"));
		assertTrue(chi.contains("4 26 13,       12 or 14,"));
		// Six lines in all. A change to the row layout shows up here.
		assertEquals(6, chi.split("\r?\n").length);
		// trim drops the line break at the end of the printout.
		assertEquals("d: 17: 28,       30,       32 or 34, 34,       38,",
				ConsoleCapture.capture(() -> PsiRule.printRule(17)).trim());
	}
}
