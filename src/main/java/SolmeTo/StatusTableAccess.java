/*
 * Keeps replication job status rows in a table with a fixed eleven-column layout, reading and
 * writing them through a database connection. A prototype instance builds configured instances
 * through create, which supplies the connection, table and options the table methods need.
 * createTable issues a CREATE TABLE for the layout, load selects one row by the configured key
 * column, and insert and update write every column through numbered parameters. getField maps a
 * column name to its position in a record's values, so the layout order ties all of these
 * together.
 */
package SolmeTo;

import java.sql.Types;

class StatusTableAccess extends StatusTable {
    /**
     * Column layout in ordinal order. getField reads values by these positions, update takes _id
     * from index 0 and ReplicateId from index 1, and insert and update number their parameters by
     * array index, so reordering or inserting entries changes all of them.
     */
    protected static ColumnDefinition[] STATUS_COLUMNS = new ColumnDefinition[] {
            new ColumnDefinition(1, "", "", "", "", "_id", null, Types.VARCHAR, 255, -1, -1, false, false,
                    false, true, true, false, false, null, null, null),
            new ColumnDefinition(2, "", "", "", "", "ReplicateId", null, Types.VARCHAR, 255, -1, -1, false,
                    false, false, true, true, false, false, null, null, null),
            new ColumnDefinition(3, "", "", "", "", "Source", null, Types.VARCHAR, 4000, -1, -1, false,
                    false, false, true, true, false, false, null, null, null),
            new ColumnDefinition(4, "", "", "", "", "Destination", null, Types.VARCHAR, 4000, -1, -1, false,
                    false, false, true, true, false, false, null, null, null),
            new ColumnDefinition(5, "", "", "", "", "Query", null, Types.VARCHAR, 4000, -1, -1, false, false,
                    false, true, true, false, false, null, null, null),
            new ColumnDefinition(6, "", "", "", "", "LastModTime", null, Types.TIMESTAMP, 20, -1, -1, false,
                    false, false, true, true, false, false, null, null, null),
            new ColumnDefinition(7, "", "", "", "", "LastRunTime", null, Types.TIMESTAMP, 20, -1, -1, false,
                    false, false, true, true, false, false, null, null, null),
            new ColumnDefinition(8, "", "", "", "", "Status", null, Types.VARCHAR, 1, -1, -1, false, false,
                    false, true, true, false, false, null, null, null),
            new ColumnDefinition(9, "", "", "", "", "Info", null, Types.VARCHAR, 4000, -1, -1, false, false,
                    false, true, true, false, false, null, null, null),
            new ColumnDefinition(10, "", "", "", "", "AffectedRows", null, Types.INTEGER, 11, 10, 0, false,
                    false, false, true, true, false, false, null, null, null),
            new ColumnDefinition(11, "", "", "", "", "Other", null, Types.VARCHAR, 4000, -1, -1, false, false,
                    false, true, true, false, false, null, null, null)
    };

    private DataConnection dc;
    /**
     * Connection on which every statement is prepared and executed.
     */
    private DataConnection database;
    /**
     * Options whose keyColumn selects the column that load and update match on.
     */
    private StatusTableOptions options;
    /**
     * Target table node, used for its qualified name in load and as the statement table elsewhere.
     */
    private QueryNode table;

    /**
     * True when the currently registered status table is this class or a subclass.
     */
    public boolean isDefault() {
        return StatusTables.current() instanceof StatusTableAccess;
    }

    /**
     * Checks c against the fixed layout through the inherited columnsMatch.
     */
    public boolean matchesColumns(ColumnDefinition[] c) {
        return columnsMatch(STATUS_COLUMNS, c);
    }

    /**
     * Acts as a factory: the receiver is left unchanged and a new instance gets the connections,
     * table and options. Methods that run SQL need an instance built this way, since the default
     * constructor leaves database, table and options null.
     */
    public StatusTable create(DataConnection dc,
                    DataConnection database,
                    QueryNode table,
                    StatusTableOptions options) {
        StatusTableAccess res = new StatusTableAccess();
        res.dc = dc;
        res.database = database;
        res.table = table;
        res.options = options;
        return res;
    }

