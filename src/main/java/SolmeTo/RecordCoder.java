package SolmeTo;

/**
 * Record made of header, body, prefix, two optional parts tagged 0xa0 and 0xa1, and a trailer, all
 * under the outer tag j.
 */
class RecordCoder extends kd {
  ac header;
  dea body;
  paa prefix;
  kea first;
  ld second;
  sza trailer;
  
  private boolean firstDone = false;
  private boolean secondDone = false;  
  
  public RecordCoder() {
    super();
    header = new ac();
    body = new dea();
    prefix = new paa();
    first = new kea();
    second = new ld();
    trailer = new sza();
    // Both constructors use outer tag 0x30 and mark second absent until a value or a decoded tag
    // says otherwise.
    j = 0x30;
    first.j = 0xa0;
    second.b(false);
  }
  
  public RecordCoder(wja params) {
    super();
    header = new ac();
    body = new dea();
    prefix = new paa(params);
    first = new kea();
    second = new ld();
    trailer = new sza();
    j = 0x30;
    first.j = 0xa0;
    second.b(false);
  }  
  
  @Override
  public void a(bg out) throws EngineException
  {
    // Parts are encoded into tmp first, then tmp.e(j) is applied to the whole before it is copied
    // to out.
    bg tmp = new bg();
    header.a = 1;
    header.a(tmp);
    body.a(tmp);    
    prefix.a(tmp);    
    // Optional parts are written only when d() is true, each with its fixed tag.
    if(first.d()) {
      first.a(0xa0);
      first.a(tmp);
    }
    if(second.d()) {
      second.a(0xa1);
      second.a(tmp);
    }
    trailer.a(tmp);
    tmp.e(j);
    out.a(tmp.C());
  }
  
  @Override
  protected int a(byte[] bytes, int offset)
  {
    // Decoding is incremental. An incomplete part (s false) returns the offset reached, and the
    // next call resumes at that part.
    if (!header.s)
    {
      offset = header.b(bytes, offset);
      if(!header.s)
      {
        return offset;
      }
    }

    if (!body.s)
    {
      offset = body.b(bytes, offset);
      if(!body.s)
      {
        return offset;
      }
    }

    if (!prefix.s)
    {
      offset = prefix.b(bytes, offset);
      if(!prefix.s)
      {
        return offset;
      }
    }

    // Whether the first optional part is present is decided once, by peeking for tag 0xa0. With no
    // byte left, the decision waits for the next call.
    if(!firstDone)
    {
      if (offset >= bytes.length)
        return offset;
      checkFirstByte(bytes, offset);
    }

    if (first.d() && !first.s)
    {
      offset = first.b(bytes, offset);
      if(!first.s)
      {
        return offset;
      }
    }
    
    // The same one-time peek for the second part, with tag 0xa1.
    if(!secondDone)
    {
      if (offset >= bytes.length)
        return offset;
      checkSecondByte(bytes, offset);
    }

    if (second.d() && !second.s)
    {
      offset = second.b(bytes, offset);
      if(!second.s)
      {
        return offset;
      }
    }
    
    if (!trailer.s)
    {
      offset = trailer.b(bytes, offset);
      if(!trailer.s)
      {
        return offset;
      }
    }

    return e(bytes, offset);
  }
  
  private void checkFirstByte(byte[] bytes, int offset)
  {
    if (d(bytes, offset) == 0xa0)
    {
      first.b(true);
    }
    else
    {
      first.b(false);
    }
    firstDone = true;
  }

  private void checkSecondByte(byte[] bytes, int offset)
  {
    if (d(bytes, offset) == 0xa1)
    {
      second.b(true);
    }
    else
    {
      second.b(false);
    }
    secondDone = true;
  }
  
}
