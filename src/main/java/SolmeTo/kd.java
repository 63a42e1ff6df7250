package SolmeTo;

/**
 * RecordCoder's base: a BER element under tag j, decoded as EncodedElement is. b reads the tag and length,
 * then a(byte[], int) the content, resuming later where the bytes ran out; d peeks a tag; e ends the
 * element (s: complete).
 */
abstract class kd extends BerElement {
  int j;
  boolean s;

  public abstract void a(bg out) throws EngineException;

  public int b(byte[] bytes, int offset) {
    offset = readHeader(bytes, offset, j);
    return length < 0 ? offset : a(bytes, offset);
  }

  protected abstract int a(byte[] bytes, int offset);

  protected int d(byte[] bytes, int offset) {
    return tagAt(bytes, offset);
  }

  protected int e(byte[] bytes, int offset) {
    s = true;
    return offset;
  }

  @Override
  protected int end(byte[] bytes, int offset) {
    return e(bytes, offset);
  }
}
