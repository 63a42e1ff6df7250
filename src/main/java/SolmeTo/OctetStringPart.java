package SolmeTo;

/**
 * RecordCoder's body part: its value as it is, as a BER OCTET STRING (tag 4); the prefix, trailer and
 * optional parts are coded the same way.
 */
class OctetStringPart extends EncodedElement {
  byte[] value = ByteUtils.EMPTY;

  OctetStringPart() {
    tag = 4;
  }

  @Override
  public void encode(PacketBuffer out) {
    out.append(wrap(tag, value));
  }

  @Override
  protected int decodeContent(byte[] bytes, int offset) {
    return decodeLeaf(bytes, offset);
  }

  @Override
  protected void take(byte[] content) {
    value = content;
  }
}
