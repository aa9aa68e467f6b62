package simulator;

import static org.junit.jupiter.api.Assertions.*;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/**
 * Tests of the challenge generator, started as a user starts it.
 */
class SimulationTest {
	/** The shipped reference text */
	private static final String REFERENCE = "src/main/resources/reference.txt";

	@TempDir
	Path dir;

	/**
	 * A setting challenge saves a ciphertext that its key deciphers to its plaintext, and prints
	 * the key's CHI1 and CHI2 start positions.
	 */
	@Test
	void settingChallenge() throws Exception {
		// The arguments after the reference text, level and challenge depend on the kind of
		// challenge.
		String console = run("SETTING", "FIND_CHI12", "2000", "NO_LIMITATION", "20");
		Tunny key = deciphers("Ciphertext.txt", "PlaintextSolution.txt");
		assertTrue(console.contains("The solution (the CHI1 and CHI2 wheel starting positions): "
				+ key.startPositions.chi[0] + " " + key.startPositions.chi[1] + " "));
		// Only a key-breaking challenge writes a known plaintext.
		assertFalse(Files.exists(file("Plaintext.txt")));
	}

	/**
	 * A key-breaking challenge hides the code at the end of the plaintext and gives the known
	 * plaintext without it.
	 */
	@Test
	void keyBreakingChallenge() throws Exception {
		String code = code(run("KEY_BREAKING", "FIND_ALL", "1500", "PSI1_1BACK_P5_2BACK", "17"));
		String solution = Files.readString(file("PlaintextSolution.txt"));
		// <<<, six digits and >>> are 3 + 6 + 3 = 12 British symbols, all cut from the known
		// plaintext.
		assertEquals(solution.substring(0, solution.length() - 12), Files.readString(file("Plaintext.txt")));
		assertEquals(Limitation.PSI1_1BACK_P5_2BACK, deciphers("Ciphertext.txt", "PlaintextSolution.txt").limitation);
		// The code is wrapped in <<< and >>> at the very end.
		assertTrue(readable("PlaintextSolution.txt").endsWith("<<<" + code + ">>>"));
	}

	/**
	 * A breaking challenge gives no known plaintext, and its plaintext ends with the code.
	 */
	@Test
	void breakingChallenge() throws Exception {
		String code = code(run("BREAKING", "FIND_MU_PSI_KNOWN_CHI", "1000", "CHI2_1BACK", "25"));
		deciphers("Ciphertext.txt", "PlaintextSolution.txt");
		assertTrue(readable("PlaintextSolution.txt").endsWith("<<<" + code + ">>>"));
		assertFalse(Files.exists(file("Plaintext.txt")));
	}

	/**
	 * A depth challenge enciphers each of its messages with the same key, and prints the last 10
	 * symbols of the first plaintext.
	 */
	@Test
	void depthChallenge() throws Exception {
		String console = run("DEPTH", "3", "800", "P5_2BACK");
		// All three ciphertexts must decipher under the one saved key.
		for (int i = 1; i <= 3; i++) deciphers("Ciphertext" + i + ".txt", "Plaintext" + i + "Solution.txt");
		String first = Files.readString(file("Plaintext1Solution.txt"));
		// The last 10 symbols are compared in British notation, as the file holds them.
		assertTrue(console.contains("The solution (last 10 symbols): " + first.substring(first.length() - 10)));
	}

	/**
	 * A plaintext segment has the asked length and starts right after a line break.
	 */
	@Test
	void plaintextSegmentsStartAfterALineBreak() {
		Reference.readBooks(REFERENCE);
		String text = Baudot.toBritishNotation(Baudot.readRawPlaintextFile(REFERENCE));
		for (int i = 0; i < 20; i++) {
			byte[] segment = Reference.randomPlaintextSegment(700);
			assertEquals(700, segment.length);
			// The doubled text lets a segment wrap from the end to the start. 34 is the line break
			// just before the segment.
			assertTrue((text + text).contains("34" + Baudot.toBritishNotation(segment)));
		}
	}

	/**
	 * Runs Simulation with the reference text, level 2 and challenge 5, in the temporary folder.
	 * @return what it printed
	 */
	private String run(String... args) throws Exception {
		// A separate JVM on the same class folder runs the program as a user starts it, writes its
		// files into the temporary folder and reports an exit code.
		List<String> command = new ArrayList<>(List.of(Path.of(System.getProperty("java.home"), "bin", "java").toString(),
				"-cp", new File(Simulation.class.getProtectionDomain().getCodeSource().getLocation().toURI()).getPath(),
				"simulator.Simulation", Path.of(REFERENCE).toAbsolutePath().toString(), "2", "5"));
		command.addAll(List.of(args));
		// redirectErrorStream merges the error output into the console text, so a failed run shows
		// its messages in the assertion.
		Process process = new ProcessBuilder(command).directory(dir.toFile()).redirectErrorStream(true).start();
		String console = new String(process.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
		// A nonzero exit fails the test with the printed output as the message.
		assertEquals(0, process.waitFor(), console);
		return console;
	}

	/** A file of challenge 5 of level 2 */
	private Path file(String name) {
		// The program names its files from the level and challenge numbers, which run always
		// passes as 2 and 5.
		return dir.resolve("tunnyLevel2Challenge5" + name);
	}

	/** The solution code that the console printed */
	private static String code(String console) {
		// Exactly six digits after the fixed label.
		Matcher matcher = Pattern.compile("The solution \\(6-digit code\\): (\\d{6})").matcher(console);
		assertTrue(matcher.find(), console);
		return matcher.group(1);
	}

	/** A saved text in British notation, in readable notation */
	private String readable(String name) {
		return Baudot.toReadableNotation(Baudot.readBritishNotationFile(file(name).toString()));
	}

	/**
	 * Checks that the saved key deciphers the saved ciphertext to the saved plaintext.
	 * @return the saved key
	 */
	private Tunny deciphers(String ciphertextName, String plaintextName) throws Exception {
		Tunny key = new Tunny();
		key.parse(Files.readString(file("KeySolution.txt")));
		byte[] ciphertext = Baudot.readBritishNotationFile(file(ciphertextName).toString());
		byte[] plaintext = new byte[ciphertext.length];
		// false deciphers.
		key.encipher(plaintext, ciphertext.length, ciphertext, false);
		// The comparison is made in British notation, the form the files are written in.
		assertEquals(Files.readString(file(plaintextName)), Baudot.toBritishNotation(plaintext));
		return key;
	}
}
