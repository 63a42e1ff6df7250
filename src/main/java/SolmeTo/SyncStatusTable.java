/*
 * Persists and reads a per-query sync status table named CDATA_SYNC_STATUS, keyed by identifiers
 * derived from the query and from source and destination key strings. create picks the connection
 * and computes the source and destination keys once: the primary connection when it can be reused,
 * otherwise driver details from the property items or an embedded Derby database. load fills an
 * in-memory row list that next and the getCurrent methods walk as a cursor. upsert updates the
 * matching row or inserts a new one. Both take a lock shared by every instance and open and close
 * a connection around each call.
 */
package SolmeTo;

import java.sql.Timestamp;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Hashtable;
import java.util.List;

class SyncStatusTable {
    // <editor-fold defaultstate="collapsed" desc="Private fields">
    private ColumnSet table = null;
    /**
     * Set only when the primary connection is reused; when non-null, openConnection returns it and
     * closeConnection leaves it open.
     */
    private DataConnection connection;
    /**
     * Driver and connection string used to open a separate connection on each call when connection
     * is null.
     */
    private String driverName;
    private String connectionString;
    private DataContext context;
    /**
     * Static, so load and upsert are serialized across all instances in the JVM, not just per
     * table object.
     */
    private static final Object LOCK = new Object();
    /**
     * Rows read by the latest load; null until load runs, which next treats as no rows.
     */
    private List<StatusRow> rows;
    /**
     * Cursor into rows; -1 means before the first row, so a getCurrent call is valid only after
     * next has returned true.
     */
    private int rowIndex;
    /**
     * Key strings built in create from key properties; they filter rows in load and feed the
     * hashed _id value.
     */
    private String source;
    private String destination;
    /**
     * Column that lookups and update conditions match on; create replaces this default with the
     * configured status id column.
     */
    private String idColumn = "_id";
    private QueryNode statusTable;
    // </editor-fold>

    private SyncStatusTable() {
        // Start before the first row so the first next call moves to index 0.
        rowIndex = -1;
    }

    /**
     * Instantiate object that is able to read, insert and update status of executed queries
     * @param context DataContext
     * @param propertyItems Property items
     * @return New instance of Sync status
     * @throws Exception Exception
     */
    public static SyncStatusTable create(DataContext context, PropertyItems propertyItems)
            throws Exception {
        //Initialize
        SyncStatusTable syncStatus = new SyncStatusTable();
        syncStatus.context = context;
        DriverConnection primaryConnection = context.getConnection(false);
        // With no status provider and no status connection string, the primary connection is
        // reused if it allows INSERT, UPDATE, DELETE and CREATE; otherwise status goes to an
        // embedded Derby database under the data directory.
        if (MathUtil.isNullOrEmpty(propertyItems.statusProviderName)
                && MathUtil.isNullOrEmpty(propertyItems.statusConnectionString)) {//No status connection defined
            if (hasRequiredStatements(primaryConnection)) {
                syncStatus.connection = primaryConnection;
            } else {//Create local Derby db.
                syncStatus.driverName = "org.apache.derby.jdbc.EmbeddedDriver";
                syncStatus.connectionString = derbyUrl(context);
            }
        } else if (MathUtil.equalsIgnoreCase(propertyItems.statusProviderName,
                propertyItems.providerName)
                && MathUtil.equalsIgnoreCase(propertyItems.statusConnectionString,
                propertyItems.connectionString)) {//Primary connection strings are used
            // Status settings equal to the primary ones, compared ignoring case, still open a
            // second connection when the driver settings require one; otherwise the primary
            // connection itself is shared.
            if (primaryConnection.getSettings().requiresSeparateConnection) {
                syncStatus.driverName = propertyItems.statusProviderName;
                syncStatus.connectionString = propertyItems.statusConnectionString;
            } else {
                syncStatus.connection = primaryConnection;
            }
        } else {//Set provided details
            // Each empty status setting falls back to the matching primary setting on its own, so
            // a status connection string can be paired with the primary provider name.
            if (MathUtil.isNullOrEmpty(propertyItems.statusProviderName)) {
                syncStatus.driverName = propertyItems.providerName;
            } else {
                syncStatus.driverName = propertyItems.statusProviderName;
            }
            if (MathUtil.isNullOrEmpty(propertyItems.statusConnectionString)) {
                syncStatus.connectionString = propertyItems.connectionString;
            } else {
                syncStatus.connectionString = propertyItems.statusConnectionString;
            }
        }
        String catalog = context.getCatalog();
        String schema = context.getSchema();
        // Source and destination are computed once here and reused by every load and upsert of
        // this instance.
        syncStatus.source = keyPropertiesString(context);
        // With the declared type this test holds exactly when a primary connection was returned;
        // otherwise destination stays null.
        if (primaryConnection instanceof DriverConnection) {
            syncStatus.destination = buildKeyFromProperties(context);
        }
        syncStatus.statusTable = 
                new QueryNode(catalog, schema, "CDATA_SYNC_STATUS");
        // Overrides the _id default; load, upsert and queryByReplicateId compare this value with
        // _id and ReplicateId ignoring case.
        syncStatus.idColumn = propertyItems.statusIdColumn;
        return syncStatus;
    }

