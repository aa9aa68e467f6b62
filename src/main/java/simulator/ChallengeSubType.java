/*
 * Declares six package-private enum constants for a challenge subtype, with no fields or methods.
 */
package simulator;

enum ChallengeSubType {FIND_CHI12, FIND_CHI, FIND_PSI_KNOWN_CHI_MU, FIND_MU_KNOWN_CHI_PSI, FIND_MU_PSI_KNOWN_CHI, FIND_ALL};
