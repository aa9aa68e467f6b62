package simulator;

public class Reference {
	
	private static StringBuilder books = new StringBuilder();
	
	/**
	 * Self-appends until at least 1,000,000 characters, then cuts to exactly that. With no text
	 * the doubling never ends, and later calls add to the same buffer.
	 */
	public static void readBooks(String... filenames) {
		for (String filename: filenames) books.append(Baudot.toBritishNotation(Baudot.readRawPlaintextFile(filename)));
		while (books.length() < 1000000) books.append(books);
		books.setLength(1000000);
	}

	/**
	 * Starts within the first three quarters, moves forward to the next "43", and returns the len
	 * characters after it.
	 */
	public static byte [] randomPlaintextSegment(int len) {
		int randomPos = Utils.random.nextInt(books.length() * 3/ 4);
		while (true) {
			if (!books.substring(randomPos, randomPos + 2).equals("43")) {
				randomPos++;
				if (randomPos + len < books.length()) continue;
				randomPos = -1;
			}
			if (randomPos != -1) {
				randomPos += 2; // Skip the 43
				return Baudot.fromBritishNotation(books.substring(randomPos, randomPos + len));
			}
		}
	}
}
