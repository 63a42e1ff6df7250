/*
 * Lists the join kinds a Join can carry; INNER is the only one.
 */
package SolmeTo;

/** The kind of a join. */
enum JoinType {
	INNER
}
