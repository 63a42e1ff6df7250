/*
 * The root of a SELECT query tree holds no table of its own, so catalog, schema and table name are
 * passed as null, and its children are the statements.
 */
package SolmeTo;

/** The root node of a SELECT query: its statements and the most columns a slice of it may have. */
class SelectNode extends QueryNode {

	private final NodeList<Statement> statements;
	private final int sliceSize;

	public SelectNode(NodeList<Statement> statements, int sliceSize) {
		super(null, null, null);
		this.statements = statements;
		this.sliceSize = sliceSize;
	}

	/** The statements of the query, not FROM items. */
	@SuppressWarnings("rawtypes")
	@Override
	public NodeList getChildren() {
		return statements;
	}

	public int getSliceSize() {
		return sliceSize;
	}
}
