/*
 * Holds the cam patterns of the chi, psi and mu wheel groups as one boolean array per wheel, sized
 * by that wheel's period, with true written as a cross 'x' and false as a dot '.'. Patterns can be
 * copied, read from and written to a twelve-line text form, or drawn at random under count and
 * run-length rules from ChiRule, PsiRule and MuRule. The order of generation matters: the psi
 * patterns take their delta-cross targets from the dot count of mu[1], so mu[1] is randomized
 * first. All counting helpers treat a pattern as cyclic, so the last element neighbours the first.
 */
package simulator;

class Patterns {
	public boolean [][] chi = new boolean [Tunny.CHI_NUM][];
	public boolean [][] mu = new boolean [Tunny.MU_NUM][];
	public boolean [][] psi = new boolean [Tunny.PSI_NUM][]; 
	
	/**
	 * Allocates each wheel's array at its period length, all dots; parse and the copying
	 * constructor check lengths against these arrays.
	 */
	Patterns() {
		for (int w = 0; w < Tunny.CHI_NUM; w++) {
			chi[w] = new boolean [Tunny.CHI_PERIOD[w]];
		}
		for (int w = 0; w < Tunny.PSI_NUM; w++) {
			psi[w] = new boolean [Tunny.PSI_PERIOD[w]];
		}
		for (int w = 0; w < Tunny.MU_NUM; w++) {
			mu[w] = new boolean [Tunny.MU_PERIOD[w]];
		}
	}
	
	/**
	 * Copies the given groups into the fresh arrays; a null group stays all dots, and a wheel
	 * whose length differs from its period throws before any later wheel is copied.
	 */
	private Patterns(boolean [][] chi, boolean [][] psi, boolean [][] mu) {
		this();
		if (chi != null) { for (int w = 0; w < Tunny.CHI_NUM; w++) {
							if (chi[w].length == Tunny.CHI_PERIOD[w])
								System.arraycopy(chi[w], 0, this.chi[w], 0, Tunny.CHI_PERIOD[w]);
							else
								throw new RuntimeException("Invalid Chi patterns");
		}}
		if (psi != null) { for (int w = 0; w < Tunny.PSI_NUM; w++) {
							if (psi[w].length == Tunny.PSI_PERIOD[w])
								System.arraycopy(psi[w], 0, this.psi[w], 0, Tunny.PSI_PERIOD[w]);
							else
								throw new RuntimeException("Invalid Psi patterns");
		}}
		if (mu != null) { for (int w = 0; w < Tunny.MU_NUM; w++) {
							if (mu[w].length == Tunny.MU_PERIOD[w])
								System.arraycopy(mu[w], 0, this.mu[w], 0, Tunny.MU_PERIOD[w]);
							else
								throw new RuntimeException("Invalid Mu patterns");
		}}
	}
	
	Patterns(Patterns patterns) {
		this(patterns.chi, patterns.psi, patterns.mu);
	}
	
	/**
	 * mu37 comes first because randomizePsi reads the dot count of the new mu[1].
	 */
	public void randomize() {
		randomizeMu37();
		randomizeMu61();
		randomizePsi();
		randomizeChi();
	}
	
	/**
	 * Fixes the number of dots in mu[1] to d, which also selects the PsiRule row for the psi
	 * wheels, so d must be a key of that table.
	 */
	public void randomize(int d) {
		randomizeMu37(d);
		randomizeMu61();
		randomizePsi();
		randomizeChi();
	}
	
	
	/**
	 * Needs at least twelve non-empty lines in the order chi 0-4, psi 0-4, mu 0-1, the order
	 * toString writes; blank lines collapse in the split and lines after the twelfth are ignored.
	 */
	public void parse(String s) {
		String [] lines = s.split("[\r\n]+");
		if (lines.length < 12)
			throw new RuntimeException("Not enough patterns " + lines.length + " (expecting 12)");
		for (int w = 0; w <= 4; w++)
			parse(lines[0*5+w], chi[w]);
		for (int w = 0; w <= 4; w++)
			parse(lines[1*5+w], psi[w]);
		for (int w = 0; w <= 1; w++)
			parse(lines[2*5+w], mu[w]);
	}
	
