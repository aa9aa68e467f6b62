/*
 * Holds one start position per chi, psi and mu wheel, each an index into that wheel's pattern.
 * Positions can be zeroed, copied, drawn at random within each period, and written or read as
 * colon-separated numbers with the three groups joined by '|'.
 */
package simulator;

import java.util.Arrays;

class Positions {

	final int [] chi = new int [Tunny.CHI_NUM];
	final int [] psi = new int [Tunny.PSI_NUM];
	final int [] mu = new int [Tunny.MU_NUM];
	
	/**
	 * Copies the first NUM entries of each array, or zeros a group given as null.
	 */
	private Positions (int [] chi, int [] psi, int [] mu) {
		if (chi != null) System.arraycopy(chi, 0, this.chi, 0, Tunny.CHI_NUM);
		else Arrays.fill(this.chi, 0);
		if (psi != null) System.arraycopy(psi, 0, this.psi, 0, Tunny.PSI_NUM);
		else Arrays.fill(this.psi, 0);
		if (mu != null) System.arraycopy(mu, 0, this.mu, 0, Tunny.MU_NUM);
		else Arrays.fill(this.mu, 0);
	}
	
	Positions (Positions positions) {
		this (positions.chi, positions.psi, positions.mu);
	}
	
	Positions () {
		this (null, null, null);
	}
	
	/**
	 * Each value is drawn in 0 to period-1, so it always indexes a valid pattern element.
	 */
	void randomize() {
		for (int w = 0; w < Tunny.CHI_NUM; w++) {
			chi[w] = Utils.random.nextInt(Tunny.CHI_PERIOD[w]); 
		}
		for (int w = 0; w < Tunny.MU_NUM; w++) {
			mu[w] = Utils.random.nextInt(Tunny.MU_PERIOD[w]); 
		}
		for (int w = 0; w < Tunny.PSI_NUM; w++) {
			psi[w] = Utils.random.nextInt(Tunny.PSI_PERIOD[w]); 
		}
	}
	
	private static String toString(int [] positions) {
		StringBuilder s = new StringBuilder();
		for (int i = 0; i < positions.length; i++) { 
			s.append(positions[i]); 
			if (i != positions.length -1) s.append(":"); 
		}
		return s.toString();
	}

	public String toString() { return toString(chi) + "|" + toString(psi) + "|" + toString(mu); }
	
	/**
	 * Fewer numbers than wheels leave the rest unchanged; a missing group or extra numbers throw
	 * ArrayIndexOutOfBoundsException.
	 */
	public void parse(String s) {
		String [] parts = s.split("\\|");
		parse(parts[0], chi); 
		parse(parts[1], psi);
		parse(parts[2], mu);
	}
	
	private static void parse(String s, int [] positions) {
		String [] parts = s.split(":"); 
		for (int i = 0; i < parts.length; i++) { 
			positions[i] = Integer.valueOf(parts[i]);
		}
	}
	
}
