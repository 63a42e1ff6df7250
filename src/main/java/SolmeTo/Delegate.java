/*
 * Declares every operation a RetryingDelegate forwards: several calls without arguments, the
 * isolation level, table creation, the opening of a DataCursor, and the listings of schemas,
 * databases, tables, indexes, procedures, procedure columns and types. Every method may throw any
 * Exception, so the wrapper sees each failure as it is.
 */
package SolmeTo;

/**
 * The delegate that a RetryingDelegate forwards its calls to.
 */
public interface Delegate {

  boolean b() throws Exception;

  void a(boolean a_newState) throws Exception;

  void c() throws Exception;

  void d() throws Exception;

  void e() throws Exception;

  void setIsolationLevel(int a_isolationLevel) throws Exception;

  void b(TableIdentifier a_ti) throws Exception;

  SchemaInfo[] getSchemas() throws Exception;

  DatabaseInfo[] getDatabases(String a_pattern) throws Exception;

  TableInfo[] getTables(String a_db, String a_object_id, String a_table_types, String[] a_tables) throws Exception;

  blb[] e(String a_db, String a_objectId, String a_table) throws Exception;

  IndexInfo[] getIndexes(String a_db, String a_objectId, String a_table, int unique) throws Exception;

  ColumnDefinition[] b(String a_db, String a_objectId, String a_table, String a_cols) throws Exception;

  ProcedureInfo[] getProcedures(String a_db, String a_objectId, String a_pattern) throws Exception;

  ProcedureColumnInfo[] getProcedureColumns(String a_db, String a_objectId, String a_pattern) throws Exception;

  TypeInfo[] getTypes(String a_db, String a_objectId, String a_types) throws Exception;

  /**
   * Returns a TableIdentifier, the type that the calls taking a table, such as the one opening a
   * DataCursor, accept.
   */
  TableIdentifier createTable(TableDefinition a_tableDefinition) throws Exception;

  alb a(TableIdentifier a_ti) throws Exception;

  DataCursor a(TableIdentifier a_ti, elb a_data, int a_noRows) throws Exception;

  void g() throws Exception;

  void h() throws Exception;

  void i() throws Exception;
}