    /**
     * Load data in memory.
     * @param query Query that is being executed.
     * @throws Exception Exception
     */
    public void load(SqlQuery query) throws Exception {
        // Reset first so a failed or skipped load leaves an empty list rather than the previous
        // rows.
        rows = new ArrayList<>();
        rowIndex = -1;
        ResultReader r = null;
        synchronized (LOCK) {
            DataConnection connection = null;
            try {
                connection = openConnection();
                // Without creation, a missing status table returns early with no rows, and the
                // finally block still closes the connection.
                if (!ensureStatusTable(connection, false)) {
                    return;
                }
                // With a query, rows are looked up by the id that matches idColumn: the
                // ReplicateId value, or the _id value computed from it plus source and
                // destination. Without a query, every row matching the non-empty source and
                // destination keys is read.
                if (query != null) {
                    String queryId = replicateIdOf(query);
                    String key = computeReplicateId(
                            query, queryId, source, destination);
                    if (MathUtil.equalsIgnoreCase(idColumn, "ReplicateId")) {
                        r = queryByReplicateId(connection, queryId);
                    } else {
                        r = queryByReplicateId(connection, key);
                    }
                } else {
                    r = queryBySourceDestination(connection, source, destination);
                }
                // Column positions are resolved by name from the reader, so a table lacking some
                // columns still loads and those fields keep their defaults.
                ColumnSet t = new ColumnSet(r.getColumns());
                int replicateIdIndex =
                        t.indexOf("ReplicateId", null);
                int sourceIndex = t.indexOf("Source", null);
                int destinationIndex = t.indexOf("Destination", null);
                int queryIndex = t.indexOf("Query", null);
                int lastModTimeIndex = t.indexOf("LastModTime", null);
                int lastRunTimeIndex = t.indexOf("LastRunTime", null);
                int infoIndex = t.indexOf("Info", null);
                int statusIndex = t.indexOf("Status", null);
                int affectedRowsIndex = t.indexOf("AffectedRows", null);
                int otherIndex = t.indexOf("Other", null);
                while (r.next()) {
                    StatusRow row = new StatusRow();
                    // The value may come back as a JDBC Timestamp or already as a DateTimeValue;
                    // any other type leaves the field null.
                    if (lastModTimeIndex > -1) {
                        Object v = r.getValue(lastModTimeIndex, Types.TIMESTAMP);
                        if (v != null) {
                            if (v instanceof Timestamp) {
                                row.lastModTime = new DateTimeValue((Timestamp) v);
                            } else {
                                if (v instanceof DateTimeValue) {
                                    row.lastModTime = (DateTimeValue) v;
                                }
                            }
                        }
                    }
                    if (lastRunTimeIndex > -1) {
                        Object v = r.getValue(lastRunTimeIndex, Types.TIMESTAMP);
                        if (v != null) {
                            if (v instanceof Timestamp) {
                                row.lastRunTime = new DateTimeValue((Timestamp) v);
                            } else {
                                if (v instanceof DateTimeValue) {
                                    row.lastRunTime = (DateTimeValue) v;
                                }
                            }
                        }
                    }
                    // A null AffectedRows value leaves the int field at 0.
                    if (affectedRowsIndex > -1) {
                        Object v = r.getValue(affectedRowsIndex, Types.INTEGER);
                        if (v != null) {
                            row.affectedRows = (Integer) v;
                        }
                    }
                    if (infoIndex > -1) {
                        row.info = (String) r.getValue(infoIndex, Types.VARCHAR);
                    }
                    if (statusIndex > -1) {
                        row.status = (String) r.getValue(statusIndex, Types.VARCHAR);
                    }
                    if (replicateIdIndex > -1) {
                        row.replicateId = (String) r.getValue(replicateIdIndex, Types.VARCHAR);
                    }
                    if (queryIndex > -1) {
                        row.query = (String) r.getValue(queryIndex, Types.VARCHAR);
                    }
                    if (sourceIndex > -1) {
                        row.source = (String) r.getValue(sourceIndex, Types.VARCHAR);
                    }
                    if (destinationIndex > -1) {
                        row.destination = (String) r.getValue(destinationIndex, Types.VARCHAR);
                    }
                    if (otherIndex > -1) {
                        row.other = (String) r.getValue(otherIndex, Types.VARCHAR);
                    }
                    rows.add(row);
                }
            } catch (Exception ex) {
                // Read errors are logged at level 2 and swallowed, so callers see whatever rows
                // were gathered before the failure, possibly none.
                if (context != null && context.getLogger() != null) {
                    context.getLogger().log(2,
                            LogCategory.STATUS
                             .forConnection(context.getConnectionId()),
                            "Loading Sync status DataContext for '{0}' query has "
                                    + "failed. Error:{1}",
                            serializeJob(query),
                            MathUtil.getErrorMessage(ex));
                }
            } finally {
                // Reader close errors are ignored so that closeConnection below still runs.
                if (r != null) {
                    try {
                        r.close();
                    } catch (Exception ex) {
                    }
                }
                closeConnection(connection);
            }
        }
    }

