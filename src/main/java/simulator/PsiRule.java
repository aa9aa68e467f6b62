/*
 * Supplies the psi pattern rules: a fixed cross count per psi wheel and, for each dot count d of
 * mu[1], the allowed delta-cross counts per wheel. The text table is parsed once at class load
 * into a map keyed by d, and the static lookups return the first, the last or a random
 * alternative.
 */
package simulator;

import java.util.HashMap;

public class PsiRule {
	
	private static int [] numberOfCrosses = new int [] {22, 24, 26, 27, 30};
	
	/**
	 * Each row holds d, one entry per psi wheel as a single count or 'a or b', then d again, which
	 * the parser never reads.
	 */
	private static String numberOfDeltaCrossesString = 
			"14   26 28       32       32 36 14\n" +
			"15   26 30       32       34 38 15\n" +
			"16   28 30       32       34 38 16\n" +
			"17   28 30       32 or 34 34 38 17\n" +
			"18   28 32       34       36 38 18\n" +
			"19   28 32       34       36 40 19\n" +
			"20   30 32       34 or 36 36 40 20\n" +
			"21   30 32       36       38 42 21\n" +
			"22   30 34       36       38 42 22\n" +
			"23   32 34       38       38 42 23\n" +
			"24   32 34       38       40 44 24\n" +
			"25   32 36       38       40 44 25\n" +
			"26   34 36       40       40 46 26\n" +
			"27   34 36 or 38 40       42 46 27\n" +
			"28   34 38       42       42 48 28";
	
	private int d;
	private int [][] numberOfDeltaCrosses = new int [Tunny.PSI_NUM][];
	
	/**
	 * Picks one alternative uniformly; a d that is not a row key makes get return null, so the
	 * call throws NullPointerException.
	 */
	public static int randomDeltaCrosses(int w, int d) {
		PsiRule psiRule = ruleForD.get(d);
		return psiRule.numberOfDeltaCrosses[w][Utils.random.nextInt(psiRule.numberOfDeltaCrosses[w].length)];
	}
	
	public static int minDeltaCrosses(int w, int d) {
		PsiRule psiRule = ruleForD.get(d);
		return psiRule.numberOfDeltaCrosses[w][0];
	}

	public static int maxDeltaCrosses(int w, int d) {
		PsiRule psiRule = ruleForD.get(d);
		return psiRule.numberOfDeltaCrosses[w][psiRule.numberOfDeltaCrosses[w].length-1];
	}

	public static int crosses(int w) {
		return numberOfCrosses[w];
	}
	
	public static void printRule(int d) {
		PsiRule psiRule = ruleForD.get(d);
		System.out.printf("d: %d: ", d);
		for (int w = 0; w <= 4; w++) {
			int [] deltaCrosses = psiRule.numberOfDeltaCrosses[w];
			if (deltaCrosses.length == 2)
				System.out.printf("%2d or %2d, ", deltaCrosses[0], deltaCrosses[1]);
			else
				System.out.printf("%2d,       ", deltaCrosses[0]);
		}
		System.out.println();
	}

	/**
	 * For row '17 28 30 32 or 34 34 38 17', wheels 0 and 1 read 28 and 30, wheel 2 sees 'or' after
	 * 32 and stores {32, 34} while index moves by three, wheels 3 and 4 read 34 and 38, and the
	 * trailing 17 is left unread.
	 */
	private PsiRule(String line) {
		line = line.replaceAll("[ ]+", " ");
		String [] items = line.split(" ");
		
		d = Integer.parseInt(items[0]);
		
		int index = 1;
		for (int w = 0; w <= 4; w++) {
			if (items[index+1].equals("or")) {
				numberOfDeltaCrosses[w] = new int [2];
				numberOfDeltaCrosses[w][0] = Integer.parseInt(items[index+0]);
				numberOfDeltaCrosses[w][1] = Integer.parseInt(items[index+2]);
				index += 3;
			}
			else {
				numberOfDeltaCrosses[w] = new int [1];
				numberOfDeltaCrosses[w][0] = Integer.parseInt(items[index+0]);
				index += 1;
			}
		}
	}
	
	/**
	 * Declared after the table string, so static initialization has set the string when
	 * initPsiRules runs.
	 */
	private static HashMap<Integer, PsiRule> ruleForD = initPsiRules();
	
	private static HashMap<Integer, PsiRule> initPsiRules() {
		HashMap <Integer, PsiRule> map = new HashMap <Integer, PsiRule>();
		String [] lines = numberOfDeltaCrossesString.split("[\r\n]+");
		for (String line: lines) {
			PsiRule psiRule = new PsiRule(line);
			map.put(psiRule.d, psiRule);
		}
		return map;
	}
	
}
