/*
 * Marks the part of a SELECT a column reference belongs to: select list, criteria, grouping or
 * ordering.
 */
package SolmeTo;

/** Where in a SELECT a column reference stands. */
enum ColumnRole {
	COLUMNS, CRITERIA, GROUPBY, ORDERBY
}
