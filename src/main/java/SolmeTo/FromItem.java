/*
 * Items form a singly linked chain through next, which only the full constructor sets; the two
 * short constructors make an item with nothing after it. A caller walks the chain with hasNext and
 * getNext.
 */
package SolmeTo;

/** A FROM item as the query slicer builds and walks it: a table node that also knows the item after it. */
class FromItem extends QueryNode {

	private final FromItem next;

	/** A table, or the alias of a sub-query, by name. */
	public FromItem(String tableName) {
		// Catalog and schema are null.
		super(null, null, tableName);
		next = null;
	}

	public FromItem(SelectStatement query, String aliasName) {
		super(query, aliasName);
		next = null;
	}

	public FromItem(String catalog, String schema, String tableName, String aliasName, Join join, FromItem next,
			SelectStatement query, String indexHints, String sampling, String lateral) {
		super(catalog, schema, tableName, aliasName, join, indexHints, sampling, lateral, query);
		this.next = next;
	}

	public boolean isTable() {
		// Decides through NodeFilter.isTable, not by which constructor built the item.
		return NodeFilter.isTable(this);
	}

	public boolean hasJoin() {
		return getJoin() != null;
	}

	public boolean hasNext() {
		return next != null;
	}

	public FromItem getNext() {
		return next;
	}
}
