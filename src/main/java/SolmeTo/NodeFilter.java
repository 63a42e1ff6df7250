/*
 * Static tests over SQL tree nodes: isTable tells named tables from sub-queries, and filter copies
 * the matching nodes into another list.
 */
package SolmeTo;

/** Tests and filters nodes of the SQL tree. */
final class NodeFilter {

	private NodeFilter() {
	}

	/** Whether the node is a named table, not a sub-query. */
	static boolean isTable(QueryNode node) {
		// A node built with both a table name and a SELECT counts as a sub-query here.
		return node.getTableName() != null && node.getQuery() == null;
	}

	/** Adds to out each node of in that the matcher hits. */
	static <T> void filter(NodeList<T> in, NodeList<T> out, Matcher<T> matcher) {
		// Keeps the order of in and leaves in unchanged; out may already hold items, and hits are
		// added after them.
		for (T node : in) {
			if (matcher.match(node) == 0) {
				out.add(node);
			}
		}
	}
}
