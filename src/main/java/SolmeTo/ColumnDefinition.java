/*
 * Holds the full metadata of one column as a fixed value: its position and owning table, type,
 * size, precision and scale, key and nullability flags, default value, description and label. Only
 * the table name, column name, data type, size and primary-key flag are exposed through getters.
 */
package SolmeTo;

/**
 * A column of a table as the metadata describes it.
 */
public class ColumnDefinition {

	private final int ordinal;
	private final String catalog;
	private final String schema;
	private final String tableName;
	private final String tableAlias;
	private final String columnName;
	private final String typeName;
	private final int dataType;
	private final int size;
	private final int precision;
	private final int scale;
	private final boolean primaryKey;
	private final boolean autoIncrement;
	private final boolean readOnly;
	private final boolean nullable;
	private final boolean updatable;
	private final boolean unique;
	private final boolean computed;
	private final String defaultValue;
	private final String description;
	private final String label;

	/**
	 * Arguments are stored as given, nulls included; DataConnection passes COLUMN_SIZE as both
	 * size and precision.
	 */
	public ColumnDefinition(int ordinal, String catalog, String schema, String tableName, String tableAlias,
			String columnName, String typeName, int dataType, int size, int precision, int scale,
			boolean primaryKey, boolean autoIncrement, boolean readOnly, boolean nullable, boolean updatable,
			boolean unique, boolean computed, String defaultValue, String description, String label) {
		this.ordinal = ordinal;
		this.catalog = catalog;
		this.schema = schema;
		this.tableName = tableName;
		this.tableAlias = tableAlias;
		this.columnName = columnName;
		this.typeName = typeName;
		this.dataType = dataType;
		this.size = size;
		this.precision = precision;
		this.scale = scale;
		this.primaryKey = primaryKey;
		this.autoIncrement = autoIncrement;
		this.readOnly = readOnly;
		this.nullable = nullable;
		this.updatable = updatable;
		this.unique = unique;
		this.computed = computed;
		this.defaultValue = defaultValue;
		this.description = description;
		this.label = label;
	}

	/**
	 * A minimal column: ordinal 0, empty catalog, schema, table and alias, and no type name.
	 * Precision and scale are -1. It is nullable and updatable but not a key, auto-increment,
	 * read-only, unique or computed. With its empty table name, ColumnSet.indexOf matches it only
	 * when no table or the empty table is asked for.
	 */
	public ColumnDefinition(String columnName, int dataType, int size) {
		this(0, "", "", "", "", columnName, null, dataType, size, -1, -1, false, false, false, true, true,
				false, false, null, null, null);
	}

	public String getTableName() {
		return tableName;
	}

	public String getColumnName() {
		return columnName;
	}

	public int getDataType() {
		return dataType;
	}

	public int getSize() {
		return size;
	}

	public boolean isPrimaryKey() {
		return primaryKey;
	}
}
