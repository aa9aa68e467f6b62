package simulator;

/**
 * This class contains several methods for converting between raw plaintext, readable notation,
 * and British notation. */
class Baudot {
	/** Whether a letter shift is inserted before each space */
	private static final boolean LETTER_SHIFT_BEFORE_SPACE = true;
	
	/** Whether letter and figure shifts are written twice */
	private static final boolean DOUBLE_LETTER_OR_FIGURE_SHIFT = true;
	
	/** Figures for the Baudot codes in figure shift. The symbol "{@code $}" marks the
	 * positions of the control codes, which have no figure. */
	private static final String FIGURES = "$3$-$'87$@4*,!:(5+)2£6019?&$./;$";
	
	// Baudot control codes
	/** CARRIAGE RETURN control code */
	private static final byte BYTE_CR = 8;
	
	/** LINE FEED control code */
	private static final byte BYTE_LF = 2;
	
	/** LETTER SHIFT control code */
	private static final byte BYTE_LTRS = 31;
	
	/** SPACE control code */
	private static final byte BYTE_SP = 4;
	
	/** FIGURE SHIFT control code */
	private static final byte BYTE_FIGS = 27;
	
	/** NUL control code -- do not confuse with constant BYTE_SP! */
	private static final byte BYTE_NUL = 0;
	
	/**
	 * Raw input characters the converter treats as letters; each maps by position to the character
	 * at the same index of PLAINTEXT_LETTERS_MAP, so both strings must stay the same length and
	 * order.
	 */
	private static final String RAW_PLAINTEXT_LETTERS =
			" ABCDEFGHIJKLMNOPQRSTUVWXYZÀÁÃÅΆĄÂªªÇČÐĎΛĚÊÈÉĘËĮÎÌÍÏŁŇŃÑØÒÓÔŐÕΘº°ǪΦÞŘŔŠ§ŤÚŰÙÛŮ×ÝŻŽŹ\t";
	
	/**
	 * Parallel to RAW_PLAINTEXT_LETTERS: accented letters fold onto a plain letter and the
	 * trailing tab becomes a space, so every entry here must appear in READABLE_LETTERS.
	 */
	private static final String PLAINTEXT_LETTERS_MAP =
			" ABCDEFGHIJKLMNOPQRSTUVWXYZAAAAAAAAACCDDDEEEEEEIIIIILNNNOOOOOOOOOOPPRRSSTUUUUUXYZZZ ";

	/**
	 * Raw input characters treated as figures; each maps by position to PLAINTEXT_FIGURES_MAP.
	 */
	private static final String RAW_PLAINTEXT_FIGURES =
			"3-'87@4*,!:(5+)2£6019?&./;{}[]<>~%–—_=$#|«»’^“”·̨\"\\";

	/**
	 * Parallel to RAW_PLAINTEXT_FIGURES: every entry must be a character of FIGURES, otherwise
	 * fromReadableNotation rejects it.
	 */
	private static final String PLAINTEXT_FIGURES_MAP =
			"3-'87@4*,!:(5+)2£6019?&./;()()()&&----£&/''''''.,'/";

	// Single-character letters set for British notation
	/** CARRIAGE RETURN symbol for British notation */
	private static final char BRITISH_CR = 0b110011;
	
	/** LINE FEED control code for British notation */
	private static final char BRITISH_LF = 0b110100;
	
	/** LETTER SHIFT symbol for British notation  */
	private static final char BRITISH_LTRS = 0b111000;
	
	/** FIGURE SHIFT symbol for British notation */
	private static final char BRITISH_FIGS = 0b101011;
	
	/** SPACE symbol for British notation */
	private static final char BRITISH_SP = 0b111001;
	
	/** NUL symbol for British notation */
	private static final char BRITISH_NUL = 0b101111;

	/** ASCII letters for the Baudot characters as given above */
	private static final String BRITISH_LETTERS = letters(BRITISH_CR, BRITISH_LF, BRITISH_LTRS,
			BRITISH_FIGS, BRITISH_SP, BRITISH_NUL);

	// Confusing characters in the original international standard are replaced
	// by different symbols for the readable notation
	
	/** CARRIAGE RETURN symbol for readable notation */
	private static final char READABLE_CR = '#';
	
	/** LINE FEED control code for readable notation */
	private static final char READABLE_LF = '|';
	
