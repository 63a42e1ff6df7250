/*
 * Enum of value types; DATETIME is its only constant.
 */
package SolmeTo;

/**
 * The type of a typed value in the SQL tree.
 */
enum ValueType {
	DATETIME
}
