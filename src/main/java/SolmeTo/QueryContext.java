package SolmeTo;

/** The context a query runs in. */
public interface QueryContext {

	/** The query being run. */
	Query getStatement();

	/** The scope of the query that encloses the node, or null when there is none. */
	OuterScope getOuterScope(QueryNode node);

	/** The connection the query runs on. */
	DataConnection getConnection();
}