	/** LETTER SHIFT symbol for readable notation  */
	private static final char READABLE_LTRS = '>';
	
	/** FIGURE SHIFT symbol for readable notation */
	private static final char READABLE_FIGS = '<';
	
	/** SPACE symbol for readable notation */
	private static final char READABLE_SP = ' ';
	
	/** NUL symbol for readable notation */
	private static final char READABLE_NUL = '_';

	/** Characters for Baudot code in the readable notation */
	private static final String READABLE_LETTERS =
			letters(READABLE_CR, READABLE_LF, READABLE_LTRS, READABLE_FIGS, READABLE_SP, READABLE_NUL);

	/**
	 * Returns the ASCII letters for the Baudot characters with the given assignment of the
	 * control codes to letters
	 * @param cr CARRIAGE RETURN code
	 * @param lf LINE FEED code
	 * @param ltrs LETTER SHIFT code
	 * @param figs FIGURE SHIFT code
	 * @param sp SPACE code
	 * @param nul NUL code
	 * @return string with the ASCII letters for the Baudot characters as given above
	 */
	private static String letters(char cr, char lf, char ltrs, char figs, char sp, char nul) {
		// The position of each character is its Baudot code, so the result has exactly 32
		// characters; e.g. index 0 is nul, 2 is lf, 4 is sp, 8 is cr, 27 is figs and 31 is ltrs,
		// matching the BYTE_ constants.
		return nul + "E" + lf + "A" + sp + "SIU" + cr + "DRJNFCKTZLWHYPQOBG" + figs + "MXV" + ltrs;
	}

	/**
	 * Converts raw plaintext to Baudot code
	 * @param plaintextString raw plaintext
	 * @return raw plaintext converted to Baudot code bytes
	 */
	static byte[] fromRawPlaintext(String plaintextString) {
		// ß is replaced before upper-casing, while umlauts and ligatures are replaced after it so
		// that both cases are caught; any other character is looked up in the tables below.
		plaintextString = plaintextString
				.replaceAll("ß", "SS")
				.toUpperCase()
				.replaceAll("Ö", "OE")
				.replaceAll("Œ", "OE")
				.replaceAll("Ü", "UE")
				.replaceAll("Æ", "AE")
				.replaceAll("Ä", "AE");
		// The text is first built in readable notation and only then turned into codes, so every
		// appended character must be valid for the current shift.
		StringBuilder s = new StringBuilder();
		boolean figureShift = false;
		for (char c: plaintextString.toCharArray()) {
			// Takes only codepoints up to 65000 into consideration,
			// characters with higher codepoints are ignored
			if (c <= 65000)
				switch (c) {
				// Line feed and carriage return only get a letter shift when figures are active,
				// because their codes do not depend on the shift.
				case '\n':
					if (figureShift) {
						s.append(READABLE_LTRS);
						if (DOUBLE_LETTER_OR_FIGURE_SHIFT)
							s.append(READABLE_LTRS);
						figureShift = false;
					}
					s.append(READABLE_LF);
					break;
				case '\r':
					if (figureShift) {
						s.append(READABLE_LTRS);
						if (DOUBLE_LETTER_OR_FIGURE_SHIFT)
							s.append(READABLE_LTRS);
						figureShift = false;
					}
					s.append(READABLE_CR);
					break;
				// Every space gets a letter shift even in letter mode, so each word starts in
				// letters.
				case ' ':
					s.append(READABLE_LTRS);
					if (DOUBLE_LETTER_OR_FIGURE_SHIFT)
						s.append(READABLE_LTRS);
					figureShift = false;
					s.append(READABLE_SP);
					break;
				default:
					// character is a letter --> change to letters, then append it
					int index = RAW_PLAINTEXT_LETTERS.indexOf(c);
					// A letter needs a letter shift first only when figures are active.
					if (index != -1) {
						if (figureShift) {
							s.append(READABLE_LTRS);
							if (DOUBLE_LETTER_OR_FIGURE_SHIFT)
								s.append(READABLE_LTRS);
							figureShift = false;
						}
						s.append(PLAINTEXT_LETTERS_MAP.charAt(index));
						break;
					}
					// character is not a letter --> change to figures, then append it etc.
					index = RAW_PLAINTEXT_FIGURES.indexOf(c);
					// Characters found in neither table are dropped without output.
					if (index != -1) {
						if (!figureShift) {
							s.append(READABLE_FIGS);
							if (DOUBLE_LETTER_OR_FIGURE_SHIFT)
								s.append(READABLE_FIGS);
							figureShift = true;
						}
						s.append(PLAINTEXT_FIGURES_MAP.charAt(index));
					}
					break;
			}
		}
		// Conversion through readable notation reuses its shift tracking to pick figure or letter
		// codes.
		return fromReadableNotation(s.toString());
	}
	
