package simulator;

/**
 * Generate encryption challenges.
 * Each challenge includes a ciphertext that was encrypted according to
 * some set of patterns with a given limitation.
 * In addition, a file with the solution is generated.
 */
public class Simulation {
	/**
	 * This is the wrap width used by printFormattedLongText. For example, a 450-character string
	 * prints as lines of 200, 200 and 50.
	 */
	private static int MAX_LINE_WIDTH = 200;

	/**
	 * Reads the reference text and generates one challenge.
	 *
	 * Usage: BOOK LEVEL NUMBER TYPE SUBTYPE LENGTH LIMITATION D
	 *
	 * @param args BOOK is the reference text file, LEVEL and NUMBER name the output files, TYPE is
	 * a ChallengeType, SUBTYPE a ChallengeSubType, LENGTH the number of symbols, LIMITATION a
	 * Limitation and D the dot count of the 37 wheel. For DEPTH the fifth argument is instead the
	 * number of messages in depth, and there is no D.
	 */
	public static void main(String[] args) {
		if (args.length < 7 || (args.length < 8 && !args[3].equals(ChallengeType.DEPTH.name()))) {
			System.err.println("Usage: java -cp target/classes simulator.Simulation BOOK LEVEL NUMBER TYPE SUBTYPE LENGTH LIMITATION D");
			System.exit(1);
		}
		Reference.readBooks(args[0]);
		int level = Integer.parseInt(args[1]);
		int challengeNumber = Integer.parseInt(args[2]);
		ChallengeType challengeType = ChallengeType.valueOf(args[3]);
		int len = Integer.parseInt(args[5]);
		Limitation limitation = Limitation.valueOf(args[6]);
		if (challengeType == ChallengeType.DEPTH)
			depthChallenge(challengeNumber, level, challengeType, len, Integer.parseInt(args[4]), limitation);
		else challenge(challengeNumber, level, challengeType, ChallengeSubType.valueOf(args[4]), len, limitation,
				Integer.parseInt(args[7]));
	}

	/**
	 * Generate a "level" depth challenge with a specified message length.
	 *
	 * A depth challenge is a sequence of messages all encrypted
	 * starting with the same wheel settings.
	 *
	 * The challenge and solutions are written to several files according
	 * to the level and challenge number.
	 *
	 * @param challengeNumber is the number for this particular challenge/solution
	 * @param level is the challenge level
	 * @param len is the length (number of symbols) for each ciphertext
	 * @param challengeType is the type of challenge (setting, breaking or key breaking)
	 * @param depth specifies the number of ciphertexts to encrypt with same keys
	 * @param limitation is the limitation used by the Tunny machine
	 */
	public static void depthChallenge(int challengeNumber, int level, ChallengeType challengeType,
				int len, int depth, Limitation limitation){
		// Create, randomize the Tunny machine
		Tunny tunny = new Tunny(limitation);
		// The machine is randomized once, before the loop. All depth messages come from this one
		// machine and key.
		tunny.randomize();

		// Encrypt some random plaintexts
		byte[][] plaintexts = new byte[depth][];
		byte[][] ciphertexts = new byte[depth][];
		for(int i = 0; i < depth; i++){
			// Each message gets its own random plaintext, so the messages differ while the key
			// stays the same.
			plaintexts[i] = Reference.randomPlaintextSegment(len);
			ciphertexts[i] = new byte[plaintexts[i].length];
			// The ciphertext array is sized from the plaintext actually returned, while len is
			// passed as the count to encipher.
			tunny.encipher(ciphertexts[i], len, plaintexts[i], true);
		}

		// Print the challenge
		System.out.printf("\n\n\"LEVEL %d DEPTH\" CHALLENGE %d: Depth of %d (length %d), using Limitation: %s\n",
				level, challengeNumber, depth, len, limitation);
		// Files are numbered from 1 (Ciphertext1, Ciphertext2, ...), although the array index
		// starts at 0.
		for(int i = 0; i < depth; i++) saveCiphertext(challengeNumber, level, ciphertexts, i);
		// This prompt must stay in step with printSolutionLast10Symbols, which prints the expected
		// answer from plaintexts[0].
		System.out.println("Enter the last 10 symbols of the first plaintext (in British notation).");

		// Print the solution
		System.out.printf("\n\nSOLUTION FOR LEVEL %d CHALLENGE #%d: Depth of %d (length %d), using Limitation: %s\n",
				level, challengeNumber, depth, len, limitation);
		for(int i = 0; i < depth; i++) saveFullPlaintext(challengeNumber, level, plaintexts, i, true);
		saveKey(challengeNumber, level, tunny, true);
		// Only the first plaintext is checked. With fewer than 10 symbols, the substring call
		// throws StringIndexOutOfBoundsException.
		printSolutionLast10Symbols(plaintexts[0]);
	}

