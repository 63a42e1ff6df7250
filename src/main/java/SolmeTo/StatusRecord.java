/*
 * Pairs a row's values with its column definitions by position, so values[i] belongs to
 * columns[i]. getValue finds a column by exact, case-sensitive name and returns the value at the
 * same index. The table and job are attached after construction through setters.
 */
package SolmeTo;

/** One row of a status table: its columns, its values, and the table and job it belongs to. */
class StatusRecord {
    public Object[] values;
    private final ColumnDefinition[] columns;
    private StatusTable table;
    private ReplicationJob job;

    StatusRecord(ColumnDefinition[] columns, Object[] values) {
        this.columns = columns;
        this.values = values;
    }

    /** The value of the named column of this record, or null when it has no such column. */
    Object getValue(String columnName) {
        // Linear scan where the first column with the name wins; values must be at least as long
        // as columns.
        for (int i = 0; i < columns.length; i++) {
            if (columns[i].getColumnName().equals(columnName)) {
                return values[i];
            }
        }
        return null;
    }

    void setTable(StatusTable table) {
        this.table = table;
    }

    void setJob(ReplicationJob job) {
        this.job = job;
    }

    ReplicationJob getJob() {
        return job;
    }
}