	public String toString() {
		StringBuilder s = new StringBuilder();
		for (int w = 0; w <= 4; w++) {
			s.append(toString(chi[w]));
			s.append("\n");
		}
		for (int w = 0; w <= 4; w++) {
			s.append(toString(psi[w]));
			s.append("\n");
		}
		for (int w = 0; w <= 1; w++) {
			s.append(toString(mu[w]));
			s.append("\n");
		}
		return s.toString();
	}
	
	/**
	 * With details, prints each wheel (chi, then mu, then psi) with its length, dot and cross
	 * counts, cyclic delta counts and longest runs, then the values randomizePsi and randomizeMu61
	 * depend on; otherwise prints the twelve-line form.
	 */
	public void print(boolean details) {
		if (details) {
			for (boolean[][] patternGroup: new boolean [][][] {chi, mu, psi}) {
				for (boolean [] pattern: patternGroup) {
					System.out.printf("%-80s, L=%2d, .=%2d x=%2d, d.=%2d, dx=%2d, max.=%2d, maxd=%2d\n", 
							toString(pattern), 
							pattern.length,
							countDots(pattern), 
							countCrosses(pattern),
							countDeltaDots(pattern),
							countDeltaCrosses(pattern),
							maxConsecutiveDots(pattern),
							maxConsecutiveCrosses(pattern));
				}
			}
			System.out.printf("d = %d, k = %d\n", countDots(mu[1]), countCrosses(mu[0]));
		}
		else {
			System.out.print(toString());
		}
	}
	
	public static String toString(boolean [] pattern) {
		StringBuilder s = new StringBuilder();
		for (boolean b: pattern) { 
			s.append(b ? "x": "."); 
		}
		return s.toString();
	}
	