	/**
	 * Converts Baudot code to raw plaintext.
	 * @param bytes Baudot code in non-readable notation
	 * @return raw plaintext corresponding to Baudot code
	 */
	static String toRawPlaintext(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		boolean figureShift = false;
		for (byte b: bytes)
			switch (b) {
			// A carriage return gives no output because line breaks come from the line feed alone.
			case BYTE_CR:	// ignore
				break;
			case BYTE_FIGS:
				figureShift = true;
				break;
			case BYTE_LTRS:
				figureShift = false;
				break;
			case BYTE_LF:
				s.append('\n');
				break;
			case BYTE_SP:
				s.append(' ');
				break;
			case BYTE_NUL:	// ignore characters that cannot be represented as raw plaintext
				break;
			default:
				// Figure-shift characters are looked up in FIGURES; a "$" there marks a control
				// code, which is already handled by the cases above.
				if (figureShift)
					s.append(FIGURES.charAt(b));
				else s.append(READABLE_LETTERS.charAt(b));
			}
		return s.toString();
	}
	
	/**
	 * Converts a string of plaintext in readable notation to a byte array with the characters
	 * encoded by their byte values.
	 * @param readableNotationString Plaintext string given in readable notation
	 * @return Array of bytes with each byte representing a character by its value
	 */
	static byte[] fromReadableNotation(String readableNotationString) {
		int len = readableNotationString.length();
		byte[] bytes = new byte[len];
		boolean figure = false;
		// The shift state decides which table the character is looked up in, so the same character
		// can give different codes.
		for (int i = 0; i < len; i++) {
			char c = readableNotationString.charAt(i);
			byte b;
			switch (c) {
			case READABLE_FIGS:
				figure = true;
				b = BYTE_FIGS;
				break;
			case READABLE_LTRS:
				figure = false;
				b = BYTE_LTRS;
				break;
			case READABLE_SP:
				b = BYTE_SP;
				break;
			case READABLE_CR:
				b = BYTE_CR;
				break;
			case READABLE_LF:
				b = BYTE_LF;
				break;
			case READABLE_NUL:
				b = BYTE_NUL;
				break;
			default:
				if (figure)
					b = (byte) FIGURES.indexOf(c);
				else b = (byte) READABLE_LETTERS.indexOf(c);
				// indexOf returns -1 for an unknown symbol, and the cast keeps it at -1, so the
				// check works on the byte.
				if (b == -1)
					throw new RuntimeException("Invalid text in readable notation: unknown symbol " +
							readableNotationString.charAt(i) + " at position " + i);
				break;
			}
			bytes[i] = b;
		}
		return bytes;
	}
	
	/**
	 * Converts a byte array with the characters encoded by their byte values to a string
	 * of plaintext in readable notation.
	 * @param bytes Array of bytes with each byte representing a character by its value
	 * @return Plaintext string given in readable notation
	 */
	static String toReadableNotation(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		boolean figureShift = false;
		// Each code must lie in 0..31; a negative or larger byte makes charAt throw.
		for (byte b: bytes)
			switch (b) {
			case BYTE_FIGS:
				s.append(READABLE_FIGS);
				figureShift = true;
				break;
			case BYTE_LTRS:
				s.append(READABLE_LTRS);
				figureShift = false;
				break;
			case BYTE_SP:
				s.append(READABLE_SP);
				break;
			case BYTE_CR:
				s.append(READABLE_CR);
				break;
			case BYTE_LF:
				s.append(READABLE_LF);
				break;
			case BYTE_NUL:
				s.append(READABLE_NUL);
				break;
			default:
				if (figureShift)
					s.append(FIGURES.charAt(b));
				else s.append(READABLE_LETTERS.charAt(b));
			}
		return s.toString();
	}
	
