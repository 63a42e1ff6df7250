/*
 * The kinds a TreeWalker assigns to FROM tree nodes when it asks a NodeRewriter.
 */
package SolmeTo;

/** The kind of a node of the FROM tree, as TreeWalker classifies it. */
enum NodeType {
	SimpleTable, TVF, Pivot, NestedQuery, NestedJoin
}
