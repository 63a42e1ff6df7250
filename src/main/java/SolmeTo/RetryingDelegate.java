/*
 * Wraps a possibly null Delegate. Most calls are first marked through beforeCall, with
 * CALL_TABLE_META for metadata queries and CALL_TABLE_DATA for row reads and paging, and then
 * forwarded. Some calls are forwarded bare, with no mark and no retry: e(), i(), e(String,...),
 * getIndexes, createTable and a(TableIdentifier). With no delegate, the marked array queries
 * return empty arrays, while the bare calls return null. A cursor from the data call is linked
 * back to this wrapper through setWrapper before it is returned.
 */
package SolmeTo;

/**
 * Forwards calls to delegate. When a ScriptException failure has an AuthorizationException in its
 * chain and getRetries() is nonzero, reauthenticate() runs and the same method is called again.
 */
public final class RetryingDelegate extends DelegateWrapper implements Delegate, tjb, CursorDelegate {
  
  /**
   * May be null; every forwarding method checks for null and substitutes a default rather than
   * failing.
   */
  private Delegate delegate;

  public RetryingDelegate(DelegateAdaptor a_adaptor, Delegate a_delegate) {
    super(a_adaptor);
    this.delegate = a_delegate;
  }
  

  public boolean b() throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    boolean lb_ok = false;
    try {
      // With no delegate, the answer is true.
      lb_ok = delegate == null ?
          true : delegate.b();
    } catch(ScriptException ex) {
      // A retry recurses into this method, so beforeCall(...) runs again before the delegate is
      // called again. Any other failure is rethrown unchanged.
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        // The retry's own result replaces lb_ok, and because the retry runs outside the try, a
        // failure in it propagates out of this call.
        lb_ok = b();
      } else {
        throw ex;
      }
    }
    return lb_ok;
  }
  
  /**
   * Same pattern with no result: mark, forward, and on an authorization failure reauthenticate and
   * call again with the same a_newState.
   */
  public void a(boolean a_newState) throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    
    try {
      if(delegate != null) {
        delegate.a(a_newState);
      }
    } catch(ScriptException ex) {
      
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        a(a_newState);
      } else {
        throw ex;
      }
    }
  }

  public void c() throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    try {
      if(delegate != null) {
        delegate.c();
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        c();
      } else {
        throw ex;
      }
    }
  }
  
  public void d() throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    try {
      if(delegate != null) {
        delegate.d();
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        d();
      } else {
        throw ex;
      }
    }
  }
  
  public Delegate getDelegate() throws Exception {
    return delegate;
  }

  /**
   * Forwarded bare, with no beforeCall mark and no retry, so an authorization failure reaches the
   * caller unchanged.
   */
  public void e() throws Exception {
    if(delegate != null) {
      delegate.e();
    }
  }

  public void setIsolationLevel(int a_isolationLevel) throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    try {
      if(delegate != null) {
        delegate.setIsolationLevel(a_isolationLevel);
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        setIsolationLevel(a_isolationLevel);
      } else {
        throw ex;
      }
    }
  }
  
  /**
   * Unlike most calls, this one is neither marked through beforeCall(...) nor retried.
   */
  public void b(TableIdentifier a_ti) throws Exception {
    if(delegate != null) {
      delegate.b(a_ti);
    }
  }

  public SchemaInfo[] getSchemas() throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    SchemaInfo[] lo_schemas = null;
    try {
      if(delegate != null) {
        lo_schemas =
          delegate.getSchemas();
      } else {
        // A missing delegate yields an empty array, not null. The same holds for databases,
        // tables, column definitions, procedures, procedure columns and types below.
        lo_schemas = new SchemaInfo[0];
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        lo_schemas = getSchemas();
      } else {
        throw ex;
      }
    }
    return lo_schemas;
  }

  public DatabaseInfo[] getDatabases(String a_pattern) throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    DatabaseInfo[] lo_dbs = null;
    try {
      if(delegate != null) {
        lo_dbs = delegate.getDatabases(a_pattern);
      } else {
        lo_dbs = new DatabaseInfo[0];
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        lo_dbs = getDatabases(a_pattern);
      } else {
        throw ex;
      }
    }
    return lo_dbs;
  }

  public TableInfo[] getTables(String a_db, String a_object_id, String a_table_types,
      String[] a_tables)
      throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    TableInfo[] lo_tables = null;
    try {
      if(delegate != null) {
        lo_tables =
          delegate.getTables(a_db, a_object_id, a_table_types, a_tables);
      } else {
        lo_tables = new TableInfo[0];
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        lo_tables = getTables(a_db, a_object_id, a_table_types, a_tables);
      } else {
        throw ex;
      }
    }
    return lo_tables;
  }

  /**
   * Unlike the array queries, this call returns null rather than an empty array when there is no
   * delegate, and it is neither marked nor retried; getIndexes behaves the same way.
   */
  public blb[] e(String a_db, 
      String a_objectId, String a_table) throws Exception {
    blb[] lo_cols = null;
    if(delegate != null) {
      lo_cols = delegate.e(a_db, a_objectId, a_table);
    }
    return lo_cols;
  }
  
  public IndexInfo[] getIndexes(String a_db, String a_objectId,
                 String a_table, int unique)
    throws Exception {
    IndexInfo[] lo_idxs = null;
    if(delegate != null) {
      lo_idxs = delegate.getIndexes(a_db, a_objectId, a_table, unique);
    }
    return lo_idxs;
  }
  

  public ColumnDefinition[] b(String a_db, String a_objectId,
      String a_table, String a_cols) throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    ColumnDefinition[] lo_cols = null;
    try {
      if(delegate != null) {
        lo_cols = delegate.b(a_db, a_objectId, a_table, a_cols);
      } else {
        lo_cols = new ColumnDefinition[0];
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        lo_cols = b(a_db, a_objectId, a_table, a_cols);
      } else {
        throw ex;
      }
    }
    return lo_cols;
  }

  public ProcedureInfo[] getProcedures(String a_db, String a_objectId,
      String a_pattern) throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    ProcedureInfo[] lo_procedures = null;
    try {
      if(delegate != null) {
        lo_procedures = delegate.getProcedures(a_db, a_objectId, a_pattern);
      } else {
        lo_procedures = new ProcedureInfo[0];
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        lo_procedures = getProcedures(a_db, a_objectId, a_pattern);
      } else {
        throw ex;
      }
    }
    return lo_procedures;
  }
  
  public ProcedureColumnInfo[] getProcedureColumns(String a_db, String a_objectId,
      String a_pattern) throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    ProcedureColumnInfo[] lo_procedurecolumns = null;
    try {
      if(delegate != null) {
        lo_procedurecolumns = delegate.getProcedureColumns(a_db, a_objectId, a_pattern);
      } else {
        lo_procedurecolumns = new ProcedureColumnInfo[0];
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        lo_procedurecolumns = getProcedureColumns(a_db, a_objectId, a_pattern);
      } else {
        throw ex;
      }
    }
    return lo_procedurecolumns;
  }

  public TypeInfo[] getTypes(String a_db, String a_objectId,
                 String a_types)
    throws Exception {
    beforeCall(CallKind.CALL_TABLE_META);
    TypeInfo[] lo_types = null;
    try {
      if(delegate != null) {
        lo_types = delegate.getTypes(a_db, a_objectId, a_types);
      } else {
        lo_types = new TypeInfo[0];
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        lo_types = getTypes(a_db, a_objectId, a_types);
      } else {
        throw ex;
      }
    }
    return lo_types;
  }
  
  /**
   * Forwarded without a mark or retry; the result is null when there is no delegate.
   */
  public TableIdentifier createTable(TableDefinition a_tableDefinition)
    throws Exception {
    TableIdentifier lo_rv = null;
    if (delegate != null) {
      lo_rv = delegate.createTable(a_tableDefinition);
    }
    return lo_rv;
  }
  
  public alb a(TableIdentifier a_ti)
    throws Exception {
    alb lo_rv = null;
    if (delegate != null) {
      lo_rv = delegate.a(a_ti);
    }
    return lo_rv;
  }

  /**
   * The row data call is marked CALL_TABLE_DATA.
   */
  public DataCursor a(TableIdentifier pTableIdentifier,
                      elb pData,
                      int pNoRows) throws Exception {
    beforeCall(CallKind.CALL_TABLE_DATA);
    DataCursor lo_cr = null;
    try {
      lo_cr =
        delegate == null ? null : delegate.a(pTableIdentifier, pData, pNoRows);
      // Only a non-null cursor is linked back through setWrapper(this). On a retry, the recursive
      // call links the new cursor itself.
      if (lo_cr != null) {
        lo_cr.setWrapper(this);
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        reauthenticate();
        lo_cr = a(pTableIdentifier, pData, pNoRows);
      } else {
        throw ex;
      }
    }
    return lo_cr;
  }

  /**
   * Marked as a data call, and retried like the metadata calls.
   */
  public void g() throws Exception {
    beforeCall(CallKind.CALL_TABLE_DATA);
    try {
      if(delegate != null) {
        delegate.g();
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        g();
      } else {
        throw ex;
      }
    }
  }
  
  public void h() throws Exception {
    // Marked with the no-argument beforeCall(), not a CALL_TABLE_* value.
    beforeCall();
    try {
      if(delegate != null) {
        delegate.h();
      }
    } catch(ScriptException ex) {
      if (MathUtil.hasCause(ex, AuthorizationException.class) &&
          getRetries() != 0) {
        
        reauthenticate();
        h();
      } else {
        throw ex;
      }
    }
  }
  
  
  /**
   * Forwarded bare, like e(), with no mark and no retry.
   */
  public void i() throws Exception {
    if(delegate != null) {
      delegate.i();
    }
  }
  
  /**
   * The bookmark is not used. ensureOAuth() runs depending on the _nextpage_ensureoauth value as read by
   * MathUtil.parseBoolean with true as its second argument.
   */
  public void a(Object a_bookmark) throws Exception {
    if (MathUtil.parseBoolean(getSetting("_nextpage_ensureoauth"), true)) {
      ensureOAuth();
    }
  }
  
  public void b(String a_cursor) throws Exception {
    beforeCall(CallKind.CALL_TABLE_DATA);
    // The call is always marked, but only a delegate that implements CursorDelegate receives the cursor;
    // otherwise it is dropped.
    if(delegate instanceof CursorDelegate) {
      ((CursorDelegate)delegate).b(a_cursor);
    }
  }

}
