/*
 * Declares five package-private enum constants for a limitation; they carry no data or methods.
 */
package simulator;

enum Limitation {NO_LIMITATION, CHI2_1BACK, PSI1_1BACK, P5_2BACK, PSI1_1BACK_P5_2BACK};
