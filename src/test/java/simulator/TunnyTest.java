package simulator;

import static org.junit.jupiter.api.Assertions.*;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;

import org.junit.jupiter.api.Test;

/**
 * Tests of the machine and its key format.
 */
class TunnyTest {
	/** A message of all kinds of symbols */
	private static final byte[] MESSAGE = Baudot.fromRawPlaintext("Attack at 06:00, 41 men.\r\n".repeat(40));

	/**
	 * Under each limitation the same key deciphers its own ciphertext, and the limitations move
	 * the psi wheels differently.
	 */
	@Test
	void decipheringWithTheSameKeyGivesTheMessageBack() {
		Tunny key = new Tunny();
		// Only the limitation changes in the loop, so any difference in the ciphertexts comes from
		// it.
		key.randomize(20);
		Set<String> ciphertexts = new HashSet<>();
		for (Limitation limitation: Limitation.values()) {
			key.limitation = limitation;
			byte[] ciphertext = new byte[MESSAGE.length];
			byte[] plaintext = new byte[MESSAGE.length];
			key.encipher(ciphertext, MESSAGE.length, MESSAGE, true);
			key.encipher(plaintext, MESSAGE.length, ciphertext, false);
			// With a fixed key and limitation, deciphering must undo enciphering.
			assertArrayEquals(MESSAGE, plaintext, limitation.name());
			ciphertexts.add(Baudot.toBritishNotation(ciphertext));
		}
		// One distinct ciphertext per limitation shows that each one moves the psi wheels in its
		// own way.
		assertEquals(Limitation.values().length, ciphertexts.size());
	}

	/**
	 * With the 37 wheel all dots, the psi wheels stand still without a limitation, and under
	 * CHI2_1BACK they stand still where CHI2 one back is a cross.
	 */
	@Test
	void limitationMovesThePsiWheels() {
		for (Limitation limitation: new Limitation[] {Limitation.NO_LIMITATION, Limitation.CHI2_1BACK}) {
			Tunny key = new Tunny(limitation);
			key.randomize();
			// Set after randomize, so it replaces the drawn 37 wheel.
			Arrays.fill(key.patterns.mu[1], false);
			byte[] ciphertext = new byte[MESSAGE.length];
			byte[] psi = new byte[MESSAGE.length];
			key.encipher(ciphertext, MESSAGE.length, MESSAGE, true);
			key.dechi(psi, MESSAGE.length, ciphertext);
			// p starts at 1 because CHI2 one back is read, and it stops one short of the end
			// because p + 1 is compared.
			for (int p = 1; p + 1 < MESSAGE.length; p++) {
				// CHI2 one back from p, offset by its start position and wrapped at its period.
				boolean chi2 = key.patterns.chi[1][(p - 1 + key.startPositions.chi[1]) % Tunny.CHI_PERIOD[1]];
				if (limitation == Limitation.NO_LIMITATION || chi2)
					assertEquals(psi[p] ^ MESSAGE[p], psi[p + 1] ^ MESSAGE[p + 1], limitation + " at " + p);
			}
		}
	}

	/**
	 * A key written by toString is read back by parse to the same key; a key of the wrong line
	 * count or with a wrong pattern symbol is refused.
	 */
	@Test
	void keyIsWrittenAndReadBack() {
		Tunny key = new Tunny(Limitation.P5_2BACK);
		key.randomize();
		Tunny read = new Tunny();
		// parse must accept \r\n line breaks.
		read.parse(key.toString().replace("\n", "\r\n"));
		// Comparing toString output covers patterns, start positions and limitation at once.
		assertEquals(key.toString(), read.toString());

		String text = key.toString();
		assertEquals("Invalid key - expecting 14 lines", assertThrows(RuntimeException.class,
				() -> new Tunny().parse(text.substring(0, text.lastIndexOf('\n')))).getMessage());
		// o is not a pattern symbol, and only the first x is replaced.
		assertTrue(assertThrows(RuntimeException.class, () -> new Tunny().parse(text.replaceFirst("x", "o")))
				.getMessage().startsWith("Invalid pattern symbol"));
	}
}