    /**
     * Builds one column node per layout entry, formats a CREATE TABLE for the table and runs it
     * without parameters.
     */
    public void createTable() throws Exception {
        NodeList as = new NodeList();
        for (ColumnDefinition c : STATUS_COLUMNS) {
            as.add(SchemaHelper.toColumnNode(c));
        }
        CreateTableStatement cs = new CreateTableStatement(null);
        cs.setColumns(as);
        cs.setTable(table);
        // The SQL text is produced for the Sqlite dialect regardless of the connection, unlike
        // insert and update.
        String sql = SqlWriter.forDialect("Sqlite").format(cs);
        DataCommand stmt = null;
        ResultReader result = null;
        try {
            CommandText cmd = new CommandText(SqlQuery.parse(sql), 1);
            stmt = database.prepare(cmd);
            result = database.execute(stmt, null, 0);
        } finally {
            // Close failures are swallowed so they cannot replace an exception thrown by prepare
            // or execute; the reader is closed before the command.
            if (result != null)
                try {
                    result.close();
                } catch (Exception ex) {
                }

            if (stmt != null)
                try {
                    stmt.close();
                } catch (Exception ex) {
                }
        }
    }

    /**
     * Delegates dropping the table to SchemaHelper with false as its last argument.
     */
    public void dropTable() throws Exception {
        SchemaHelper.dropTable(database, table, false);
    }

    /**
     * Returns the stored record for a job with the given source and destination, or null when no
     * row matches.
     */
    public StatusRecord load(ReplicationJob job, String source, String destination) throws Exception {
        // keyColumn is placed in the WHERE clause as given, and the single parameter @p1 is bound
        // below.
        String sql = MathUtil.format("SELECT {0} FROM {1} WHERE {2} = @p1",
                new String[] { columnList(STATUS_COLUMNS), table.getQualifiedName(), this.options.keyColumn });
        String replicateId = SyncStatusTable.replicateIdOf(job);
        // The _id value is derived from the replicate id, source and destination together.
        String id = SyncStatusTable.hashKey(replicateId, source, destination);

        ParameterList ps = new ParameterList();
        // keyColumn is compared case-insensitively; any value other than ReplicateId binds the
        // derived id, so _id is the fallback key.
        if (MathUtil.equalsIgnoreCase(this.options.keyColumn, "ReplicateId")) {
            ps.add(new QueryParameter("@p1", Types.VARCHAR, replicateId));
        } else {
            ps.add(new QueryParameter("@p1", Types.VARCHAR, id));
        }
        Object[] row = queryRow(database, sql, ps);
        // The record is bound to this table and the job before being returned.
        if (row != null) {
            StatusRecord res = new StatusRecord(STATUS_COLUMNS, row);
            res.setTable(this);
            res.setJob(job);
            return res;
        } else
            return null;
    }

    /**
     * Inserts one row containing every layout column, each bound from the record's value for that
     * column name.
     */
    public void insert(StatusRecord state) throws Exception {
        NodeList r = new NodeList();
        ParameterList p = new ParameterList();
        int l = STATUS_COLUMNS.length;
        for (int i = 0; i < l; i++) {
            ColumnDefinition c = STATUS_COLUMNS[i];
            // References are written @p1 to @p11 while parameters are named p1 to p11 without the
            // at sign, both from index plus one; e.g. Source at index 2 uses @p3 and p3.
            r.add(new ColumnReference(c.getColumnName(), new ParameterReference("@p" + (i + 1))));
            p.add(new QueryParameter("p" + (i + 1), c.getDataType(), state.getValue(c.getColumnName())));
        }

        // Insert and update use the default writer in DEFAULT mode rather than the Sqlite dialect
        // used by createTable.
        SqlWriter builder = SqlWriter.create();
        builder.setMode(SqlWriterMode.DEFAULT);
        InsertStatement ins = new InsertStatement(null);
        ins.setTable(table);
        ins.setColumns(r);
        DataCommand st = null;
        ResultReader result = null;
        try {
            // Executed with the parameter list; the finally block closes reader then command and
            // ignores close errors, as in createTable.
            CommandText c = new CommandText(SqlQuery.parse(builder.format(ins)), 1);
            st = database.prepare(c);
            result = database.execute(st, p, 0);
        } finally {
            if (result != null)
                try {
                    result.close();
                } catch (Exception ex) {
                }

            if (st != null)
                try {
                    st.close();
                } catch (Exception ex) {
                }
        }
    }

