/*
 * The comparators a Comparison can use; only equality is defined.
 */
package SolmeTo;

/** The comparator of a comparison. */
enum ComparisonOperator {
	EQUAL
}
