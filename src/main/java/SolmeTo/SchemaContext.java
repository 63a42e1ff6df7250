/*
 * Ties a query's schema lookups to one data connection, fixed at construction and read through
 * getMetadata.
 */
package SolmeTo;

/** Where a query's tables are described: the connection whose metadata tells their columns. */
class SchemaContext {

	private final DataConnection metadata;

	public SchemaContext(DataConnection metadata) {
		this.metadata = metadata;
	}

	public DataConnection getMetadata() {
		return metadata;
	}
}
