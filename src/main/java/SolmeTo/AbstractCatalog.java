/*
 * Declares what a catalog implementation must provide: setting its name, listing schemas by
 * pattern, returning column definitions for a reference, resolving query nodes, and adding,
 * removing or checking known slices.
 */
package SolmeTo;

abstract class AbstractCatalog {
	public abstract void setCatalogName(String catalogName);
	public abstract String[] listSchemas(String pattern) throws Exception;
	public abstract ColumnDefinition[] getColumns(String reference, String schem, String version) throws Exception;
	public abstract QueryNode resolve(QueryNode node, boolean isColumn) throws Exception;
	public abstract boolean supportsCatalogs();
	public abstract boolean addSlice(String catalogName, SliceResult schema) throws Exception;
	public abstract boolean removeSlice(String catalogName, SliceResult schema) throws Exception;
	public abstract boolean isKnown(String path) throws Exception;
}
