package simulator;

import static org.junit.jupiter.api.Assertions.*;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Arrays;
import java.util.Random;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the double-delta run, started as a user starts it.
 */
class ColossusTest {
	/**
	 * Each test gets its own empty folder.
	 */
	@TempDir
	Path dir;

	/**
	 * On a key and its ciphertext of the reference text, the last line names the key's CHI1 and
	 * CHI2 start positions.
	 */
	@Test
	void doubleDeltaFindsTheChi12StartPositions() throws Exception {
		// A fixed seed draws the same key and start positions on every run.
		Utils.random = new Random(7);
		Tunny key = new Tunny();
		key.randomize();
		// The run works on the first 3000 codes of the reference text.
		byte[] plaintext = Arrays.copyOf(Baudot.readRawPlaintextFile("src/main/resources/reference.txt"), 3000);
		byte[] ciphertext = new byte[plaintext.length];
		// true enciphers; the same call with false deciphers.
		key.encipher(ciphertext, plaintext.length, plaintext, true);
		Path keyFile = Files.writeString(dir.resolve("key.txt"), key.toString());
		Path ciphertextFile = Files.writeString(dir.resolve("ciphertext.txt"), Baudot.toBritishNotation(ciphertext));

		String[] lines = ConsoleCapture.capture(() -> Colossus.main(new String[] {keyFile.toString(), ciphertextFile.toString()}))
				.split("\r?\n");
		// %2d pads a one-digit position with a space, so the text must match the program's own
		// format.
		assertTrue(lines[lines.length - 1].endsWith(String.format("CHI1 position: %2d CHI2 position: %2d",
				key.startPositions.chi[0], key.startPositions.chi[1])), lines[lines.length - 1]);
	}

	/**
	 * A key file of the wrong number of lines is refused.
	 */
	@Test
	void wrongKeyFileIsRefused() throws Exception {
		// Two lines, where 14 are required.
		Path keyFile = Files.writeString(dir.resolve("key.txt"), "x.x\r\n.x.\r\n");
		Path ciphertextFile = Files.writeString(dir.resolve("ciphertext.txt"), "ABC");
		assertEquals("Invalid key - expecting 14 lines", assertThrows(RuntimeException.class,
				() -> Colossus.main(new String[] {keyFile.toString(), ciphertextFile.toString()})).getMessage());
	}
}
