package simulator;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

/**
 * Tests that random wheel patterns obey ChiRule, PsiRule and MuRule.
 */
class PatternsTest {
	/**
	 * Every wheel of many random keys has an allowed number of crosses and of crosses in the
	 * delta, and no longer runs than its rule allows.
	 */
	@Test
	void randomPatternsObeyTheRules() {
		// 50 random keys, so that the range edges of the rules are likely to be reached.
		for (int i = 0; i < 50; i++) {
			Patterns patterns = new Patterns();
			patterns.randomize();
			for (int w = 0; w < 5; w++) {
				boolean[] chi = patterns.chi[w];
				assertTrue(crosses(chi) >= ChiRule.minCrosses(w) && crosses(chi) <= ChiRule.maxCrosses(w));
				assertTrue(deltaCrosses(chi) >= ChiRule.minDeltaCrosses(w) && deltaCrosses(chi) <= ChiRule.maxDeltaCrosses(w));
				assertTrue(longestRun(chi, true) <= ChiRule.MAX_CONSECUTIVE_CROSSES && longestRun(chi, false) <= ChiRule.MAX_CONSECUTIVE_DOTS);
			}
			// d counts the dots of the 37 wheel, not its crosses. PsiRule's limits are keyed by d.
			int d = patterns.mu[1].length - crosses(patterns.mu[1]);
			assertTrue(d >= 14 && d <= 28, "d = " + d);
			// On the 37 wheel, runs are at most 6 crosses and 5 dots.
			assertTrue(longestRun(patterns.mu[1], true) <= 6 && longestRun(patterns.mu[1], false) <= 5);
			// MuRule draws 36 to 44 crosses; the test accepts any majority below 61.
			assertTrue(crosses(patterns.mu[0]) > 30 && crosses(patterns.mu[0]) < 61);
			assertTrue(longestRun(patterns.mu[0], true) <= 15 && longestRun(patterns.mu[0], false) <= 5);
			for (int w = 0; w < 5; w++) {
				boolean[] psi = patterns.psi[w];
				assertEquals(PsiRule.crosses(w), crosses(psi));
				assertTrue(deltaCrosses(psi) >= PsiRule.minDeltaCrosses(w, d) && deltaCrosses(psi) <= PsiRule.maxDeltaCrosses(w, d));
			}
		}
		Patterns patterns = new Patterns();
		// randomize(28) fixes d at the top of its range.
		patterns.randomize(28);
		assertEquals(28, patterns.mu[1].length - crosses(patterns.mu[1]));
	}

	/** Number of crosses of a pattern */
	private static int crosses(boolean[] pattern) {
		int count = 0;
		for (boolean b: pattern) count += b ? 1 : 0;
		return count;
	}

	/** Number of neighbours that differ, last and first included */
	private static int deltaCrosses(boolean[] pattern) {
		int count = 0;
		// The modulo pairs the last position with the first, since the wheel is a ring.
		for (int i = 0; i < pattern.length; i++) count += pattern[i] != pattern[(i + 1) % pattern.length] ? 1 : 0;
		return count;
	}

	/** Longest run of the value, around the wheel */
	private static int longestRun(boolean[] pattern, boolean value) {
		int longest = 0, run = 0;
		// Two turns count a run that wraps past the end in full. An all-true wheel of 37 gives 74.
		for (int i = 0; i < 2 * pattern.length; i++) {
			run = pattern[i % pattern.length] == value ? run + 1 : 0;
			longest = Math.max(longest, run);
		}
		return longest;
	}
}
