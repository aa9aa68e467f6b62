package simulator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the conversions between raw plaintext, readable notation, British notation and codes.
 */
class BaudotTest {
	/**
	 * The demo prints its text in readable notation, in British notation, round-tripped through
	 * British notation, and back as raw text.
	 */
	@Test
	void demoPrintsTheFourConversions() {
		// Splitting on \r?\n keeps the test independent of the line separator that println uses.
		String[] lines = ConsoleCapture.capture(() -> Baudot.main(new String[0])).split("\r?\n");
		// Each space gets a shift in front of it, written >> in readable notation and 88 in
		// British notation, with 9 as the space.
		assertTrue(lines[0].startsWith("DIESE>> WAHRSCHEINLICHKEIT>> "));
		assertTrue(lines[1].startsWith("DIESE889WAHRSCHEINLICHKEIT889"));
		// The third line is the readable text after a round trip through British notation, so it
		// must equal the first.
		assertEquals(lines[0], lines[2]);
		// The lines are joined with \n so the check can reach across a line break of the raw
		// output.
		assertTrue(String.join("\n", lines).contains("\nDIESE WAHRSCHEINLICHKEIT LAG UM SO NAEHER, ALS SICH IN DER AM 21.\nDEZEMBER"));
	}

	/**
	 * Shifts are inserted for figures, letters after figures and every space; umlauts are folded,
	 * and a carriage return is dropped on the way back to raw text.
	 */
	@Test
	void rawTextRoundTripsThroughBothNotations() {
		// \r\n is one line break in codes, and ä is folded to AE.
		byte[] codes = Baudot.fromRawPlaintext("Am 21.\r\nB ä");
		assertEquals("AM>> <<21.>>#|B>> AE", Baudot.toReadableNotation(codes));
		assertArrayEquals(codes, Baudot.fromReadableNotation(Baudot.toReadableNotation(codes)));
		// <<, >>, # and | are written ++, 88, 3 and 4.
		assertEquals("AM889++WQM8834B889AE", Baudot.toBritishNotation(codes));
		assertArrayEquals(codes, Baudot.fromBritishNotation(Baudot.toBritishNotation(codes)));
		// Only \n comes back, so the raw text is not the input string.
		assertEquals("AM 21.\nB AE", Baudot.toRawPlaintext(codes));
	}

	/**
	 * A symbol that the notation does not hold is refused, naming it and its position.
	 */
	@Test
	void unknownSymbolsAreRefused() {
		// Positions count from 0, so % as the fourth symbol is at 3.
		assertEquals("Invalid text in readable notation: unknown symbol % at position 3",
				assertThrows(RuntimeException.class, () -> Baudot.fromReadableNotation("<<1%")).getMessage());
		assertEquals("Invalid text in British notation: unknown symbol 5 at position 1",
				assertThrows(RuntimeException.class, () -> Baudot.fromBritishNotation("A5")).getMessage());
	}

	/**
	 * Reading a raw text file collapses runs of spaces and of line breaks; reading a file in
	 * British notation skips what is not British notation, and its 3 is a carriage return.
	 */
	@Test
	void filesAreReadAndCleaned(@TempDir Path dir) throws IOException {
		// The two spaces and the blank line each collapse to one.
		Path raw = Files.writeString(dir.resolve("raw.txt"), "A  B\r\n\r\nC");
		assertEquals("A>> B#|C", Baudot.toReadableNotation(Baudot.readRawPlaintextFile(raw.toString())));
		// The line breaks and the space are not British notation and are skipped, leaving AB93+.
		Path british = Files.writeString(dir.resolve("british.txt"), "AB\r\n9 3+\n");
		assertEquals("AB93+", Baudot.toBritishNotation(Baudot.readBritishNotationFile(british.toString())));
		// Each British symbol maps to one readable symbol: 9 to a space, 3 to # and + to <.
		assertEquals("AB #<", Baudot.toReadableNotation(Baudot.readBritishNotationFile(british.toString())));
	}
}
