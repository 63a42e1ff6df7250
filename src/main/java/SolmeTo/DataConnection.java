/*
 * Wraps one JDBC connection made from a URL when open is called. Callers open it, prepare a
 * CommandText into a DataCommand, then execute that command. execute binds named values from a
 * ParameterList by placeholder position and wraps any result set in a ResultReader. getColumns
 * reads a table's columns and primary keys from the database metadata, folding names to upper case
 * as CommandText does. Users share a connection by synchronizing on syncLock, and the class itself
 * takes no lock.
 */
package SolmeTo;

import java.sql.Connection;
import java.sql.DatabaseMetaData;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A connection to a database over JDBC: prepares and runs commands and reads table metadata.
 */
class DataConnection {
    /**
     * Lock that the users of this connection synchronize on.
     */
    final Object syncLock = new Object();
    private final String url;
    /**
     * Null until open runs; every other method needs open to have been called first.
     */
    private Connection connection;

    DataConnection(String url) {
        this.url = url;
    }

    void open() throws SQLException {
        connection = DriverManager.getConnection(url);
    }

    void close() throws SQLException {
        connection.close();
    }

    boolean isAutoCommit() throws SQLException {
        return connection.getAutoCommit();
    }

    void commit() throws SQLException {
        connection.commit();
    }

    DataCommand prepare(CommandText text) throws SQLException {
        // The statement and the parameter names come from the same CommandText, so the number of
        // placeholders matches the length of the name list.
        return new DataCommand(connection.prepareStatement(text.getText()), text.getParameterNames());
    }

    /**
     * Binds the parameters by the names of the command's placeholders, with or without the @, and
     * runs it. A statement that returns no rows gives a reader with none. The behavior is passed as
     * the callers give it (0).
     */
    ResultReader execute(DataCommand command, ParameterList parameters, int behavior)
            throws SQLException {
        PreparedStatement st = command.getStatement();
        List<String> names = command.getParameterNames();
        // The name at index i binds JDBC parameter i+1, because JDBC numbers parameters from 1; a
        // name used twice is bound twice.
        for (int i = 0; i < names.size(); i++) {
            QueryParameter p = parameters == null ? null : parameters.find(names.get(i));
            // A missing value fails the whole call before the statement runs, as does a null list
            // when the text has placeholders.
            if (p == null) {
                throw new SQLException("No value for parameter @" + names.get(i) + ".");
            }
            Object value = p.getValue();
            // A DateTimeValue is converted to a Timestamp first, so the driver receives a standard
            // JDBC type.
            if (value instanceof DateTimeValue) {
                value = ((DateTimeValue) value).toTimestamp();
            }
            // Null is bound with setNull and the parameter's declared SQL type, since a bare null
            // carries no type for the driver.
            if (value == null) {
                st.setNull(i + 1, p.getType());
            } else {
                st.setObject(i + 1, value, p.getType());
            }
        }
        // execute returns false for updates and other statements without rows; the reader then
        // gets null and has no rows.
        return new ResultReader(st.execute() ? st.getResultSet() : null);
    }

    /**
     * The columns of a table as the JDBC metadata reports them, with their primary-key flag; none
     * when the table does not exist.
     */
    ColumnDefinition[] getColumns(String catalog, String schema, String table, String columnPattern)
            throws SQLException {
        DatabaseMetaData md = connection.getMetaData();
        // Folded to upper case as CommandText writes [name], so both name the same table.
        catalog = fold(catalog);
        schema = fold(schema);
        table = fold(table);
        // Primary-key column names are gathered first, so each column below can be flagged with
        // one set lookup.
        Set<String> keys = new HashSet<>();
        try (ResultSet rs = md.getPrimaryKeys(catalog, schema, table)) {
            while (rs.next()) {
                keys.add(rs.getString("COLUMN_NAME"));
            }
        }
        List<ColumnDefinition> columns = new ArrayList<>();
        try (ResultSet rs = md.getColumns(catalog, schema, table, columnPattern)) {
            while (rs.next()) {
                String name = rs.getString("COLUMN_NAME");
                // Columns come in the metadata's order. COLUMN_SIZE fills both size and precision,
                // the alias and label stay null, and every column is marked not read-only,
                // updatable and not unique.
                columns.add(new ColumnDefinition(rs.getInt("ORDINAL_POSITION"), rs.getString("TABLE_CAT"),
                        rs.getString("TABLE_SCHEM"), rs.getString("TABLE_NAME"), null, name,
                        rs.getString("TYPE_NAME"), rs.getInt("DATA_TYPE"), rs.getInt("COLUMN_SIZE"),
                        rs.getInt("COLUMN_SIZE"), rs.getInt("DECIMAL_DIGITS"), keys.contains(name),
                        "YES".equals(rs.getString("IS_AUTOINCREMENT")), false,
                        rs.getInt("NULLABLE") != DatabaseMetaData.columnNoNulls, true, false,
                        "YES".equals(rs.getString("IS_GENERATEDCOLUMN")), rs.getString("COLUMN_DEF"),
                        rs.getString("REMARKS"), null));
            }
        }
        return columns.toArray(new ColumnDefinition[0]);
    }

    private static String fold(String name) {
        // Null stays null; toUpperCase without a locale follows the default locale.
        return name == null ? null : name.toUpperCase();
    }
}
