/*
 * One node of a FROM tree. Its kind depends on which field is set: a table name for a named table,
 * a SELECT for a sub-query, or a child list for a nested join. Every constructor routes to one
 * private constructor, and only the nested-join constructor links the children back through
 * parent. Several predicates read the same query field, and getQualifiedName renders the name
 * through SqlWriter.
 */
package SolmeTo;

/**
 * A table source and a node of the FROM tree: a named table, a sub-query with an alias, or a nested
 * join (FROM items in parentheses), with the join that follows it.
 */
class QueryNode extends SqlElement {

	private final String catalog;
	private final String schema;
	private final String tableName;
	private final String aliasName;
	private final Join join;
	private final String indexHints;
	private final String sampling;
	private final String lateral;
	private final boolean plain;
	private final boolean optional;
	private final SelectStatement query;
	private final NodeList<QueryNode> children;
	/**
	 * Not final: only the nested-join constructor of the enclosing node sets it, and it stays null
	 * for top-level items.
	 */
	private QueryNode parent;

	public QueryNode(String catalog, String schema, String tableName, String aliasName, Join join,
			String indexHints, String sampling, String lateral, boolean plain, boolean optional) {
		// The only public path that sets plain and optional; the other public constructors pass
		// false for both.
		this(catalog, schema, tableName, aliasName, join, indexHints, sampling, lateral, plain, optional, null, null);
	}

	public QueryNode(String catalog, String schema, String tableName, String aliasName) {
		this(catalog, schema, tableName, aliasName, null, null, null, null, false, false);
	}

	public QueryNode(String catalog, String schema, String tableName) {
		this(catalog, schema, tableName, null);
	}

	/** A sub-query with an alias. */
	public QueryNode(SelectStatement query, String aliasName) {
		// The table name is null, so getAliasName returns the alias as given, or null when there
		// is none.
		this(null, null, null, aliasName, null, null, null, null, false, false, query, null);
	}

	/** A named item with the join that follows it; with a query, a sub-query. */
	protected QueryNode(String catalog, String schema, String tableName, String aliasName, Join join,
			String indexHints, String sampling, String lateral, SelectStatement query) {
		// Can set both a table name and a query. Such a node counts as derived, and
		// NodeFilter.isTable rejects it.
		this(catalog, schema, tableName, aliasName, join, indexHints, sampling, lateral, false, false, query, null);
	}

	/** A nested join: the FROM items in parentheses, which get this node as parent. */
	public QueryNode(String aliasName, NodeList<QueryNode> children) {
		this(null, null, null, aliasName, null, null, null, null, false, false, null, children);
		// Each child gets its parent here; a child listed in two nested joins keeps the later one.
		for (QueryNode child : children) {
			child.parent = this;
		}
	}

	private QueryNode(String catalog, String schema, String tableName, String aliasName, Join join,
			String indexHints, String sampling, String lateral, boolean plain, boolean optional,
			SelectStatement query, NodeList<QueryNode> children) {
		this.catalog = catalog;
		this.schema = schema;
		this.tableName = tableName;
		this.aliasName = aliasName;
		this.join = join;
		this.indexHints = indexHints;
		this.sampling = sampling;
		this.lateral = lateral;
		this.plain = plain;
		this.optional = optional;
		this.query = query;
		this.children = children;
	}

	public String getCatalog() {
		return catalog;
	}

	public String getSchema() {
		return schema;
	}

	public String getTableName() {
		return tableName;
	}

	/** The name with its catalog and schema, as SqlWriter writes it. */
	public String getQualifiedName() {
		// A new SqlWriter is created on each call.
		return SqlWriter.create().formatTableName(this);
	}

	/** The alias, or else the table name, as SQL refers to an item without an alias. */
	public String getAliasName() {
		// Example: a table orders with alias o gives o, the same table without an alias gives
		// orders, and a sub-query without an alias gives null.
		return aliasName != null ? aliasName : tableName;
	}

	public Join getJoin() {
		return join;
	}

	public String getIndexHints() {
		return indexHints;
	}

	public String getSampling() {
		return sampling;
	}

	public String getLateral() {
		return lateral;
	}

	public boolean isPlain() {
		return plain;
	}

	public boolean isOptional() {
		return optional;
	}

	/** The SELECT of a sub-query, or null. */
	public SelectStatement getQuery() {
		return query;
	}

	/** The FROM items of a nested join, or null. */
	public NodeList<QueryNode> getChildren() {
		return children;
	}

	/** The nested join this node is an item of, or null. */
	public QueryNode getParent() {
		return parent;
	}

	/** Whether this node is a sub-query. */
	public boolean isDerived() {
		return query != null;
	}

	/** Whether it has a SELECT whose columns are known. */
	public boolean hasColumns() {
		// isDerived, hasColumns and isScopeBoundary are all true exactly when a SELECT is set, and
		// isDynamic is always their opposite.
		return query != null;
	}

	/** Whether its columns cannot be known here, as for a plain table. */
	public boolean isDynamic() {
		return query == null;
	}

	/** Whether its SELECT selects all columns. */
	public boolean hasDynamicColumns() {
		// A node without a SELECT gives false here, even though isDynamic is true for it.
		if (query != null) {
			for (Expression column : query.getColumns()) {
				// Only the all-columns marker made by new Literal() counts; a Literal that holds a
				// value does not.
				if (column instanceof Literal && ((Literal) column).getLiteral() == null) {
					return true;
				}
			}
		}
		return false;
	}

	/** Whether this node is a nested join. */
	public boolean isNested() {
		// A nested join with an empty child list still counts.
		return children != null;
	}

	/** Whether this node starts a scope of its own, as a sub-query does. */
	public boolean isScopeBoundary() {
		return query != null;
	}

	public void accept(ExpressionVisitor visitor) throws QueryException {
		visitor.visitQueryNode(this);
	}
}
