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
	 * Starts within the first three quarters, moves forward to the next "34", and returns the len
	 * characters after it.
	 */
	public static byte [] randomPlaintextSegment(int len) {
		int randomPos = Utils.random.nextInt(books.length() * 3/ 4);
		while (true) {
			if (!books.substring(randomPos, randomPos + 2).equals("34")) {
				randomPos++;
				if (randomPos + len < books.length()) continue;
				randomPos = -1;
			}
			if (randomPos != -1) {
				randomPos += 2; // Skip the 34
				return Baudot.fromBritishNotation(books.substring(randomPos, randomPos + len));
			}
		}
	}
}