    /**
     * Move to next record.
     * @return Moved to next record.
     */
    public boolean next() {
        // Before any load, rows is null, so the cursor reports no rows instead of failing.
        if (rows == null) {
            return false;
        }
        // The index moves only when another row exists, so after the last row it stays there and
        // repeated calls keep returning false.
        if (rowIndex + 1 < rows.size()) {
            rowIndex++;
            return true;
        }
        return false;
    }

    /**
     * Each getCurrent method reads the row at the cursor; with rowIndex at -1, List.get throws
     * IndexOutOfBoundsException.
     */
    public DateTimeValue getCurrentLastModTime()
            throws Exception {
        return rows.get(rowIndex).lastModTime;
    }

    public DateTimeValue getCurrentLastRunTime()
            throws Exception {
        return rows.get(rowIndex).lastRunTime;
    }

    public String getCurrentStatus()
            throws Exception {
        return rows.get(rowIndex).status;
    }

    public String getCurrentInfo()
            throws Exception {
        return rows.get(rowIndex).info;
    }

    /**
     * Gives 0 when the stored AffectedRows was null or the column was absent.
     */
    public int getCurrentAffectedRows()
            throws Exception {
        return rows.get(rowIndex).affectedRows;
    }

    public String getCurrentQuery()
            throws Exception {
        return rows.get(rowIndex).query;
    }

    public String getCurrentSource()
            throws Exception {
        return rows.get(rowIndex).source;
    }

    public String getCurrentDestination()
            throws Exception {
        return rows.get(rowIndex).destination;
    }

    public String getCurrentOther()
            throws Exception {
        return rows.get(rowIndex).other;
    }

    public String getCurrentReplicateId()
            throws Exception {
        return rows.get(rowIndex).replicateId;
    }

