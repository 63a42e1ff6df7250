package SolmeTo;

/**
 * The delegate that a RetryingDelegate forwards its calls to.
 */
public interface gjb {

  boolean b() throws Exception;

  void a(boolean a_newState) throws Exception;

  void c() throws Exception;

  void d() throws Exception;

  void e() throws Exception;

  void a(int a_isolationLevel) throws Exception;

  void b(jjb a_ti) throws Exception;

  nib[] f() throws Exception;

  olb[] a(String a_pattern) throws Exception;

  npb[] a(String a_db, String a_object_id, String a_table_types, String[] a_tables) throws Exception;

  blb[] e(String a_db, String a_objectId, String a_table) throws Exception;

  ajb[] a(String a_db, String a_objectId, String a_table, int unique) throws Exception;

  ColumnDefinition[] b(String a_db, String a_objectId, String a_table, String a_cols) throws Exception;

  nkb[] b(String a_db, String a_objectId, String a_pattern) throws Exception;

  slb[] c(String a_db, String a_objectId, String a_pattern) throws Exception;

  tlb[] d(String a_db, String a_objectId, String a_types) throws Exception;

  jjb a(mlb a_tableDefinition) throws Exception;

  alb a(jjb a_ti) throws Exception;

  zjb a(jjb a_ti, elb a_data, int a_noRows) throws Exception;

  void g() throws Exception;

  void h() throws Exception;

  void i() throws Exception;
}
