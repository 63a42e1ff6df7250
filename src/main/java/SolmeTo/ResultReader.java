/*
 * Wraps a JDBC ResultSet that may be null, so a command without rows reads like one with zero
 * rows. Callers read the column definitions, step with next, read values by zero-based index and
 * then close. Every call adds one to the index to reach JDBC's one-based columns.
 */
package SolmeTo;

import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.Types;

/**
 * Reads the rows a command returned, column by column from index 0; a command without rows gives
 * none.
 */
class ResultReader {
    private final ResultSet rs;

    ResultReader(ResultSet rs) {
        this.rs = rs;
    }

    ColumnDefinition[] getColumns() throws SQLException {
        // A null result set stands for a command that returned no rows, so it has no columns.
        if (rs == null) {
            return new ColumnDefinition[0];
        }
        ResultSetMetaData md = rs.getMetaData();
        ColumnDefinition[] columns = new ColumnDefinition[md.getColumnCount()];
        for (int i = 0; i < columns.length; i++) {
            // JDBC columns start at 1, so array slot i holds column i + 1: slot 0 describes the
            // first column.
            columns[i] = new ColumnDefinition(md.getColumnLabel(i + 1), md.getColumnType(i + 1),
                    md.getPrecision(i + 1));
        }
        return columns;
    }

    boolean next() throws SQLException {
        // Short-circuits on null, so a command without rows reads as empty without touching a
        // result set.
        return rs != null && rs.next();
    }

    /**
     * The value of the current row's column read as the given JDBC type; null for SQL NULL.
     */
    Object getValue(int index, int type) throws SQLException {
        // Call only after next() has returned true; index 0 reads JDBC column 1.
        switch (type) {
            case Types.TIMESTAMP:
                return rs.getTimestamp(index + 1);
            case Types.INTEGER:
                // getInt returns 0 for SQL NULL, so wasNull tells a real zero from a missing
                // value; the int is then boxed to Integer.
                int n = rs.getInt(index + 1);
                return rs.wasNull() ? null : n;
            case Types.VARCHAR:
                return rs.getString(index + 1);
            default:
                // Types other than the three above are read as whatever getObject returns for the
                // column.
                return rs.getObject(index + 1);
        }
    }

    void close() throws SQLException {
        if (rs != null) {
            rs.close();
        }
    }
}
