/*
 * Holds a SELECT's clauses: the FROM sources and WHERE live in the Statement base, and grouping,
 * HAVING and ordering live here. addWhere narrows the condition step by step. clone builds a new
 * statement over the same clause nodes, so a rewrite can change the lists without touching the
 * original.
 */
package SolmeTo;

/** A SELECT: columns, FROM sources, WHERE, GROUP BY, HAVING and ORDER BY. */
class SelectStatement extends Statement {

	private final NodeList<Term> groupBy = new NodeList<Term>();
	private Operator having;
	private final NodeList<OrderItem> orderBy = new NodeList<OrderItem>();

	public SelectStatement(QueryContext context) {
		super(context);
	}

	/** The FROM items; each carries its own joins. */
	public NodeList<QueryNode> getTableSources() {
		return tableSources;
	}

	/** ANDs the condition to the WHERE condition. */
	public void addWhere(Operator condition) {
		// The combined condition is cast back to Operator before it is stored.
		setWhere((Operator) ConditionUtils.and(getWhere(), condition));
	}

	public NodeList<Term> getGroupBy() {
		return groupBy;
	}

	public void setHaving(Operator having) {
		this.having = having;
	}

	public Operator getHaving() {
		return having;
	}

	public NodeList<OrderItem> getOrderBy() {
		return orderBy;
	}

	/** The first FROM item. */
	public FromItem getMainFromItem() {
		// The base table cast to FromItem; any other node type throws ClassCastException.
		return (FromItem) getTable();
	}

	/** The FROM items, as the query slicer builds them. */
	public ExprList<FromItem> getFromItems() {
		// A new list on each call, so adding to it leaves tableSources unchanged; a source that is
		// not a FromItem throws ClassCastException.
		ExprList<FromItem> items = new ExprList<FromItem>();
		for (QueryNode node : tableSources) {
			items.add((FromItem) node);
		}
		return items;
	}

	/** A copy that holds the same FROM items, columns, conditions, grouping and order. */
	@Override
	public Object clone() {
		// The copy gets the same context, so both statements read the same query context.
		SelectStatement copy = new SelectStatement(getContext());
		copy.copy(this);
		return copy;
	}

	protected void copy(SelectStatement other) {
		// The lists are new but their nodes are shared. Adding to or removing from the copy's
		// lists leaves the original's lists alone, while a change made inside a shared node shows
		// in both; having is shared the same way.
		tableSources.addAll(other.tableSources);
		setColumns(other.getColumns());
		setWhere(other.getWhere());
		groupBy.addAll(other.groupBy);
		having = other.having;
		orderBy.addAll(other.orderBy);
	}
}
