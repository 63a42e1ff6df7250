/*
 * Pairs a prepared statement with its placeholder names in order, so DataConnection.execute can
 * bind the name at index i to JDBC parameter i+1; close releases the statement.
 */
package SolmeTo;

import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.util.List;

/**
 * A prepared JDBC statement with the names of its placeholders in order.
 */
class DataCommand {
    private final PreparedStatement statement;
    private final List<String> parameterNames;

    DataCommand(PreparedStatement statement, List<String> parameterNames) {
        this.statement = statement;
        this.parameterNames = parameterNames;
    }

    PreparedStatement getStatement() {
        return statement;
    }

    List<String> getParameterNames() {
        return parameterNames;
    }

    void close() throws SQLException {
        statement.close();
    }
}
