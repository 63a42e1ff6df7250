package SolmeTo;

import java.math.BigInteger;

/**
 * RecordCoder's header part: one number a, as a BER INTEGER (tag 2).
 */
class ac extends kd {
  int a;

  ac() {
    j = 2;
  }

  @Override
  public void a(bg out) {
    out.a(wrap(j, BigInteger.valueOf(a).toByteArray()));
  }

  @Override
  protected int a(byte[] bytes, int offset) {
    return decodeLeaf(bytes, offset);
  }

  @Override
  protected void take(byte[] content) {
    a = new BigInteger(content).intValue();
  }
}
