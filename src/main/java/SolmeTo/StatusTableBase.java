/*
 * Adds the abstract operations each concrete status-table kind supplies on top of StatusTable's
 * helpers. An instance serves as a prototype whose create returns one bound to a configuration,
 * connection, target table and view. Records are then looked up per job and their column values
 * read.
 */
package SolmeTo;

/** A status table bound to a replication: what each kind of it does. */
abstract class StatusTableBase extends StatusTable {

    /** Whether the status table in use is of this kind. */
    public abstract boolean isCurrent();

    /**
     * Whether the given column layout fits this kind; each kind decides how.
     */
    public abstract boolean matchesColumns(ColumnDefinition[] columns);

    /** A new instance bound to the configuration, connection, table and view. */
    public abstract StatusTableBase create(ReplicationConfig configuration, DataConnection connection,
            QueryNode targetTable, ViewContext viewContext);

    public abstract void dropTable() throws Exception;

    /** The status row of the job, or null. */
    public abstract StatusRecord query(ReplicationJob job, String where, String orderby) throws Exception;

    /** The value of a status column for the record. */
    public abstract Object getValue(String column, StatusRecord record) throws Exception;
}
