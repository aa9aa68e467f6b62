package simulator;

import java.util.Arrays;

/**
 * Rule for the allowed numbers of crosses (x) and of crosses in the delta (dx)
 * of each chi wheel.
 */
public class ChiRule {
	/**
	 * One rule per chi wheel, indexed 0..4. Each array is in ascending order, because the min and
	 * max methods read its first and last entries.
	 */
	static ChiRule[] chiRules = new ChiRule[] {
		new ChiRule(new int[]{20, 21}, new int[]{20}),
		new ChiRule(new int[]{15, 16}, new int[]{16}),
		new ChiRule(new int[]{14, 15}, new int[]{14}),
		new ChiRule(new int[]{13}, new int[]{12, 14}),
		new ChiRule(new int[]{11, 12}, new int[]{12})
	};

	/** Maximum length of a sequence of consecutive crosses */
	public static final int MAX_CONSECUTIVE_CROSSES = 5;

	/** Maximum length of a sequence of consecutive dots */
	public static final int MAX_CONSECUTIVE_DOTS = 5;

	private int[] possibleNumberOfCrosses;
	private int[] possibleNumberOfCrossesInDelta;
	
	private ChiRule(int[] possibleNumberOfCrosses, int[] possibleNumberOfCrossesInDelta) {
		// Copies keep later changes to the caller's arrays from altering the rules.
		this.possibleNumberOfCrosses = Arrays.copyOf(possibleNumberOfCrosses, possibleNumberOfCrosses.length);
		this.possibleNumberOfCrossesInDelta = Arrays.copyOf(possibleNumberOfCrossesInDelta, possibleNumberOfCrossesInDelta.length);
	}

	/* Randomly chosen allowed number of crosses in the delta of chi wheel w */
	public static int randomDeltaCrosses(int w) {
		ChiRule chiRule = chiRules[w];
		return chiRule.possibleNumberOfCrossesInDelta[Utils.random.nextInt(chiRule.possibleNumberOfCrossesInDelta.length)];
	}
	
	/**
	 * Smallest allowed number of crosses in the delta of chi wheel w.
	 */
	public static int minDeltaCrosses(int w) {
		ChiRule chiRule = chiRules[w];
		return chiRule.possibleNumberOfCrossesInDelta[0];
	}
	
	/**
	 * Largest allowed number of crosses in the delta of chi wheel w.
	 */
	public static int maxDeltaCrosses(int w) {
		ChiRule chiRule = chiRules[w];
		return chiRule.possibleNumberOfCrossesInDelta[chiRule.possibleNumberOfCrossesInDelta.length - 1];
	}
	
	/* Randomly chosen allowed number of crosses on chi wheel w */
	public static int randomCrosses(int w) {
		ChiRule chiRule = chiRules[w];
		return chiRule.possibleNumberOfCrosses[Utils.random.nextInt(chiRule.possibleNumberOfCrosses.length)];
	}
	
	/**
	 * Smallest allowed number of crosses on chi wheel w.
	 */
	public static int minCrosses(int w) {
		ChiRule chiRule = chiRules[w];
		return chiRule.possibleNumberOfCrosses[0];
	}
	
	/**
	 * Largest allowed number of crosses on chi wheel w.
	 */
	public static int maxCrosses(int w) {
		ChiRule chiRule = chiRules[w];
		return chiRule.possibleNumberOfCrosses[chiRule.possibleNumberOfCrosses.length - 1];
	}
	
	/**
	 * Prints one line per wheel with the wheel number (1-based), its period and the allowed
	 * counts; each rule holds one or two values.
	 */
	public static void printRules() {
		System.out.print("W L  x         dx\n");
		for (int w = 0; w <= 4; w++) {
			System.out.printf("%d %2d ", w + 1, Tunny.CHI_PERIOD[w]);

			int[] possibleNumberOfCrosses = chiRules[w].possibleNumberOfCrosses;
			if (possibleNumberOfCrosses.length == 2)
				System.out.printf("%2d or %2d, ", possibleNumberOfCrosses[0], possibleNumberOfCrosses[1]);
			else System.out.printf("%2d,       ", possibleNumberOfCrosses[0]);

			int[] possibleNumberOfCrossesInDelta = chiRules[w].possibleNumberOfCrossesInDelta;
			if (possibleNumberOfCrossesInDelta.length == 2)
				System.out.printf("%2d or %2d, ", possibleNumberOfCrossesInDelta[0], possibleNumberOfCrossesInDelta[1]);
			else System.out.printf("%2d,       ", possibleNumberOfCrossesInDelta[0]);

			System.out.println();
		}
	}
}