	/**
	 * Converts a string of plaintext in British notation to a byte array with the characters
	 * encoded by their byte values.
	 * @param britishNotationString Plaintext string given in British notation
	 * @return Array of bytes with each byte representing a character by its value
	 */
	static byte[] fromBritishNotation(String britishNotationString) {
		int len = britishNotationString.length();
		byte[] bytes = new byte[len];
		for (int i = 0; i < len; i++) {
			// British notation does not depend on the shift: each character maps directly to its
			// code by position.
			int index = BRITISH_LETTERS.indexOf(britishNotationString.charAt(i));
			if (index == -1)
				throw new RuntimeException("Invalid text in British notation: unknown symbol " +
						britishNotationString.charAt(i) + " at position " + i);
			bytes[i] = (byte) index;
		}
		return bytes;
	}
	
	/**
	 * Converts a sequence of bytes, each representing a Baudot character, to a plaintext string written
	 * in British notation.
	 * @param bytes Array of bytes with each byte representing a character by its value
	 * @return Plaintext string given in British notation
	 */
	static String toBritishNotation(byte[] bytes) {
		StringBuilder s = new StringBuilder();
		// Codes outside 0..31 make charAt throw.
		for (byte c: bytes)
			s.append(BRITISH_LETTERS.charAt(c));
		return s.toString();
	}
	
	/**
	 * Reads a plain text file and converts its contents into Baudot code.
	 * @param fileName Name of the file that is to be read
	 * @return Array of bytes with each byte representing a character by its value
	 */
	public static byte[] readRawPlaintextFile(String fileName) {
		String text = Utils.readFile(fileName);
		// Runs of spaces and of ". " collapse to one, and runs of CRLF collapse to a single CRLF,
		// so the output holds no repeated shifts or blank lines.
		text = text.replaceAll("[ ]+", " ")
				.replaceAll("(\\. )+", ". ")
				.replaceAll("(\\r\\n)+", "\\\r\\\n");
		return fromRawPlaintext(text);
	}

	/**
	 * Reads a plain text file with an uppercase latin letter text, numbers and
	 * several control characters in British notation and converts it to a byte array
	 * with the characters encoded by their byte values.
	 * @param fileName Name of the file that is to be read
	 * @return Array of bytes with each byte representing a character by its value
	 */
	public static byte[] readBritishNotationFile(String fileName) {
		String text = Utils.readFile(fileName);
		// Every character outside British notation, such as line breaks and lower case, is removed
		// before decoding.
		text = text.replaceAll("[^A-Z3489+/]+", "");
		return fromBritishNotation(text);
	}

	public static void main(String[] args) {
		String rawPlaintext =
		"Diese Wahrscheinlichkeit lag um so näher, als sich in der am 21.\r\n" +
		"Dezember 1916 in Berlin überreichten Friedensnote der amerikanischen\n" +
		"Regierung der Passus fand, daß die Interessen der Vereinigten Staaten\n" +
		"durch den Krieg 'ernstlich in Mitleidenschaft gezogen seien'; und daß\n" +
		"das Interesse der Union an einer baldigen Beendigung des Krieges sich\n" +
		"daraus ergebe, daß »sie offenkundig genötigt wäre, Bestimmungen über\n" +
		"den bestmöglichen Schutz ihrer Interessen zu treffen, falls der Krieg\n" + 
		"fortdauern sollte«.\n" +
		"In  this  is  {likewise}  included  a  sum  of\n" +
		"9,721_l (+/- 1,000_l)._  received  from  theatres,  fairs,  and  \"races\".\n" +
		"Police  Force,  is  put  down  at  [41,714_l._],  and  <the>  expenditure  at\n" +
		"41,315_l._,  the  gross  pay,  irrespective  (of  other  charges  to  the  force),\n" +
		"amounting  to  29,800_l._\n" +
		"\n";
		byte[] bytes = fromRawPlaintext(rawPlaintext);
		System.out.println(toReadableNotation(bytes));
		System.out.println(toBritishNotation(bytes));
		// Round trip through British notation should print the same readable text as the line
		// above.
		System.out.println(toReadableNotation(fromBritishNotation(toBritishNotation(bytes))));
		System.out.println(rawPlaintext);
		System.out.println(toRawPlaintext(bytes));
	}
}
