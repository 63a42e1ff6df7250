/*
 * Static helpers for table definitions and DROP TABLE, using SqlWriter for the bracketed table
 * name and the DataConnection for metadata and execution.
 */
package SolmeTo;

/** Builds table definitions and drops tables. */
final class SchemaHelper {

    private SchemaHelper() {
    }

    /** The CREATE TABLE column for the definition. */
    static ColumnNode toColumnNode(ColumnDefinition column) {
        return new ColumnNode(column);
    }

    /** Drops the table; with ifExists, a table the metadata does not show is left alone. */
    static void dropTable(DataConnection connection, QueryNode table, boolean ifExists) throws Exception {
        // The existence check asks the metadata for the table's columns with no column filter; a
        // table with zero columns listed is taken as absent.
        if (ifExists && connection.getColumns(table.getCatalog(), table.getSchema(), table.getTableName(),
                null).length == 0) {
            return;
        }
        // A table with schema "dbo" and name "T" gives DROP TABLE [dbo].[T].
        DataCommand command = connection.prepare(new CommandText(
                SqlElement.parse("DROP TABLE " + SqlWriter.create().formatTableName(table)), 1));
        try {
            // The result of execute is closed at once, and the finally block closes the prepared
            // command even when execute throws.
            connection.execute(command, null, 0).close();
        } finally {
            command.close();
        }
    }
}
