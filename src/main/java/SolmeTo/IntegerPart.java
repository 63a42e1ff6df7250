package SolmeTo;

import java.math.BigInteger;

/**
 * RecordCoder's header part: one number, its value, as a BER INTEGER (tag 2).
 */
class IntegerPart extends EncodedElement {
  int value;

  IntegerPart() {
    tag = 2;
  }

  @Override
  public void encode(PacketBuffer out) {
    out.append(wrap(tag, BigInteger.valueOf(value).toByteArray()));
  }

  @Override
  protected int decodeContent(byte[] bytes, int offset) {
    return decodeLeaf(bytes, offset);
  }

  @Override
  protected void take(byte[] content) {
    value = new BigInteger(content).intValue();
  }
}
