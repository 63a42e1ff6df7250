/*
 * Callbacks a TreeWalker consults for each FROM node and its NodeType: whether to collect the
 * node, what node to collect in its place, and whether to walk into it.
 */
package SolmeTo;

/** Tells a TreeWalker what to collect from the FROM tree, in which form, and where to descend. */
interface NodeRewriter {

	QueryNode createNode(QueryNode node, NodeType nodeType);

	boolean shouldCollect(QueryNode node, NodeType nodeType);

	boolean shouldDescend(QueryNode node, NodeType nodeType);
}