	/**
	 * Accepts 'X', 'x' or '1' as a cross and '.' or '0' as a dot; a length mismatch throws before
	 * any element changes, but a bad symbol throws after earlier elements are already set.
	 */
	private static void parse(String s, boolean [] pattern) {
		if (s.length() != pattern.length) throw new RuntimeException("Invalid pattern length - expecting " + pattern.length + " elements, actual " + s.length());
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			if (c == 'X' || c == 'x' || c == '1')
				pattern[i] = true;
			else if (c == '.' || c == '0') 
				pattern[i] = false;
			else
				throw new RuntimeException("Invalid pattern symbol (expecting [Xx.10]): " + s);
		}
	}
	
	private void randomizePsi() {
		for (int w = 0; w <= 4; w++) {
			int d = countDots(mu[1]);
			int k = PsiRule.crosses(w);
			int crossesDelta = PsiRule.randomDeltaCrosses(w, d);
			// Run limits of 1000 leave only the cross count and the delta-cross count to constrain
			// psi.
			randomize(psi[w], k, crossesDelta, 1000, 1000);
		}
	}
	
	private void randomizeMu61() { 	
		boolean [] pattern = mu[0];
		do {
			// A new cross count is drawn on every retry, and the pattern is redrawn until no
			// cyclic run of crosses exceeds 15 and no run of dots exceeds 5.
			randomizeCrosses(pattern, MuRule.mu1RandomCrosses());
		} while (maxConsecutiveCrosses(pattern) > 15 || maxConsecutiveDots(pattern) > 5);
	}
	
	private void randomizeMu37(int dots) { 	
		boolean [] pattern = mu[1];
		do {
			// The dot count stays fixed across retries; only the placement is redrawn until cross
			// runs are at most 6 and dot runs at most 5.
			randomizeDots(pattern, dots);
		} while (maxConsecutiveCrosses(pattern) > 6 || maxConsecutiveDots(pattern) > 5);
	}

	private void randomizeMu37()  { randomizeMu37(MuRule.mu2RandomDots()); }
	
	private void randomizeChi() {
		for (int w = 0; w <= 4; w++) {
			randomize(chi[w], ChiRule.randomCrosses(w), ChiRule.randomDeltaCrosses(w), ChiRule.MAX_CONSECUTIVE_CROSSES, ChiRule.MAX_CONSECUTIVE_DOTS);
		}
	}
	
	/**
	 * Generate a Chi or Psi pattern with a chosen number of crosses and the number of changes in
	 * deltas. In addition require that no consecutive same symbols (crosses or dots) are repeated 
	 * more than a specified number of times. 
	 * @param pattern
	 * @param crosses exact number of crosses to include into the pattern
	 * @param deltaCrosses number of consecutive symbols which should be different (i.e. dots next to crosses and crossed next to dots)
	 * @param maxConsecutiveCrosses maximum number of crosses allowed next to each other (1 would mean single crosses, but no "xx")
	 * @param maxConsecutiveDots maximum number of consecutive dots
	 */
	private static void randomize(boolean [] pattern, final int crosses, final int deltaCrosses, final int maxConsecutiveCrosses, final int maxConsecutiveDots) {
		// Draws a pattern with the exact cross count, discards it if a run limit is broken, then
		// climbs toward the delta-cross target by swapping one cross with one dot, which keeps the
		// cross count. A swap stays only if it moves the delta count toward the target without
		// passing it and keeps both run limits; a full pass with no such swap restarts from a
		// fresh pattern.
		int len = pattern.length;
		restart:
		while (true) {
			// Generate an initial pattern with the given number of crosses
			randomizeCrosses(pattern, crosses);
			if (maxConsecutiveCrosses(pattern) > maxConsecutiveCrosses ||  maxConsecutiveDots(pattern) > maxConsecutiveDots)
				continue; // Need to repeat - too many crosses/dots next to each other
			
			int currentDeltaCrosses = countDeltaCrosses(pattern);
			
			// too few delta crosses, need more differences between symbols
			while (currentDeltaCrosses < deltaCrosses) {
				// Rotating the scan start at random keeps each pass from always trying the same
				// first pairs.
				int shift = Utils.random.nextInt(len);
				boolean improved = false;
				for (int i = 0; i < len && ! improved; i++) {
					int si = (i+shift)%len;
					boolean bi = pattern[si];
					for (int j = i+1; j < len && ! improved; j++) {
						int sj = (j+shift)%len;
						boolean bj = pattern[sj];
						if (bi != bj) {
							// Swap i,j
							pattern[si] = ! pattern[si];
							pattern[sj] = ! pattern[sj];
					
							int newDeltaCrosses = countDeltaCrosses(pattern);
							// The new count may not pass the target, so this loop never hands an
							// overshoot to the reducing loop below.
							if (newDeltaCrosses > currentDeltaCrosses && newDeltaCrosses <= deltaCrosses && maxConsecutiveCrosses(pattern) <= maxConsecutiveCrosses && maxConsecutiveDots(pattern) <= maxConsecutiveDots) {
								// Confirm the swap
								currentDeltaCrosses  = newDeltaCrosses;
								improved = true;
							}
							else {
								// Undo the swap
								pattern[si] = ! pattern[si];
								pattern[sj] = ! pattern[sj];
							}
						}
					}
				}
				if (! improved) continue restart; /* Failed to improve, repeat from the beginning */
			}
			while (currentDeltaCrosses > deltaCrosses) { // too many delta crosses, need less differences between symbols
				int shift = Utils.random.nextInt(len);
				boolean improved = false;
				for (int i = 0; i < len && ! improved; i++) {
					int si = (i+shift)%len;
					boolean bi = pattern[si];
					for (int j = i+1; j < len && ! improved; j++) {
						int sj = (j+shift)%len;
						boolean bj = pattern[sj];
						if (bi != bj) {
							// Swap i,j
							pattern[si] = ! pattern[si];
							pattern[sj] = ! pattern[sj];
					
							int newDeltaCrosses = countDeltaCrosses(pattern);
							if (newDeltaCrosses < currentDeltaCrosses && newDeltaCrosses >= deltaCrosses && maxConsecutiveCrosses(pattern) <= maxConsecutiveCrosses && maxConsecutiveDots(pattern) <= maxConsecutiveDots) {
								// Confirm the swap
								currentDeltaCrosses  = newDeltaCrosses;
								improved = true;
							}
							else {
								// Undo the swap
								pattern[si] = ! pattern[si];
								pattern[sj] = ! pattern[sj];
							}
						}
					}
				}
				if (! improved) continue restart; /* Failed to improve, repeat from the beginning */
			}
			return; /* Managed to improve, done with the loop */
		}
	}
	
	private static void randomizeCrosses(boolean [] pattern, int crosses) {
		// Each element takes the next low bit of one random long as a first draw; the loops below
		// then turn random dots into crosses or random crosses into dots until the cross count is
		// exact.
		long bitmap = Utils.random.nextLong();
		for (int i = 0; i < pattern.length; i++) {
			pattern[i] = (bitmap & 1L) == 1L;
			bitmap >>= 1;
		}
		while (countCrosses(pattern) < crosses) {
			int p;
			do { 
				p = Utils.random.nextInt(pattern.length);
			} while (pattern[p]);
			pattern[p] = true;
		}
		while (countCrosses(pattern) > crosses) {
			int p;
			do { 
				p = Utils.random.nextInt(pattern.length);
			} while (! pattern[p]);
			pattern[p] = false;
		}
	}
	
	private static void randomizeDots(boolean [] pattern, int dots) {
		// Same first draw, but the target is the dot count: surplus dots become crosses, then
		// missing dots are made from crosses.
		long bitmap = Utils.random.nextLong();
		for (int i = 0; i < pattern.length; i++) {
			pattern[i] = (bitmap & 1L) == 1L;
			bitmap >>= 1;
		}
		while (countDots(pattern) > dots) {
			int p;
			do { 
				p = Utils.random.nextInt(pattern.length);
			} while (pattern[p]);
			pattern[p] = true;
		}
		while (countDots(pattern) < dots) {
			int p;
			do { 
				p = Utils.random.nextInt(pattern.length);
			} while (! pattern[p]);
			pattern[p] = false;
		}
	}
	
	private static int count(boolean [] pattern, boolean value) { 
		int count = 0;
		for (boolean p: pattern) { count += (p == value) ? 1: 0; }
		return count;
	}
	
	private static int countDots(boolean [] pattern) { return count(pattern, false); }
	
	private static int countCrosses(boolean [] pattern) { return count(pattern, true); }
	
	/**
	 * Compares each element with its cyclic successor: for '.xx.' the pairs are .x, xx, x. and the
	 * wrapping .., giving 2 delta crosses and 2 delta dots; the two counts always sum to the
	 * length.
	 */
	private static int countDelta(boolean [] pattern, boolean value) { 
		int count = 0;
		for (int i = 0; i < pattern.length; i++) {
			boolean p1 = pattern[i];
			boolean p2 = pattern[(i+1)%pattern.length];
			count += ((p1 ^ p2) == value) ? 1: 0;
		}
		return count;
	}
	
	private static int countDeltaDots(boolean [] pattern) { return countDelta(pattern, false); }
	
	private static int countDeltaCrosses(boolean [] pattern) { return countDelta(pattern, true); }
	
	/**
	 * The counter is not reset between the two passes, so for 'x..x' with value true the first
	 * pass finds runs of 1 and the second extends the last x into the first, returning 2.
	 */
	private static int maxConsecutive(boolean [] pattern, boolean value) { 
		int maxConsecutiveValues = 0, consecutiveValues = 0;
		// Scan two times, to handle both ends of the pattern as they wrap around
		for (int i = 0; i < 2; i++) {
			for (boolean b: pattern) { 
				if (b == value) { 
					consecutiveValues++;
					if (consecutiveValues > maxConsecutiveValues) maxConsecutiveValues = consecutiveValues; 
				}
				else {
					consecutiveValues = 0;
				}
			}
		}
		return maxConsecutiveValues;
	}
	
	private static int maxConsecutiveDots(boolean [] pattern) { return maxConsecutive(pattern, false); }
	
	private static int maxConsecutiveCrosses(boolean [] pattern) { return maxConsecutive(pattern, true); }
}