    /**
     * Select existing row and check if it needs update. If it does update,
     * otherwise insert.
     * @param query Current executing query.
     * @param lastRunTime Last run time.
     * @param status Status.
     * @param info Application specific info that needs to be persisted.
     * @param affectedRows Affected rows.
     * @throws Exception Exception
     */
    public void upsert(SqlQuery query,
                       DateTimeValue lastModTime,
                       DateTimeValue lastRunTime,
                       String status,
                       String info,
                       int affectedRows,
                       String other)
            throws Exception {
        // The shared lock keeps the existence check and the following write from interleaving with
        // another load or upsert.
        synchronized (LOCK) {
            DataConnection connection = null;
            try {
                connection = openConnection();
                // Creates the table when missing; creation failures are rethrown and abort the
                // upsert.
                ensureStatusTable(connection, true);

                NodeList<Expression> columns = new NodeList<>();
                ParameterList parameters = new ParameterList();
                Operator condition = null;

                SqlQuery tmpQuery = null;

                String newId = null;
                String queryEvaluatedId = null;
                if (query != null) {
                    // The property-free clone is what gets stored in the Query column, so
                    // ReplicateId and _id properties are not part of the stored text.
                    tmpQuery = (SqlQuery) query.clone();
                    tmpQuery.setProperties(new NodeList<QueryProperty>());
                    // newId is the ReplicateId property or an MD5 of the property-free SQL.
                    // queryEvaluatedId is the _id property or an MD5 of newId plus source and
                    // destination. With a null query both stay null.
                    newId = replicateIdOf(query);
                    queryEvaluatedId = computeReplicateId(
                            query,
                            newId,
                            source,
                            destination);
                }
                // The id for the existence check and the where clause follows idColumn:
                // ReplicateId uses newId, and any other value uses the computed _id.
                String queryId = MathUtil.equalsIgnoreCase(idColumn, "ReplicateId")
                        ? newId : queryEvaluatedId;
                // A failed lookup is thrown, so an error never inserts a second row for a key.
                boolean foundQuery =
                        hasReplicateRow(connection, queryId);
                Statement updateInsertStatement;
                // Update path: every status column is rewritten from the arguments, except
                // LastModTime, which keeps its stored value when null is passed.
                if (foundQuery) {
                    updateInsertStatement = new UpdateStatement(null);
                    updateInsertStatement.setTable(statusTable);
                    if (lastModTime != null) {
                        addUpdateColumn(columns, parameters, "LastModTime",
                                Types.TIMESTAMP, lastModTime);
                    }
                    addUpdateColumn(columns, parameters, "LastRunTime", Types.TIMESTAMP,
                            lastRunTime);
                    addUpdateColumn(columns, parameters, "Status", Types.VARCHAR, status);
                    // info must be non-null; it is cut to the 4000-character width of its column,
                    // so a 4500-character value keeps its first 4000 characters.
                    if (info.length() > 4000) {
                        info = info.substring(0, 4000);
                    }
                    addUpdateColumn(columns, parameters, "Info", Types.VARCHAR, info);
                    addUpdateColumn(columns, parameters, "AffectedRows", Types.INTEGER,
                            affectedRows);
                    addUpdateColumn(columns, parameters, "Other", Types.VARCHAR, other);
                    // Query text over 4000 characters is stored as MD5: followed by its hex hash
                    // instead.
                    addUpdateColumn(columns, parameters, "Query", Types.VARCHAR,
                            limitLength(serializeJob(tmpQuery)));
                    addUpdateColumn(columns, parameters, "Source", Types.VARCHAR, source);
                    addUpdateColumn(columns, parameters, "Destination", Types.VARCHAR,
                            destination);

                    // The id that is not the match key is rewritten, keeping _id and ReplicateId
                    // in step with the current query, source and destination.
                    if (MathUtil.equalsIgnoreCase(idColumn, "ReplicateId")) {
                        addUpdateColumn(columns, parameters, "_id", Types.VARCHAR, queryEvaluatedId);
                        condition = addWhereCondition(condition, parameters,
                                "ReplicateId", Types.VARCHAR, queryId);
                    } else {
                        addUpdateColumn(columns, parameters, "ReplicateId", Types.VARCHAR,
                                newId);
                        condition = addWhereCondition(condition, parameters,
                                "_id", Types.VARCHAR, queryId);
                    }
                } else {
                    // Insert path: both ids are written so the row can later be found under either
                    // idColumn setting, and the where condition stays null.
                    updateInsertStatement = new InsertStatement(null);
                    updateInsertStatement.setTable(statusTable);
                    addUpdateColumn(columns, parameters, "_id", Types.VARCHAR, queryEvaluatedId);
                    addUpdateColumn(columns, parameters, "ReplicateId", Types.VARCHAR,
                            newId);
                    if (lastModTime != null) {
                        addUpdateColumn(columns, parameters, "LastModTime", Types.TIMESTAMP,
                                lastModTime);
                    }
                    addUpdateColumn(columns, parameters, "LastRunTime", Types.TIMESTAMP,
                            lastRunTime);
                    addUpdateColumn(columns, parameters, "Status", Types.VARCHAR, status);
                    if (info.length() > 4000) {
                        info = info.substring(0, 4000);
                    }
                    addUpdateColumn(columns, parameters, "Info", Types.VARCHAR, info);
                    addUpdateColumn(columns, parameters, "Source", Types.VARCHAR, source);
                    addUpdateColumn(columns, parameters, "Destination", Types.VARCHAR,
                            destination);
                    addUpdateColumn(columns, parameters, "Query", Types.VARCHAR,
                            limitLength(serializeJob(tmpQuery)));
                    addUpdateColumn(columns, parameters, "AffectedRows", Types.INTEGER,
                            affectedRows);
                    addUpdateColumn(columns, parameters, "Other", Types.VARCHAR, other);
                }
                // Placeholders and parameters were added in the same order. An update with
                // lastModTime binds p_0 to p_9 for its ten columns and cp_10 for the condition;
                // without lastModTime it binds p_0 to p_8 and cp_9.
                updateInsertStatement.setColumns(columns);
                updateInsertStatement.setWhere(condition);
                SqlWriter sg = SqlWriter.create();
                sg.write(updateInsertStatement);
                ResultReader newR = null;
                DataCommand newC = null;
                try {
                    newC = connection.prepare(new CommandText(
                            SqlElement.parse(sg.getText()), 1));
                    newR = connection.execute(newC, parameters, 0);
                    // Commits only when the connection is not in auto-commit mode, where the write
                    // is already applied.
                    if (connection.isAutoCommit()) {
                    } else {
                        connection.commit();
                    }
                } finally {
                    // The reader closes before the command, and both run even when execute throws.
                    if (newR != null) {
                        newR.close();
                    }
                    if (newC != null) {
                        newC.close();
                    }
                }
            } catch (Exception ex) {
                // Unlike load, a failed upsert is logged and then rethrown to the caller.
                if (context != null && context.getLogger() != null) {
                    context.getLogger().log(
                            2,
                            LogCategory.STATUS
                            .forConnection(context.getConnectionId()),
                            "Upserting Sync status DataContext for '{0}' query has "
                            + "failed. Error:{1}",
                            serializeJob(query),
                            MathUtil.getErrorMessage(ex)
                     );
                }
                throw ex;
            } finally {
                // Closes only a connection opened for this call; a shared primary connection stays
                // open.
                closeConnection(connection);

            }
        }
    }

