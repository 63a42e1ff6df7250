package SolmeTo;

/**
 * RecordCoder's buffer: a PacketBuffer under short names (a append, e apply a tag, C the bytes).
 */
class bg extends PacketBuffer {

  void a(byte[] data) {
    append(data);
  }

  void e(int tag) {
    applyTag(tag);
  }

  byte[] C() {
    return toArray();
  }
}
