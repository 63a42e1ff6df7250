/*
 * Names the two operators, And and Or, that join conditions.
 */
package SolmeTo;

/** The operator that joins two conditions. */
enum LogicalOperator {
	And, Or
}