    /**
     *
     * @return Open connection
     * @throws Exception Exception
     */
    public DataConnection openConnection() throws Exception {
        // With no shared connection, a new connection is built from driverName and
        // connectionString on every call, tagged with the context's connection id and opened
        // before return. The caller must hand it to closeConnection.
        if (connection == null) {
            DataConnection newConnection;
            Hashtable config = new Hashtable();
            config.put("providername", driverName);
            config.put("connectionstring", connectionString);
            config.put("userconnectionid", context.getConnectionId());
            newConnection = new ConnectionFactory(context).create(driverName, config);
            newConnection.open();
            return newConnection;
        } else {
            return connection;
        }
    }

    /**
     * Close connection
     * @param connection Connection
     */
    public void closeConnection(DataConnection connection) {
        // Skips null and the shared primary connection, so finally blocks can call it whichever
        // connection openConnection returned; close errors are only logged.
        if (this.connection != connection && connection != null) {
            try {
                connection.close();
            } catch (Exception ex) {
                if (context != null && context.getLogger() != null) {
                    context.getLogger().log(2,
                                LogCategory.STATUS.forConnection(context.getConnectionId()),
                                "Closing Sync status DataContext has failed. Error: {0}",
                                MathUtil.getErrorMessage(ex));
                }
            }
        }
    }

    public String getSource() {
        return source;
    }

    public String getDestination() {
        return destination;
    }

    /**
     * Load status status table
     * @param connection Connection
     * @return TRUE if status table is initiated
     * @throws Exception Exception
     */
    private boolean ensureStatusTable(DataConnection connection,
                                            boolean createIfNeeded)
            throws Exception {
        // A cached non-empty column set skips the metadata query; an empty set from an earlier
        // miss forces a fresh check.
        if (table != null && table.getCount() != 0) {
            return true;
        } else {
            boolean exists;
            try {
                // Existence is inferred from column metadata: zero columns or any error counts as
                // missing.
                table = new ColumnSet(connection.getColumns(
                                statusTable.getCatalog(),
                                statusTable.getSchema(),
                                statusTable.getTableName(),
                                null));
                exists = (table.getCount() > 0);
            } catch (Exception ex) {
                exists = false;
                if (context != null && context.getLogger() != null) {
                    context.getLogger().log(2,
                                LogCategory.STATUS
                                 .forConnection(context.getConnectionId()),
                                "Reading from CDATA_STATUS_TABLE failed. Error:{0}",
                                MathUtil.getErrorMessage(ex));
                }
            }
            // Only upsert asks for creation, never load. Column names are bracket-quoted and the
            // table name is formatted by the Sqlite dialect writer before SqlElement.parse turns
            // the text into a command. The 4000 widths match the Info truncation, the Query MD5
            // replacement and the key length limit.
            if (createIfNeeded && !exists) {
                SqlWriter g = SqlWriter.forDialect("Sqlite");
                String createQuery =
                        "CREATE TABLE "
                                + g.formatTableName(statusTable)
                                + " ("
                                + "[" + "_id" + "] "
                                + "VARCHAR(255), "
                                + "[" + "ReplicateId" + "] "
                                + "VARCHAR(255), "
                                + "[" + "Source" + "] "
                                + "VARCHAR(4000), "
                                + "[" + "Destination" + "] "
                                + "VARCHAR(4000), "
                                + "[" + "Query" + "] "
                                + "VARCHAR(4000), "
                                + "[" + "LastModTime" + "] "
                                + "TIMESTAMP"
                                + ",["
                                + "LastRunTime" + "] "
                                + "TIMESTAMP"
                                + ", [" + "Status" + "] "
                                + "VARCHAR(1), "
                                + "[" + "Info" + "] "
                                + "VARCHAR(4000), "
                                + "[" + "AffectedRows" + "] "
                                + "INTEGER"
                                + ",["
                                + "Other" + "] "
                                + "VARCHAR(4000))";
                DataCommand newC = null;
                ResultReader newR = null;
                try {
                    newC = connection.prepare(
                                new CommandText(
                                    SqlElement.parse(createQuery), 1));
                    newR =  connection.execute(newC, null, 0);
                    // The column set is filled by hand to mirror the CREATE statement, so later
                    // calls find a non-empty cache without reading metadata.
                    table = new ColumnSet();
                    table.add(
                            new ColumnDefinition("_id",Types.VARCHAR, 255));
                    table.add(new ColumnDefinition("ReplicateId",
                            Types.VARCHAR, 255));
                    table.add(new ColumnDefinition("Source",
                            Types.VARCHAR, 4000));
                    table.add(new ColumnDefinition("Destination",
                            Types.VARCHAR, 4000));
                    table.add(new ColumnDefinition("Query",
                            Types.VARCHAR, 4000));
                    table.add(new ColumnDefinition("LastModTime",
                            Types.TIMESTAMP, 19));
                    table.add(new ColumnDefinition("LastRunTime",
                            Types.TIMESTAMP, 19));
                    table.add(new ColumnDefinition("Status",
                            Types.VARCHAR, 1));
                    table.add(new ColumnDefinition("Info",
                            Types.VARCHAR, 4000));
                    table.add(new ColumnDefinition("AffectedRows",
                            Types.INTEGER, 10));
                    table.add(new ColumnDefinition("Other",
                            Types.VARCHAR, 4000));

                    exists = true;
                } catch (Exception ex) {
                    if (context != null && context.getLogger() != null) {
                        context.getLogger().log(2,
                                    LogCategory.STATUS
                                     .forConnection(context.getConnectionId()),
                                    "Creating CDATA_STATUS_TABLE failed. Error:{0}",
                                    MathUtil.getErrorMessage(ex));
                    }
                    // Creation errors are rethrown after logging, unlike metadata read errors.
                    throw ex;
                } finally {
                    if (newR != null) {
                        newR.close();
                    }
                    if (newC != null) {
                        newC.close();
                    }
                }
            }
            // Without createIfNeeded, a missing table yields false.
            return exists;
        }
    }

