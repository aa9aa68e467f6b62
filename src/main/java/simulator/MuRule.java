package simulator;

/**
 * Rule for the allowed number of crosses of the 61 wheel (mu[0]) and of dots of the 37 wheel
 * (mu[1]).
 */
public class MuRule {
	/**
	 * Randomly chosen allowed number of crosses on the 61 wheel: a majority of crosses, for which
	 * runs of at most 15 crosses and 5 dots are common.
	 */
	public static int mu1RandomCrosses() {
		// Both bounds are included, so one of 9 counts, 36 to 44, comes out.
		return Utils.random(36, 44);
	}

	/**
	 * Randomly chosen number of dots on the 37 wheel, one of the d values of the PsiRule table.
	 */
	public static int mu2RandomDots() {
		// One of 15 counts, 14 to 28 both included.
		return Utils.random(14, 28);
	}
}
