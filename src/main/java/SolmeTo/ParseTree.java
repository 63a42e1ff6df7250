/*
 * Holds the root QueryNode of a parsed query; QueryRewriter takes that root's first child as the
 * statement to run.
 */
package SolmeTo;

/** The parse tree of a query, from its root node. */
class ParseTree {

	private final QueryNode rootNode;

	public ParseTree(QueryNode rootNode) {
		this.rootNode = rootNode;
	}

	public QueryNode getRootNode() {
		return rootNode;
	}
}