    /**
     * Check if record with provided identifier exists.
     * @param connection Connection
     * @param id Identifier
     * @return Exists
     * @throws Exception Exception
     */
    private boolean hasReplicateRow(DataConnection connection, String id)
            throws Exception {
        ResultReader r = null;
        try {
            // True when the lookup yields at least one row; an empty id removes the filter, so any
            // existing row counts.
            r = queryByReplicateId(connection, id);
            return r.next();
        } catch (Exception ex) {
            // A lookup error is thrown, not taken for a missing row.
            throw ex;
        } finally {
            if (r != null) {
                r.close();
            }
        }
    }

    /**
     * Query by source and destination
     * @param connection Connection
     * @param source Source key
     * @param destination Destination key
     * @return Query results
     * @throws Exception Exception
     */
    private ResultReader queryBySourceDestination(DataConnection connection,
            String source, String destination)
            throws Exception {
        ParameterList parameters = new ParameterList();
        NodeList<Expression> columns = new NodeList<>();
        columns.add(new Literal());
        SelectStatement select = new SelectStatement(null);
        select.setTable(statusTable);
        select.setColumns(columns);
        // Each non-empty key adds its own equality condition, named cp_0 and then cp_1. With both
        // keys empty the select has no filter and returns every status row.
        if (!MathUtil.isNullOrEmpty(source)) {
            select.addWhere(addWhereCondition(null, parameters, "Source",
                    Types.VARCHAR, source));
        }
        if (!MathUtil.isNullOrEmpty(destination)) {
            select.addWhere(addWhereCondition(null, parameters, "Destination",
                    Types.VARCHAR, destination));
        }
        SqlWriter sg = SqlWriter.create();
        sg.write(select);
        DataCommand command = connection.prepare(
                            new CommandText(
                                SqlElement.parse(sg.getText()), 1));
        // The command closes with the reader that the caller closes.
        command.getStatement().closeOnCompletion();
        return connection.execute(
                command,
                parameters,
                0);
    }

    /**
     * Query by identifier
     * @param connection Connection
     * @param id Identifier
     * @return Query results
     * @throws Exception Exception
     */
    private ResultReader queryByReplicateId(DataConnection connection, String id)
            throws Exception {
        ParameterList parameters = new ParameterList();
        NodeList<Expression> columns = new NodeList<>();
        columns.add(new Literal());
        SelectStatement select = new SelectStatement(null);
        select.setTable(statusTable);
        select.setColumns(columns);
        Operator condition = null;
        // A null or empty id leaves the select unfiltered. The filter column is chosen from
        // idColumn ignoring case; a value other than _id or ReplicateId sets a null condition,
        // which is also unfiltered.
        if (!MathUtil.isNullOrEmpty(id)) {
            if (MathUtil.equalsIgnoreCase(idColumn,
                    "_id")) {
                condition = addWhereCondition(null, parameters, "_id",
                        Types.VARCHAR, id);
            } else {
                if (MathUtil.equalsIgnoreCase(idColumn,
                        "ReplicateId")) {
                    condition = addWhereCondition(null, parameters,
                            "ReplicateId", Types.VARCHAR, id);
                }
            }
            select.setWhere(condition);
        }
        SqlWriter sg = SqlWriter.create();
        sg.write(select);
        DataCommand command = connection.prepare(
                new CommandText(SqlElement.parse(sg.getText()), 1));
        // The command closes with the reader that the caller closes.
        command.getStatement().closeOnCompletion();
        return connection.execute(command, parameters, 0);
    }