	/**
	 * Generate a "level" challenge with a specified message length with
	 * a specified challenge type and subtype.
	 *
	 * The challenge and solution are written to several files according
	 * to the level and challenge number.
	 *
	 * @param challengeNumber is the number for this particular challenge/solution
	 * @param level is the challenge level
	 * @param len is the length (number of symbols)
	 * @param challengeType is the type of challenge (setting, breaking or key breaking)
	 * @param challengeSubType describes the unknowns for the setting
	 * @param limitation is the limitation used by the Tunny machine
	 * @param d is passed to the randomization of the Tunny machine
	 */
	public static void challenge(int challengeNumber, int level, ChallengeType challengeType,
			ChallengeSubType challengeSubType, int len, Limitation limitation, int d){
		// Create, randomize the Tunny machine
		Tunny tunny = new Tunny(limitation);
		tunny.randomize(d);

		// Generate a plaintext and encrypt it
		byte[] plaintext = Reference.randomPlaintextSegment(len); // Plaintext
		byte[] ciphertext = new byte[plaintext.length]; // Ciphertext

		// Generate the secret code (except for challenges
		// that don't expect a code) and add it to the plaintext
		int code = -1;
		// The CHI12 and CHI subtypes are answered with wheel positions or patterns, not a code.
		// For them, code stays -1, and the solution switch below never prints it.
		if(challengeSubType != ChallengeSubType.FIND_CHI12 &&
		   challengeSubType != ChallengeSubType.FIND_CHI){
			// Make a random 6-digit code
			code = Utils.random(100000, 999999);

			// Put the secret code at the end of the message
			byte[] codeSegment = numericCodeSegment(code);
			// This must run before the encipher call so the ciphertext carries the code. It
			// overwrites the last 12 symbols of the plaintext in place. If len is shorter than the
			// code segment, the position is negative and System.arraycopy throws
			// IndexOutOfBoundsException.
			replace(plaintext, codeSegment, plaintext.length-codeSegment.length);
		}

		// Encrypt the plaintext
		tunny.encipher(ciphertext, len, plaintext, true);

		// Print the challenge
		System.out.printf("\n\nLEVEL %d CHALLENGE #%d: ", level, challengeNumber);
		// There is no default branch. A subtype not listed prints only the level header and writes
		// no ciphertext file, but its solution is still saved below.
		switch(challengeType){
		case SETTING:
			switch(challengeSubType){
			case FIND_CHI12:
				System.out.println(" \"SETTING\" CHALLENGE - the patterns for CHI1 and CHI2 wheels are known.");

				System.out.println("You need to find the starting positions for CHI1 and CHI2.");
				printChi12Patterns(tunny);
				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				// Start positions are printed 0-based by printSolutionChi12WheelPositions, so the
				// expected answer must be given 0-based too.
				System.out.println("Enter the solution in the form of two numbers separated with a space. Note that positions are numbered from 0.");
				System.out.println("For example, if the CHI1 and CHI2 starting positions are 37 and 0, respectively, enter \"37 0\".");
				break;
			case FIND_CHI:
				System.out.println(" \"SETTING\" CHALLENGE - the patterns for the CHI wheels are known.");

				System.out.println("You need to find the starting positions for the CHI wheels.");
				printChiWheelPatterns(tunny);
				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				System.out.println("Enter the solution in the form of five numbers separated with a space. Note that positions are numbered from 0.");
				System.out.println("For example, if the CHI wheels starting positions are 37, 0, 11, 16, 21, respectively, enter \"37 0 11 16 21\".");
				break;
			case FIND_PSI_KNOWN_CHI_MU:
				System.out.println(" \"SETTING\" CHALLENGE - all the wheel patterns are known, as well as the starting positions for the CHI and MU wheels.");

				System.out.println("The starting positions for the PSI wheels are unknown.");
				printChiWheelPatterns(tunny);
				printPsiWheelPatterns(tunny);
				printMuWheelPatterns(tunny);
				printChiWheelPositions(tunny);
				printMuWheelPositions(tunny);

				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				System.out.println("You need to recover the PSI wheel starting positions so that you can decrypt the ciphertext.");
				printTheSolutionIsACode();
				break;
			case FIND_MU_KNOWN_CHI_PSI:
				System.out.println(" \"SETTING\" CHALLENGE - all the wheel patterns are known, as well as the starting positions for the CHI and PSI wheels.");

				System.out.println("The starting positions for the MU wheels are unknown.");
				printChiWheelPatterns(tunny);
				printPsiWheelPatterns(tunny);
				printMuWheelPatterns(tunny);
				printChiWheelPositions(tunny);
				printPsiWheelPositions(tunny);

				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				System.out.println("You need to recover the MU wheel starting positions so that you can decrypt the ciphertext.");
				printTheSolutionIsACode();
				break;
			case FIND_MU_PSI_KNOWN_CHI:
				System.out.println(" \"SETTING\" CHALLENGE - all the wheel patterns are known, as well as the starting positions for the CHI wheels.");

				System.out.println("The starting positions for the MU wheels and the PSI wheels are unknown.");
				printChiWheelPatterns(tunny);
				printPsiWheelPatterns(tunny);
				printMuWheelPatterns(tunny);
				printChiWheelPositions(tunny);

				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				System.out.println("You need to recover the MU wheel and PSI wheel starting positions so that you can decrypt the ciphertext.");
				printTheSolutionIsACode();
				break;
			case FIND_ALL:
				System.out.println(" \"SETTING\" CHALLENGE - all the wheel patterns are known, but the wheel starting positions are unknown.");
				printChiWheelPatterns(tunny);
				printPsiWheelPatterns(tunny);
				printMuWheelPatterns(tunny);

				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				System.out.println("You need to recover the wheel starting positions so that you can decrypt the ciphertext.");
				printTheSolutionIsACode();
				break;
			}
			break;
		case KEY_BREAKING:
		case BREAKING:
			// BREAKING and KEY_BREAKING share one branch. They differ only in this header and in
			// whether the plaintext file is written.
			if(challengeType == ChallengeType.KEY_BREAKING)
				System.out.println(" \"KEY-BREAKING\" CHALLENGE - the plaintext is known. You need to recover wheel patterns from known-plaintext and ciphertext");
			else
				System.out.println(" \"BREAKING\" CHALLENGE - the plaintext is unknown. You need to recover wheel patterns from ciphertext.");

			switch(challengeSubType){
			case FIND_CHI12:
				System.out.println("You need to find the patterns for the CHI1 and CHI2 wheels");
				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				// The CHI12 and CHI subtypes got no code inserted, so the known plaintext is given
				// whole.
				if(challengeType == ChallengeType.KEY_BREAKING) saveFullPlaintext(challengeNumber, level, plaintext, false);
				System.out.println("Enter the solution in the form of two pattern strings separated with a space.");
				// The pattern answers are compared as if read from position 0, which is why the
				// solution prints only the patterns.
				System.out.println("You should assume that the starting position for both the CHI1 and CHI2 wheels is 0.");
				break;
			case FIND_CHI:
				System.out.println("You need to find the patterns for the five CHI wheels");
				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				if(challengeType == ChallengeType.KEY_BREAKING) saveFullPlaintext(challengeNumber, level, plaintext, false);
				System.out.println("Enter the solution in the form of five pattern strings separated with spaces.");
				System.out.println("You should assume that the starting position for all the CHI wheels is 0.");
				break;
			case FIND_PSI_KNOWN_CHI_MU:
				System.out.println("The patterns and the starting positions for the CHI and MU wheels are known.");
				System.out.println("The patterns for the PSI wheels are unknown.");

				printLimitation(tunny);
				printChiWheelPatterns(tunny);
				printMuWheelPatterns(tunny);
				printChiWheelPositions(tunny);
				printMuWheelPositions(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				// Here the code is the answer, so the known plaintext is saved without its last 12
				// symbols.
				if(challengeType == ChallengeType.KEY_BREAKING) savePlaintextRemoveCode(challengeNumber, level, plaintext, false);
				System.out.println("You need to recover the PSI wheel patterns so that you can decrypt the ciphertext.");
				System.out.println("You may assume that the starting position of all PSI wheels is 0.");
				printTheSolutionIsACode();
				break;
			case FIND_MU_KNOWN_CHI_PSI:
				System.out.println("The patterns and the starting positions for the CHI and PSI wheels are known.");
				System.out.println("The patterns for the MU wheels are unknown.");

				printLimitation(tunny);
				printChiWheelPatterns(tunny);
				printPsiWheelPatterns(tunny);
				printChiWheelPositions(tunny);
				printPsiWheelPositions(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				if(challengeType == ChallengeType.KEY_BREAKING) savePlaintextRemoveCode(challengeNumber, level, plaintext, false);
				System.out.println("You need to recover the MU wheel patterns so that you can decrypt the ciphertext.");
				System.out.println("You may assume that the starting position of all MU wheels is 0.");
				printTheSolutionIsACode();
				break;
			case FIND_MU_PSI_KNOWN_CHI:
				System.out.println("The patterns and the starting positions for the CHI wheels are known.");
				System.out.println("The patterns for the MU and PSI wheels are unknown.");

				printLimitation(tunny);
				printChiWheelPatterns(tunny);
				printChiWheelPositions(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				if(challengeType == ChallengeType.KEY_BREAKING) savePlaintextRemoveCode(challengeNumber, level, plaintext, false);
				System.out.println("You need to recover the MU wheel and PSI wheel patterns so that you can decrypt the ciphertext.");
				System.out.println("You may assume that the starting position of all MU wheels and PSI wheels is 0.");
				printTheSolutionIsACode();
				break;
			case FIND_ALL:
				System.out.println("The patterns and the starting positions of all the wheels are unknown.");

				printLimitation(tunny);
                saveCiphertext(challengeNumber, level, ciphertext);
				if(challengeType == ChallengeType.KEY_BREAKING) savePlaintextRemoveCode(challengeNumber, level, plaintext, false);
				System.out.println("You need to recover all the wheel patterns so that you can decrypt the ciphertext.");
				System.out.println("You may assume that the starting position of all the wheels is 0.");
				printTheSolutionIsACode();
				break;
			}
			break;
		}

		// Print the solution key, plaintext, and codes
		System.out.printf("\n\nSOLUTION FOR LEVEL %d CHALLENGE #%d: \n", level, challengeNumber);
		// Solution files carry the "Solution" suffix. This keeps them from overwriting the
		// known-plaintext file written above with solution=false.
		saveKey(challengeNumber, level, tunny, true);
		saveFullPlaintext(challengeNumber, level, plaintext, true);
		switch(challengeType){
		case SETTING:
			switch(challengeSubType){
			case FIND_CHI12:
				printSolutionChi12WheelPositions(tunny);
				break;
			case FIND_CHI:
				printSolutionChiWheelPositions(tunny);
				break;
			case FIND_PSI_KNOWN_CHI_MU:
			case FIND_MU_KNOWN_CHI_PSI:
			case FIND_MU_PSI_KNOWN_CHI:
			case FIND_ALL:
				printSolutionCode(code);
				break;
			}
			break;
		case KEY_BREAKING:
		case BREAKING:
			switch(challengeSubType){
			case FIND_CHI12:
				printSolutionChi12WheelPatterns(tunny);
				break;
			case FIND_CHI:
				printSolutionChiWheelPatterns(tunny);
				break;
			case FIND_PSI_KNOWN_CHI_MU:
			case FIND_MU_KNOWN_CHI_PSI:
			case FIND_MU_PSI_KNOWN_CHI:
			case FIND_ALL:
				printSolutionCode(code);
				break;
			}
			break;
		}
	}


	/**
	 * The name is built from level and challenge number. Calls for the same pair with the same
	 * flag overwrite each other's file.
	 */
	private static void saveKey(int challengeNumber, int level, Tunny tunny, boolean solution){
		String fileName = "tunnyLevel" + level + "Challenge" + challengeNumber + "Key"
				+ (solution ? "Solution" : "") + ".txt";
		Utils.writeFile(fileName, tunny.toString());
	}

	private static void saveCiphertext(int challengeNumber, int level, byte[] ciphertext){
		String fileName = "tunnyLevel" + level + "Challenge" + challengeNumber + "Ciphertext.txt";
		Utils.writeFile(fileName, Baudot.toBritishNotation(ciphertext));
	}

	private static void saveCiphertext(int challengeNumber, int level, byte[][] ciphertexts,  int index){
		// The depth form adds index+1 to the name, so it never overwrites the single-ciphertext
		// file of the same challenge.
		String fileName = "tunnyLevel" + level + "Challenge" + challengeNumber + "Ciphertext" + (index+1) + ".txt";
		Utils.writeFile(fileName, Baudot.toBritishNotation(ciphertexts[index]));
	}

	private static void saveFullPlaintext(int challengeNumber, int level, byte[] plaintext, boolean solution){
		String fileName = "tunnyLevel" + level + "Challenge" + challengeNumber + "Plaintext" + (solution ? "Solution" : "") + ".txt";
		Utils.writeFile(fileName, Baudot.toBritishNotation(plaintext));
	}

	private static void saveFullPlaintext(int challengeNumber, int level, byte[][] plaintexts, int index, boolean solution){
		// As with ciphertexts, depth plaintext files are numbered from 1, and the "Solution"
		// suffix follows the number.
		String fileName = "tunnyLevel" + level + "Challenge" + challengeNumber + "Plaintext" + (index+1) + (solution ? "Solution" : "") + ".txt";
		Utils.writeFile(fileName, Baudot.toBritishNotation(plaintexts[index]));
	}

	private static void savePlaintextRemoveCode(int challengeNumber, int level, byte[] plaintext, boolean solution){
		String fileName = "tunnyLevel" + level + "Challenge" + challengeNumber + "Plaintext" + (solution ? "Solution" : "") + ".txt";
		// The cut of 12 is the character count of the code text built by numericCodeSegment:
		// "<<<", six digits and ">>>". This hides the answer from a KEY_BREAKING solver. It relies
		// on one British-notation character per symbol and on the code sitting at the very end. If
		// the code format changes, this count must change with it.
		Utils.writeFile(fileName, Baudot.toBritishNotation(plaintext).substring(0, plaintext.length-12));
	}

	/**
	 * Convert a secret numeric code to a text which can be encoded.
	 *
	 * @param code is the numeric code
	 * @return the code segment, encoded with Baudot
	 */
	private static byte[] numericCodeSegment(int code){
		// %06d keeps the digits six wide, so the text is always 12 characters. For example, code
		// 123456 becomes "<<<123456>>>".
		return Baudot.fromReadableNotation(String.format("<<<%06d>>>", code));
	}

	/**
	 * Replace a portion of the first byte array with another byte
	 * array, using substitution at the specified position/offset.
	 *
	 * @param part1 is the array in which substitution is performed
	 * @param part2 is the array which has the bytes that will be copied
	 * @param position is the first position at which data is written
	 */
	private static void replace(byte[] part1, byte[] part2, int position){
		// The copy overwrites part1 in place and does not grow it. position + part2.length must
		// not exceed part1.length.
		System.arraycopy(part2, 0, part1, position, part2.length);
	}

	private static void printTheSolutionIsACode(){
		System.out.println("The solution is a 6-digit code at the end of the plaintext.");
	}

	private static void printSolutionCode(int code){
		System.out.printf("The solution (6-digit code): %06d\n", code);
	}

	private static void printSolutionLast10Symbols(byte[] plaintext){
		String firstPlaintextString = Baudot.toBritishNotation(plaintext);
		// Requires at least 10 characters. For example, with 300 characters this prints characters
		// 290 to 299.
		System.out.printf("The solution (last 10 symbols): %s\n", firstPlaintextString.substring(firstPlaintextString.length()-10));
	}

	private static void printKey(Tunny tunny){
		System.out.println("The encryption key (patterns and starting positions for CHI 1-5 / PSI 1-5 / MU 1-2): ");
		tunny.print(false);
	}

	private static void printFormattedLongText(String header, String s){
		System.out.printf("%s:\n", header);
		// A string of exactly MAX_LINE_WIDTH characters goes through the loop and prints as one
		// line, the same result as this branch.
		if(s.length() < MAX_LINE_WIDTH) System.out.println(s);
		else {
			for(int i = 0; i < s.length(); i += MAX_LINE_WIDTH){
				// Math.min keeps the last slice inside the string when the length is not a
				// multiple of the width.
				System.out.println(s.substring(i, Math.min(i+MAX_LINE_WIDTH, s.length())));
			}
		}
	}

	private static void printPlaintext(byte[] plaintext){
		printFormattedLongText("Plaintext", Baudot.toBritishNotation(plaintext));
	}

	private static void printPlaintextRemoveCode(byte[] plaintext){
		// Same 12-character cut as savePlaintextRemoveCode; both must match the format in
		// numericCodeSegment.
		printFormattedLongText("Plaintext", Baudot.toBritishNotation(plaintext).substring(0, plaintext.length-12));
	}

	private static void printPlaintext(byte[][] plaintexts,  int index){
		// The console label uses the raw 0-based index, unlike the file names, which use index+1.
		printFormattedLongText("Plaintext " + index, Baudot.toBritishNotation(plaintexts[index]));
	}

	private static void printCiphertext(byte[] ciphertext){
		printFormattedLongText("Ciphertext", Baudot.toBritishNotation(ciphertext));
	}

	private static void printCiphertext(byte[][] ciphertexts,  int index){
		printFormattedLongText("Ciphertext " + index, Baudot.toBritishNotation(ciphertexts[index]));
	}

	private static void printLimitation(Tunny tunny){
		// Prints whatever the limitation's toString gives, the same value depthChallenge shows in
		// its header.
		System.out.printf("Limitation:  %s\n", tunny.limitation);
	}

	private static void printChi12Patterns(Tunny tunny){
		System.out.printf("CHI1 pattern: %s\n", Patterns.toString(tunny.patterns.chi[0]));
		System.out.printf("CHI2 pattern: %s\n", Patterns.toString(tunny.patterns.chi[1]));
	}

	private static void printSolutionChiWheelPatterns(Tunny tunny){
		System.out.print("The solution (the CHI wheel patterns): ");
		// There are five CHI wheels at indices 0 to 4, as in printChiWheelPatterns; CHI1 and CHI2
		// are indices 0 and 1.
		for(int w = 0; w < Tunny.CHI_NUM; w++)
			System.out.printf("%s ", Patterns.toString(tunny.patterns.chi[w]));
		System.out.println();
	}

	private static void printSolutionChi12WheelPatterns(Tunny tunny){
		System.out.print("The solution (the CHI1 and CHI2 wheel patterns): ");
		for(int w = 0; w < 2; w++)
			System.out.printf("%s ", Patterns.toString(tunny.patterns.chi[w]));
		System.out.println();
	}

	private static void printChiWheelPatterns(Tunny tunny){
		System.out.printf("CHI1 pattern: %s\n", Patterns.toString(tunny.patterns.chi[0]));
		System.out.printf("CHI2 pattern: %s\n", Patterns.toString(tunny.patterns.chi[1]));
		System.out.printf("CHI3 pattern: %s\n", Patterns.toString(tunny.patterns.chi[2]));
		System.out.printf("CHI4 pattern: %s\n", Patterns.toString(tunny.patterns.chi[3]));
		System.out.printf("CHI5 pattern: %s\n", Patterns.toString(tunny.patterns.chi[4]));
	}

	private static void printPsiWheelPatterns(Tunny tunny){
		System.out.printf("PSI1 pattern: %s\n", Patterns.toString(tunny.patterns.psi[0]));
		System.out.printf("PSI2 pattern: %s\n", Patterns.toString(tunny.patterns.psi[1]));
		System.out.printf("PSI3 pattern: %s\n", Patterns.toString(tunny.patterns.psi[2]));
		System.out.printf("PSI4 pattern: %s\n", Patterns.toString(tunny.patterns.psi[3]));
		System.out.printf("PSI5 pattern: %s\n", Patterns.toString(tunny.patterns.psi[4]));
	}

	private static void printMuWheelPatterns(Tunny tunny){
		System.out.printf("MU1 pattern: %s\n", Patterns.toString(tunny.patterns.mu[0]));
		System.out.printf("MU2 pattern: %s\n", Patterns.toString(tunny.patterns.mu[1]));
	}

	private static void printChiWheelPositions(Tunny tunny){
		System.out.print("CHI wheels starting positions: ");
		for(int w = 0; w < Tunny.CHI_NUM; w++)
			System.out.printf("%d ", tunny.startPositions.chi[w]);
		System.out.println();
	}

	private static void printSolutionChiWheelPositions(Tunny tunny){
		System.out.print("The solution (the CHI wheel starting positions): ");
		for(int w = 0; w < Tunny.CHI_NUM; w++)
			System.out.printf("%d ", tunny.startPositions.chi[w]);
		System.out.println();
	}

	private static void printSolutionChi12WheelPositions(Tunny tunny){
		System.out.print("The solution (the CHI1 and CHI2 wheel starting positions): ");
		for(int w = 0; w < 2; w++)
			System.out.printf("%d ", tunny.startPositions.chi[w]);
		System.out.println();
	}

	private static void printPsiWheelPositions(Tunny tunny){
		System.out.print("PSI wheels starting positions: ");
		for(int w = 0; w < Tunny.PSI_NUM; w++)
			System.out.printf("%d ", tunny.startPositions.psi[w]);
		System.out.println();
	}

	private static void printMuWheelPositions(Tunny tunny){
		System.out.print("MU wheels starting positions: ");
		// There are two MU wheels at indices 0 and 1, matching printMuWheelPatterns.
		for(int w = 0; w < Tunny.MU_NUM; w++)
			System.out.printf("%d ", tunny.startPositions.mu[w]);
		System.out.println();
	}

}