    /**
     * Rewrites all eleven columns of the matching row, the key column included, and filters on the
     * key.
     */
    public void update(StatusRecord state) throws Exception {
        NodeList l = new NodeList();
        ParameterList p = new ParameterList();
        int count = STATUS_COLUMNS.length;
        for (int i = 0; i < count; i++) {
            ColumnDefinition c = STATUS_COLUMNS[i];
            l.add(new ColumnReference(c.getColumnName(), new ParameterReference("@p" + (i + 1))));
            p.add(new QueryParameter("p" + (i + 1), c.getDataType(), state.getValue(c.getColumnName())));
        }

        // The key parameter is numbered after the column parameters: p.size() is 11 here and both
        // expressions are read before the add, so the WHERE clause uses @p12 and the new parameter
        // is p12.
        Comparison keyConstraint = null;
        ColumnDefinition idDef = STATUS_COLUMNS[0];
        ColumnDefinition rid = STATUS_COLUMNS[1];
        // Same choice as load: ReplicateId matches on index 1, any other keyColumn on _id at index
        // 0, using the record's current value for that column.
        if (MathUtil.equalsIgnoreCase(options.keyColumn, "ReplicateId")) {
            keyConstraint = new Comparison(new ColumnReference(rid.getColumnName()), ComparisonOperator.EQUAL, new ParameterReference("@p" + (p.size() + 1)));
            p.add(new QueryParameter("p" + (p.size() + 1), rid.getDataType(), state.getValue(rid.getColumnName())));
        } else {
            keyConstraint = new Comparison(new ColumnReference(idDef.getColumnName()), ComparisonOperator.EQUAL, new ParameterReference("@p" + (p.size() + 1)));
            p.add(new QueryParameter("p" + (p.size() + 1), idDef.getDataType(), state.getValue(idDef.getColumnName())));
        }

        SqlWriter builder = SqlWriter.create();
        builder.setMode(SqlWriterMode.DEFAULT);
        UpdateStatement upd = new UpdateStatement(null);
        upd.setTable(table);
        upd.setColumns(l);
        upd.setWhere(keyConstraint);
        DataCommand st = null;
        ResultReader result = null;
        try {
            CommandText c = new CommandText(SqlQuery.parse(builder.format(upd)), 1);
            st = database.prepare(c);
            result = database.execute(st, p, 0);
        } finally {
            if (result != null)
                try {
                    result.close();
                } catch (Exception ex) {
                }

            if (st != null)
                try {
                    st.close();
                } catch (Exception ex) {
                }
        }
    }

    /**
     * Returns a record value by fixed position, so each name must match its layout index; names
     * compare case-sensitively, unlike keyColumn, and an unknown name throws.
     */
    public Object getField(String columnName, StatusRecord state) throws Exception {
        if (columnName.equals("_id"))
            return state.values[0];
        else if (columnName.equals("ReplicateId"))
            return state.values[1];
        else if (columnName.equals("Source"))
            return state.values[2];
        else if (columnName.equals("Destination"))
            return state.values[3];
        else if (columnName.equals("Query"))
            return state.values[4];
        else if (columnName.equals("LastModTime"))
            return state.values[5];
        else if (columnName.equals("LastRunTime"))
            return state.values[6];
        else if (columnName.equals("Status"))
            return state.values[7];
        else if (columnName.equals("Info"))
            return state.values[8];
        else if (columnName.equals("AffectedRows"))
            return state.values[9];
        else if (columnName.equals("Other"))
            return state.values[10];
        else
            throw new Exception("Unknown status table field.");
    }
}
