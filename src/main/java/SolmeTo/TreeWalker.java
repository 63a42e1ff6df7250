/*
 * Visits FROM nodes through the ExpressionVisitor callback. Each node is classified, may be
 * collected into out through the rewriter, and may be descended into; then its join's item is
 * visited. The walk therefore follows both children and join chains depth first, in visiting
 * order.
 */
package SolmeTo;

/**
 * Walks a FROM tree: visits each node and the nodes its joins lead to, classifies each one, collects
 * what the rewriter asks for into the output list and descends into nested joins where it says.
 */
class TreeWalker implements ExpressionVisitor {

	private final NodeList<QueryNode> out;
	private final NodeRewriter rewriter;

	public TreeWalker(NodeList<QueryNode> out, NodeRewriter rewriter) {
		this.out = out;
		this.rewriter = rewriter;
	}

	@Override
	public void visitQueryNode(QueryNode node) throws QueryException {
		// Derived is checked first, so a node that is both derived and nested counts as
		// NestedQuery.
		NodeType nodeType = node.isDerived() ? NodeType.NestedQuery
				: node.isNested() ? NodeType.NestedJoin : NodeType.SimpleTable;

		if (rewriter.shouldCollect(node, nodeType)) {
			out.add(rewriter.createNode(node, nodeType));
		}
		// Children are visited only for nested nodes, and only when the rewriter agrees.
		if (node.isNested() && rewriter.shouldDescend(node, nodeType)) {
			for (QueryNode child : node.getChildren()) {
				child.accept(this);
			}
		}
		// The joined item is visited even when this node was neither collected nor descended into.
		if (node.getJoin() != null) {
			node.getJoin().getItem().accept(this);
		}
	}
}