    /**
     * Convert query object to string.
     * @param query Query
     * @return String representation of a query
     * @throws Exception Exception
     */
    public static String serializeJob(SqlQuery query)
            throws Exception {
        // A null query gives null, which limitLength passes through unchanged.
        if (query != null) {
            SqlWriter writer = SqlWriter.create();
            writer.setMode(SqlWriterMode.DEFAULT);
            return writer.format(query);
        }
        return null;
    }

    /**
     * Read _id property from query properties.
     * @param queryProperties Query properties.
     * @return String representation of a _id value.
     * @throws Exception Exception
     */
    public static String findIdValue(NodeList<QueryProperty> queryProperties)
            throws Exception {
        if (queryProperties != null) {
            // The first property named _id, compared ignoring case, wins, and its literal value is
            // returned as a string.
            for (QueryProperty p : queryProperties) {
                if (MathUtil.equalsIgnoreCase(p.getName(), "_id")) {
                    return p.getValue().getLiteral().asString(null);
                }
            }
        }
        return null;
    }

    /**
     * Calculate a replication id
     * @param query Query
     * @param queryId Identifier
     * @param source Source
     * @param destination Destination
     * @return Replication identifier
     * @throws Exception Exception
     */
    public static String computeReplicateId(SqlQuery query,
                                            String queryId,
                                            String source,
                                            String destination)
            throws Exception {
        // query must be non-null. An explicit _id property is used as is; otherwise the id is
        // hashed from queryId, or from the query's own id when queryId is null, together with
        // source and destination.
        String idValue =
                findIdValue(query.getProperties());
        if (idValue == null) {
            idValue = hashKey(
                    queryId == null ? replicateIdOf(query) : queryId,
                    source,
                    destination);
        }
        return idValue;
    }

    /**
     * Compute replication identifier
     * @param queryId Query identifier
     * @param source Source
     * @param destination Destination
     * @return Replication identifier
     * @throws Exception Exception
     */
    public static String hashKey(String queryId,
                                  String source,
                                  String destination)
            throws Exception {
        // A null source or destination counts as empty text: queryId "abc", source null and
        // destination "d" hash the string "abcd" to a hex MD5.
        return MathUtil.toHex(
                HashUtil.md5(
                MathUtil.toBytes(
                queryId
                        + (source == null ? "" : source)
                        + (destination == null ? "" : destination))));
    }

    /**
     * Read ReplicateId property from query properties.
     * @param queryProperties Query properties.
     * @return String representation of a ReplicateId.
     */
    public static String findReplicateIdValue(
            NodeList<QueryProperty> queryProperties) {
        if (queryProperties != null) {
            // Same lookup as findIdValue, but for the ReplicateId property.
            for (QueryProperty p : queryProperties) {
                if (MathUtil.equalsIgnoreCase(p.getName(), "ReplicateId")) {
                    return p.getValue().getLiteral().asString(null);
                }
            }
        }
        return null;
    }

    /**
     * Get the identifier of the query.
     * It is explicitly set by adding ReplicateId to the query else a hash
     * of the query.
     * @param query Query
     * @return Identifier of the query
     * @throws Exception Exception
     */
    public static String replicateIdOf(SqlQuery query)
            throws Exception {
        String id = null;
        if (query != null) {
            id = findReplicateIdValue(query.getProperties());
            // Properties are stripped from a clone before formatting, so the hash depends only on
            // the query text and the caller's query keeps its properties.
            if (id == null) {//If replicate property does not exist get the hash.
                SqlQuery cloned =
                        (SqlQuery) query.clone();
                cloned.setProperties(new NodeList<QueryProperty>());
                SqlWriter g = SqlWriter.create();
                g.setMode(SqlWriterMode.DEFAULT);
                String sql = g.format(cloned);
                id = MathUtil.toHex(
                     HashUtil.md5(
                     MathUtil.toBytes(sql)));
            }
        }
        return id;
    }

    public static String limitLength(String query) throws Exception {
        if (MathUtil.isNullOrEmpty(query)) {
            return query;
        } else {
            // Text over 4000 characters becomes MD5: plus its hex hash. Text of exactly 4000
            // characters is kept, and null or empty input is returned unchanged.
            if (query.length() > 4000) {
                query = "MD5:"
                        + MathUtil.toHex(
                        HashUtil.md5(
                        MathUtil.toBytes(query)));
            }
            return query;
        }
    }

    /**
     * Compute source id
     * @param context Context
     * @return Source ID
     * @throws Exception Exception
     */
    public static String keyPropertiesString(BaseContext context)
            throws Exception {
        // Key property names come from the global settings registry, not from the connection. Each
        // name is looked up in the context, and a missing value is stored as an empty string under
        // the lowercased name.
        String[] keyProperties =
                SettingsRegistry.INSTANCE.getValues(
                        SettingKey.KeyProperties);
        Hashtable values =
                new Hashtable();
        if (keyProperties != null) {
            for (String propertyName : keyProperties) {
                values.put(propertyName.toLowerCase(),
                    MathUtil.coalesce(context.getProperty(propertyName), ""));
            }
        }
        return joinKeyValues(keyProperties, values);
    }

