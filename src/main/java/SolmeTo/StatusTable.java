/*
 * Shared helpers for status-table kinds: comparing an expected column layout with one found,
 * building a bracketed column list for SQL text, and reading a single row through a
 * DataConnection. queryRow prepares the parsed SQL, executes it, reads only the first row using
 * each column's declared data type, and always closes the reader and the command.
 */
package SolmeTo;

/** A table that keeps the status of replicated queries: the helpers its kinds share. */
abstract class StatusTable {

    /** Whether both have the same column names, in any case, with the same JDBC types, in order. */
    protected boolean columnsMatch(ColumnDefinition[] expected, ColumnDefinition[] actual) {
        // Unequal lengths fail at once, so the loop can index both arrays alike.
        if (expected.length != actual.length) {
            return false;
        }
        for (int i = 0; i < expected.length; i++) {
            // Names ignore case but types must be identical: id/INTEGER matches ID/INTEGER, while
            // ID/VARCHAR does not.
            if (!expected[i].getColumnName().equalsIgnoreCase(actual[i].getColumnName())
                    || expected[i].getDataType() != actual[i].getDataType()) {
                return false;
            }
        }
        return true;
    }

    /** The column names in [brackets], separated by commas. */
    protected String columnList(ColumnDefinition[] columns) {
        StringBuilder sb = new StringBuilder();
        for (ColumnDefinition c : columns) {
            // A separator goes before every name but the first: columns a and b give "[a], [b]",
            // and no columns give "".
            if (sb.length() > 0) {
                sb.append(", ");
            }
            sb.append('[').append(c.getColumnName()).append(']');
        }
        return sb.toString();
    }

    /** Runs the query and returns the first row's values, read by the columns' types; null without rows. */
    protected Object[] queryRow(DataConnection connection, String sql, ParameterList parameters)
            throws Exception {
        DataCommand command = connection.prepare(new CommandText(SqlElement.parse(sql), 1));
        // Stays null until execute returns, so the finally block closes only a reader that exists.
        ResultReader reader = null;
        try {
            reader = connection.execute(command, parameters, 0);
            // No row gives null, not an empty array.
            if (!reader.next()) {
                return null;
            }
            ColumnDefinition[] columns = reader.getColumns();
            Object[] row = new Object[columns.length];
            for (int i = 0; i < row.length; i++) {
                row[i] = reader.getValue(i, columns[i].getDataType());
            }
            return row;
        } finally {
            if (reader != null) {
                reader.close();
            }
            // The command is closed even when execute throws.
            command.close();
        }
    }
}
