package SolmeTo;

/**
 * RecordCoder's body part: bytes a as they are, as a BER OCTET STRING (tag 4); the prefix, trailer and
 * optional parts are coded the same way.
 */
class dea extends kd {
  byte[] a = ByteUtils.EMPTY;

  dea() {
    j = 4;
  }

  @Override
  public void a(bg out) {
    out.a(wrap(j, a));
  }

  @Override
  protected int a(byte[] bytes, int offset) {
    return decodeLeaf(bytes, offset);
  }

  @Override
  protected void take(byte[] content) {
    a = content;
  }
}
