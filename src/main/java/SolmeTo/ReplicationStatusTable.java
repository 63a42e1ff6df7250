/*
 * Backs a replication status table with five columns, looked up by TableName and stored through a
 * DataConnection. Calling create on one instance builds a configured instance. On that instance,
 * query reads the row for a job's target table into a StatusRecord. getValue then answers field
 * requests, some from the stored row and others computed from the configuration and the job.
 */
package SolmeTo;

import java.sql.Types;

class ReplicationStatusTable extends StatusTableBase {
	/**
	 * The order here fixes the indexes into record.values used in getValue: 1 LastModTime, 2
	 * LastRunTime, 3 Status, 4 Info.
	 */
	private static ColumnDefinition[] COLUMNS = new ColumnDefinition[] {
			new ColumnDefinition(1, "", "", "", "", "TableName", null, Types.VARCHAR, 250, -1, -1,
					false, false, false, true, true, false, false, null, null, null),
			new ColumnDefinition(2, "", "", "", "", "LastModTime", null, Types.TIMESTAMP, 20, -1, -1,
					false, false, false, true, true, false, false, null, null, null),
			new ColumnDefinition(3, "", "", "", "", "LastRunTime", null, Types.TIMESTAMP, 20, -1, -1,
					false, false, false, true, true, false, false, null, null, null),
			new ColumnDefinition(4, "", "", "", "", "Status", null, Types.VARCHAR, 1, -1, -1,
					false, false, false, true, true, false, false, null, null, null),
			new ColumnDefinition(5, "", "", "", "", "Info", null, Types.VARCHAR, 4000, -1, -1,
					false, false, false, true, true, false, false, null, null, null) };

	private ReplicationConfig config;
	private DataConnection connection;
	private QueryNode table;
	private ViewContext context;

	@Override
	public boolean isCurrent() {
		// True when the status table currently selected by StatusTables is of this class.
		return StatusTables.current() instanceof ReplicationStatusTable;
	}

	@Override
	public boolean matchesColumns(ColumnDefinition[] columns) {
		return columnsMatch(COLUMNS, columns);
	}

	@Override
	public StatusTableBase create(ReplicationConfig configuration, DataConnection jsonTableConnection, QueryNode targetTable,
			ViewContext viewContext) {
		// Returns a new instance rather than configuring this one, so the receiver's own fields
		// are left untouched.
		ReplicationStatusTable statusTable = new ReplicationStatusTable();
		statusTable.config = configuration;
		statusTable.connection = jsonTableConnection;
		statusTable.table = targetTable;
		statusTable.context = viewContext;
		return statusTable;
	}

	@Override
	public void dropTable() throws Exception {
		SchemaHelper.dropTable(connection, table, false);
	}

	@Override
	public StatusRecord query(ReplicationJob job, String where, String orderby) throws Exception {
		// The table name is formatted into the SQL text, while only the target name is bound as @p1.
		String derbySql = MathUtil.format(
				"SELECT {0} FROM {1} WHERE TableName = @p1",
				new String[] { columnList(COLUMNS), this.table.getTableName() });

		ParameterList parameters = new ParameterList();
		parameters.add(new QueryParameter("@p1", Types.VARCHAR, job.getTarget().getTableName()));
		Object[] result = queryRow(connection, derbySql, parameters);
		// Without a matching row the method returns null instead of a record.
		if (result != null) {
			StatusRecord record = new StatusRecord(COLUMNS, result);
			record.setTable(this);
			record.setJob(job);
			return record;
		}
		return null;
	}

	@Override
	public Object getValue(String column, StatusRecord record) throws Exception {
		// "_id" is computed, not stored: it hashes the job's replicate id together with the source
		// and destination URLs from config, so it changes whenever either URL changes.
		if (column.equals("_id")) {
			// Unique identifier for this replication.
			String derbyUrl = ReplicationUtil.derbyUrl(config);
			String mongoUrl = ReplicationUtil.destinationUrl(config);
			String replicateID = SyncStatusTable.replicateIdOf(record.getJob());
			return SyncStatusTable.hashKey(replicateID, derbyUrl, mongoUrl);
		} else if (column.equals("ReplicateId")) {
			return SyncStatusTable.replicateIdOf(record.getJob());
		} else if (column.equals("Source")) {
			return ReplicationUtil.derbyUrl(config);
		} else if (column.equals("Destination")) {
			return ReplicationUtil.destinationUrl(config);
		} else if (column.equals("Query")) {
			return toQueryString(record.getJob());
		} else if (column.equals("LastModTime")) {
			// Indexes follow the order of COLUMNS, where index 0 is TableName.
			return record.values[1];
		} else if (column.equals("LastRunTime")) {
			return record.values[2];
		} else if (column.equals("Status")) {
			return record.values[3];
		} else if (column.equals("Info")) {
			return record.values[4];
		} else if (column.equals("AffectedRows")) {
			// Relies on Info holding a String, from whose text the count is parsed.
			return parseAffectedRows((String) record.values[4]);
		} else if (column.equals("Other")) {
			return null;
		}
		// Any column name not listed above, compared case-sensitively, raises an exception.
		throw new Exception("Unknown status table field.");
	}

	/**
	 * Convert info field like "Records affected: %s" into integer.
	 */
	private static int parseAffectedRows(String info) throws Exception {
		// Null info or text without the marker yields 0; e.g. "Done. Records affected: 42" finds
		// the marker and parses "42" to 42.
		int affectedRows = 0;
		if (info != null) {
			String p = "Records affected: ";
			int i = info.indexOf(p);
			if (i > -1) {
				affectedRows = MathUtil.parseInt(info.substring(i + p.length()), 0);
			}
		}
		return affectedRows;
	}

	private static String toQueryString(ReplicationJob job) throws Exception {
		ReplicationJob jobCopy = (ReplicationJob) job.clone();
		// The mapping list is emptied on the clone rather than on job, so the serialized query
		// text omits field mappings before limitLength is applied.
		jobCopy.setMappings(new NodeList<FieldMapping>());
		return SyncStatusTable.limitLength(SyncStatusTable.serializeJob(jobCopy));
	}
}
