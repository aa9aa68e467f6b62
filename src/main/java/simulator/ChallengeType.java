/*
 * Declares four package-private enum constants for a challenge type, with no fields or methods.
 */
package simulator;

enum ChallengeType {DEPTH, SETTING, KEY_BREAKING, BREAKING};
