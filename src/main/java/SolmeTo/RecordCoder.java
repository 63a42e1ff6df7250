package SolmeTo;

/**
 * Record made of header, body, prefix, two optional parts tagged 0xa0 and 0xa1, and a trailer, all
 * under the outer tag.
 */
class RecordCoder extends EncodedElement {
  HeaderElement header;
  ContentElement body;
  PrefixPart prefix;
  OptionalPart first;
  SecondOptionalPart second;
  TrailerPart trailer;
  
  private boolean firstDone = false;
  private boolean secondDone = false;  
  
  public RecordCoder() {
    super();
    header = new HeaderElement();
    body = new ContentElement();
    prefix = new PrefixPart();
    first = new OptionalPart();
    second = new SecondOptionalPart();
    trailer = new TrailerPart();
    // Both constructors use outer tag 0x30 and mark second absent until a value or a decoded tag
    // says otherwise.
    tag = 0x30;
    first.tag = 0xa0;
    second.setPresent(false);
  }
  
  public RecordCoder(PrefixParameters params) {
    super();
    header = new HeaderElement();
    body = new ContentElement();
    prefix = new PrefixPart(params);
    first = new OptionalPart();
    second = new SecondOptionalPart();
    trailer = new TrailerPart();
    tag = 0x30;
    first.tag = 0xa0;
    second.setPresent(false);
  }  
  
  @Override
  public void encode(PacketBuffer out) throws EngineException
  {
    // Parts are encoded into tmp first, then tmp.applyTag(tag) wraps the whole before it is copied
    // to out.
    PacketBuffer tmp = new PacketBuffer();
    header.value = 1;
    header.encode(tmp);
    body.encode(tmp);    
    prefix.encode(tmp);    
    // Optional parts are written only when isPresent() is true, each with its fixed tag.
    if(first.isPresent()) {
      first.setTag(0xa0);
      first.encode(tmp);
    }
    if(second.isPresent()) {
      second.setTag(0xa1);
      second.encode(tmp);
    }
    trailer.encode(tmp);
    tmp.applyTag(tag);
    out.append(tmp.toArray());
  }
  
  @Override
  protected int decodeContent(byte[] bytes, int offset)
  {
    // Decoding is incremental. An incomplete part returns the offset reached, and the next call
    // resumes at that part.
    if (!header.complete)
    {
      offset = header.decode(bytes, offset);
      if(!header.complete)
      {
        return offset;
      }
    }

    if (!body.complete)
    {
      offset = body.decode(bytes, offset);
      if(!body.complete)
      {
        return offset;
      }
    }

    if (!prefix.complete)
    {
      offset = prefix.decode(bytes, offset);
      if(!prefix.complete)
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

    if (first.isPresent() && !first.complete)
    {
      offset = first.decode(bytes, offset);
      if(!first.complete)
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

    if (second.isPresent() && !second.complete)
    {
      offset = second.decode(bytes, offset);
      if(!second.complete)
      {
        return offset;
      }
    }
    
    if (!trailer.complete)
    {
      offset = trailer.decode(bytes, offset);
      if(!trailer.complete)
      {
        return offset;
      }
    }

    return decodeTrailer(bytes, offset);
  }
  
  private void checkFirstByte(byte[] bytes, int offset)
  {
    if (tagAt(bytes, offset) == 0xa0)
    {
      first.setPresent(true);
    }
    else
    {
      first.setPresent(false);
    }
    firstDone = true;
  }

  private void checkSecondByte(byte[] bytes, int offset)
  {
    if (tagAt(bytes, offset) == 0xa1)
    {
      second.setPresent(true);
    }
    else
    {
      second.setPresent(false);
    }
    secondDone = true;
  }
  
}