    /**
     * Compute destination id
     * @param context Context
     * @return Destination id
     * @throws Exception Exception
     */
    public static String buildKeyFromProperties(BaseContext context)
            throws Exception {
        DriverConnection primaryConnection = context.getConnection(false);
        // Uses the primary connection's own key property list and property table, and returns null
        // when the driver defines none. joinKeyValues looks names up in lowercase, so only
        // lowercase keys in that table match.
        String[] keyProperties = primaryConnection.getSettings().keyProperties;
        if (keyProperties == null) {
            return null;
        }
        return joinKeyValues(keyProperties, primaryConnection.getProperties());
    }

    private static String joinKeyValues(String[] keyProperties, Hashtable values) {
        // No key properties yields null rather than an empty key.
        if (keyProperties == null || keyProperties.length == 0) {
            return null;
        }
        // Sorting makes the key independent of the order in which the properties are listed.
        keyProperties = MathUtil.sort(keyProperties);
        KeyValueBuilder sb = new KeyValueBuilder();
        for (String propertyNameOriginal : keyProperties) {
            String propertyName = propertyNameOriginal.toLowerCase();
            // Names absent from values are left out of the key entirely.
            if (values.containsKey(propertyName)) {
                sb.add(propertyName, (String) values.get(propertyName));
            }
        }
        String result =  sb.build();
        // A key over 4000 characters would not fit the Source or Destination column, so its
        // String.hashCode in decimal is used instead, possibly with a leading minus sign.
        if (result.length() > 4000) {
            return result.hashCode() + "";
        }
        return result;
    }

    private static String derbyUrl(DataContext context)
            throws DataAccessException {
        String derbyLocation = context.getDataDirectory().getPath();
        // create=true makes the embedded Derby driver create the database at that path if it does
        // not exist yet.
        return "jdbc:derby:" + derbyLocation + ";create=true";
    }

    private static boolean hasRequiredStatements(DriverConnection connection) {
        ConnectionSettings settings = connection.getSettings();
        // && binds tighter than ||, so this reads: the list is null, or it contains INSERT, UPDATE
        // and DELETE. A null list counts as supporting everything.
        int requiredI = settings.supportedStatements
                == null || MathUtil.indexOf(settings.supportedStatements, "INSERT") > -1
                && MathUtil.indexOf(settings.supportedStatements, "UPDATE") > -1
                && MathUtil.indexOf(settings.supportedStatements, "DELETE") > -1
                ? 1 : 0;
        int requiredS = settings.supportedStatements == null
                    || MathUtil.indexOf(settings.supportedStatements, "CREATE") > -1
                    ? 1 : 0;
        // The primary connection is reused only when it can both write rows and create the table.
        return requiredI == 1 && requiredS == 1;
    }

    private static void addUpdateColumn(NodeList<Expression> columns,
            ParameterList parameters,
            String name,
            int type,
            Object value) {
        // Parameter names come from the list size, so each call takes the next number: the first
        // three columns bind p_0, p_1 and p_2. The ColumnReference pairs the column with its
        // placeholder and serves both update and insert statements.
        String parameterName = "p_" + parameters.size();
        columns.add(new ColumnReference(name,
            new ParameterReference("@" + parameterName)));
        parameters.add(
            new QueryParameter(parameterName, type, value));
    }

    private static Operator addWhereCondition(Operator condition,
            ParameterList parameters,
            String name,
            int type,
            Object value) {
        // The cp_ prefix keeps condition parameters distinct from p_ column parameters in the same
        // list, and the number continues from the list size, so ten columns are followed by cp_10.
        String parameterName = "cp_" + parameters.size();
        parameters.add(
            new QueryParameter(parameterName, type, value));
        // A null condition starts a new equality; otherwise the new equality is ANDed onto the
        // existing one.
        if (condition == null) {
            return new Comparison(
                    new ColumnReference(name),
                    ComparisonOperator.EQUAL,
                    new ParameterReference("@" + parameterName));
        } else {
            return new BinaryOperator(condition,
                    LogicalOperator.And,
                    new Comparison(
                            new ColumnReference(name),
                            ComparisonOperator.EQUAL,
                            new ParameterReference("@" + parameterName)));
        }
    }

    /**
     * Holds one loaded status row; fields stay null, or 0 for affectedRows, when the column is
     * absent or its value is null. As an inner class, each instance is bound to the
     * SyncStatusTable that loaded it.
     */
    class StatusRow {
        // <editor-fold defaultstate="collapsed" desc="Public fields">

        public String source;
        public String destination;
        public String query;
        public String other;
        public String replicateId;
        public DateTimeValue lastModTime;
        public DateTimeValue lastRunTime;
        public String status;
        public String info;
        public int affectedRows;
        // </editor-fold>
    }
}
