package simulator;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Random;

/**
 * The random source and the file access shared by the simulator.
 */
class Utils {
	/** The one random source that wheel patterns, start positions and plaintexts are drawn from */
	static Random random = new Random();

	/**
	 * Random number from min to max, both included.
	 * @param min smallest number
	 * @param max largest number
	 * @return random number in min..max
	 */
	static int random(int min, int max) {
		// nextInt leaves out its bound, so adding 1 makes max reachable: random(36, 44) draws
		// nextInt(9) and adds 36. If max is below min, nextInt throws.
		return min + random.nextInt(max - min + 1);
	}

	/**
	 * Reads a whole UTF-8 text file, with its line breaks kept as they are.
	 * @param fileName Name of the file that is to be read
	 * @return contents of the file
	 */
	static String readFile(String fileName) {
		try {
			return Files.readString(Path.of(fileName), StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			// An unreadable file ends the run with an unchecked exception that names the file and
			// keeps the IOException as its cause.
			throw new RuntimeException("Cannot read file " + fileName, e);
		}
	}

	/**
	 * Writes a text as UTF-8 to a file, replacing the file.
	 * @param fileName Name of the file that is to be written
	 * @param text text to write
	 */
	static void writeFile(String fileName, String text) {
		try {
			Files.writeString(Path.of(fileName), text, StandardCharsets.UTF_8);
		}
		catch (IOException e) {
			throw new RuntimeException("Cannot write file " + fileName, e);
		}
	}
}
