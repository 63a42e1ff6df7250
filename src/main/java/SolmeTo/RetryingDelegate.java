package SolmeTo;

/**
 * Forwards calls to delegate. When an age failure satisfies kte.b(ex, hse.class) and n() is
 * nonzero, o() runs and the same method is called again.
 */
public final class RetryingDelegate extends orb implements gjb, tjb, yjb {
  
  private gjb delegate;

  public RetryingDelegate(hjb a_adaptor, gjb a_delegate) {
    super(a_adaptor);
    this.delegate = a_delegate;
  }
  

  public boolean b() throws Exception {
    a(zrb.CALL_TABLE_META);
    boolean lb_ok = false;
    try {
      // With no delegate this reports true.
      lb_ok = delegate == null ?
          true : delegate.b();
    } catch(ScriptException ex) {
      // A retry recurses into this method, so a(...) runs again before the delegate is called
      // again. Any other failure is rethrown unchanged.
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lb_ok = b();
      } else {
        throw ex;
      }
    }
    return lb_ok;
  }
  
  public void a(boolean a_newState) throws Exception {
    a(zrb.CALL_TABLE_META);
    
    try {
      if(delegate != null) {
        delegate.a(a_newState);
      }
    } catch(ScriptException ex) {
      
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        a(a_newState);
      } else {
        throw ex;
      }
    }
  }

  public void c() throws Exception {
    a(zrb.CALL_TABLE_META);
    try {
      if(delegate != null) {
        delegate.c();
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        c();
      } else {
        throw ex;
      }
    }
  }
  
  public void d() throws Exception {
    a(zrb.CALL_TABLE_META);
    try {
      if(delegate != null) {
        delegate.d();
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        d();
      } else {
        throw ex;
      }
    }
  }
  
  public gjb j() throws Exception {
    return delegate;
  }

  public void e() throws Exception {
    if(delegate != null) {
      delegate.e();
    }
  }

  public void a(int a_isolationLevel) throws Exception {
    a(zrb.CALL_TABLE_META);
    try {
      if(delegate != null) {
        delegate.a(a_isolationLevel);
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        a(a_isolationLevel);
      } else {
        throw ex;
      }
    }
  }
  
  /**
   * Unlike most calls, this one is neither marked through a(...) nor retried.
   */
  public void b(jjb a_ti) throws Exception {
    if(delegate != null) {
      delegate.b(a_ti);
    }
  }

  public nib[] f() throws Exception {
    a(zrb.CALL_TABLE_META);
    nib[] lo_schemas = null;
    try {
      if(delegate != null) {
        lo_schemas =
          delegate.f();
      } else {
        // With no delegate, listing calls return an empty array rather than null.
        lo_schemas = new nib[0];
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lo_schemas = f();
      } else {
        throw ex;
      }
    }
    return lo_schemas;
  }

  public olb[] a(String a_pattern) throws Exception {
    a(zrb.CALL_TABLE_META);
    olb[] lo_dbs = null;
    try {
      if(delegate != null) {
        lo_dbs = delegate.a(a_pattern);
      } else {
        lo_dbs = new olb[0];
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lo_dbs = a(a_pattern);
      } else {
        throw ex;
      }
    }
    return lo_dbs;
  }

  public npb[] a(String a_db, String a_object_id, String a_table_types,
      String[] a_tables)
      throws Exception {
    a(zrb.CALL_TABLE_META);
    npb[] lo_tables = null;
    try {
      if(delegate != null) {
        lo_tables =
          delegate.a(a_db, a_object_id, a_table_types, a_tables);
      } else {
        lo_tables = new npb[0];
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lo_tables = a(a_db, a_object_id, a_table_types, a_tables);
      } else {
        throw ex;
      }
    }
    return lo_tables;
  }

  /**
   * No marking and no retry here, and the result is null when there is no delegate, unlike the
   * listing calls.
   */
  public blb[] e(String a_db, 
      String a_objectId, String a_table) throws Exception {
    blb[] lo_cols = null;
    if(delegate != null) {
      lo_cols = delegate.e(a_db, a_objectId, a_table);
    }
    return lo_cols;
  }
  
  public ajb[] a(String a_db, String a_objectId,
                 String a_table, int unique)
    throws Exception {
    ajb[] lo_idxs = null;
    if(delegate != null) {
      lo_idxs = delegate.a(a_db, a_objectId, a_table, unique);
    }
    return lo_idxs;
  }
  

  public ColumnDefinition[] b(String a_db, String a_objectId,
      String a_table, String a_cols) throws Exception {
    a(zrb.CALL_TABLE_META);
    ColumnDefinition[] lo_cols = null;
    try {
      if(delegate != null) {
        lo_cols = delegate.b(a_db, a_objectId, a_table, a_cols);
      } else {
        lo_cols = new ColumnDefinition[0];
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lo_cols = b(a_db, a_objectId, a_table, a_cols);
      } else {
        throw ex;
      }
    }
    return lo_cols;
  }

  public nkb[] b(String a_db, String a_objectId,
      String a_pattern) throws Exception {
    a(zrb.CALL_TABLE_META);
    nkb[] lo_procedures = null;
    try {
      if(delegate != null) {
        lo_procedures = delegate.b(a_db, a_objectId, a_pattern);
      } else {
        lo_procedures = new nkb[0];
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lo_procedures = b(a_db, a_objectId, a_pattern);
      } else {
        throw ex;
      }
    }
    return lo_procedures;
  }
  
  public slb[] c(String a_db, String a_objectId,
      String a_pattern) throws Exception {
    a(zrb.CALL_TABLE_META);
    slb[] lo_procedurecolumns = null;
    try {
      if(delegate != null) {
        lo_procedurecolumns = delegate.c(a_db, a_objectId, a_pattern);
      } else {
        lo_procedurecolumns = new slb[0];
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lo_procedurecolumns = c(a_db, a_objectId, a_pattern);
      } else {
        throw ex;
      }
    }
    return lo_procedurecolumns;
  }

  public tlb[] d(String a_db, String a_objectId,
                 String a_types)
    throws Exception {
    a(zrb.CALL_TABLE_META);
    tlb[] lo_types = null;
    try {
      if(delegate != null) {
        lo_types = delegate.d(a_db, a_objectId, a_types);
      } else {
        lo_types = new tlb[0];
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        lo_types = d(a_db, a_objectId, a_types);
      } else {
        throw ex;
      }
    }
    return lo_types;
  }
  
  public jjb a(mlb a_tableDefinition)
    throws Exception {
    jjb lo_rv = null;
    if (delegate != null) {
      lo_rv = delegate.a(a_tableDefinition);
    }
    return lo_rv;
  }
  
  public alb a(jjb a_ti)
    throws Exception {
    alb lo_rv = null;
    if (delegate != null) {
      lo_rv = delegate.a(a_ti);
    }
    return lo_rv;
  }

  public zjb a(jjb pTableIdentifier,
                      elb pData,
                      int pNoRows) throws Exception {
    a(zrb.CALL_TABLE_DATA);
    zjb lo_cr = null;
    try {
      lo_cr =
        delegate == null ? null : delegate.a(pTableIdentifier, pData, pNoRows);
      if (lo_cr != null) {
        // A non-null result is handed this wrapper before it is returned; a retried call does the
        // same.
        lo_cr.a(this);
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        o();
        lo_cr = a(pTableIdentifier, pData, pNoRows);
      } else {
        throw ex;
      }
    }
    return lo_cr;
  }

  public void g() throws Exception {
    a(zrb.CALL_TABLE_DATA);
    try {
      if(delegate != null) {
        delegate.g();
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        g();
      } else {
        throw ex;
      }
    }
  }
  
  public void h() throws Exception {
    // Marked with the no-argument a(), not a CALL_TABLE_* value.
    a();
    try {
      if(delegate != null) {
        delegate.h();
      }
    } catch(ScriptException ex) {
      if (kte.b(ex, hse.class) &&
          n() != 0) {
        
        o();
        h();
      } else {
        throw ex;
      }
    }
  }
  
  
  public void i() throws Exception {
    if(delegate != null) {
      delegate.i();
    }
  }
  
  /**
   * The bookmark is not used. m() runs depending on the _nextpage_ensureoauth value as read by
   * kte.c with true as its second argument.
   */
  public void a(Object a_bookmark) throws Exception {
    if (kte.c(d("_nextpage_ensureoauth"), true)) {
      m();
    }
  }
  
  public void b(String a_cursor) throws Exception {
    a(zrb.CALL_TABLE_DATA);
    // The call is always marked, but only a delegate that implements yjb receives the cursor;
    // otherwise it is dropped.
    if(delegate instanceof yjb) {
      ((yjb)delegate).b(a_cursor);
    }
  }

}
