/*
 * Enum whose single constant, DEFAULT, selects SqlWriter's text layout.
 */
package SolmeTo;

/** How SqlWriter lays out its text; there is one layout. */
enum SqlWriterMode {
	DEFAULT
}
