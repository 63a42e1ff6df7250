package SolmeTo;

/**
 * The type of a value: of a parameter, or of a typed value in the SQL tree.
 */
enum ValueType {
	STRING, INTEGER, DOUBLE, BOOLEAN, DATETIME, BINARY
}
