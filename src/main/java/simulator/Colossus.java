package simulator;

public class Colossus {
	/**
	 * Runs the double-delta count of chi wheels 1 and 2 on a whole ciphertext.
	 *
	 * Usage: KEYFILE CIPHERTEXTFILE
	 *
	 * @param args KEYFILE is a key as Tunny.toString writes it, whose CHI1 and CHI2 start
	 * positions are overwritten by the search; CIPHERTEXTFILE is a ciphertext in British notation.
	 */
	public static void main(String[] args) {
		if (args.length < 2) {
			System.err.println("Usage: java -cp target/classes simulator.Colossus KEYFILE CIPHERTEXTFILE");
			System.exit(1);
		}
		Tunny t = new Tunny();
		t.parse(Utils.readFile(args[0]));
		byte[] cipher = Baudot.readBritishNotationFile(args[1]);
		runDoubleDelta12(t, cipher, cipher.length);
	}

	/**
	 * Tries every start position pair of chi wheels 1 and 2, counting places where delta bits 1
	 * and 2 of the de-chi agree, and prints each new best score. The tried positions stay in
	 * t.startPositions when it returns.
	 */
	public static void runDoubleDelta12(Tunny t, byte[] cipher, int len) {
		int bestCounter = 0;
		byte[] dechi = new byte[len];
		for (int p1 = 0; p1 < Tunny.CHI_PERIOD[0]; p1++) {
			t.startPositions.chi[0] = p1;
			for (int p2 = 0; p2 < Tunny.CHI_PERIOD[1]; p2++) {
				t.startPositions.chi[1] = p2;
				t.dechi(dechi, len, cipher);
				int counterDelta12Dot = 0;
				// For len values there are len - 1 deltas, so len must be at least 2 for any
				// count.
				for (int i = 0; i < len - 1; i++) {
					int deltaDechi = dechi[i] ^ dechi[i + 1];
					int deltaChiBit1 = deltaDechi & 1;
					int deltaChiBit2 = (deltaDechi >> 1) & 1;
					counterDelta12Dot += (deltaChiBit1 ^ deltaChiBit2) == 0 ? 1 : 0;
				}
				// Only a strictly higher count is printed, so for equal scores the first pair
				// found is kept.
				if (counterDelta12Dot > bestCounter) {
					bestCounter = counterDelta12Dot;
					System.out.printf("Best counter value: %,6d CHI1 position: %2d CHI2 position: %2d\n",
							bestCounter, p1, p2);
				}
			}
		}
	}
}
