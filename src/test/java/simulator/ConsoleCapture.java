package simulator;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import java.nio.charset.StandardCharsets;

/**
 * Captures what a piece of code prints to the console, for the tests.
 */
class ConsoleCapture {
	/**
	 * Runs the code with System.out redirected.
	 * @param code code that prints
	 * @return everything the code printed
	 */
	static String capture(Runnable code) {
		PrintStream console = System.out;
		ByteArrayOutputStream output = new ByteArrayOutputStream();
		// autoflush is on, and UTF-8 matches the decoding of the result.
		System.setOut(new PrintStream(output, true, StandardCharsets.UTF_8));
		try {
			code.run();
		}
		finally {
			// Restored in finally, so a run that throws still leaves later tests the real console.
			System.setOut(console);
		}
		return output.toString(StandardCharsets.UTF_8);
	}
}
