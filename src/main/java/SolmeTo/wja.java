package SolmeTo;

/**
 * The parameters a RecordCoder's prefix carries: its bytes a.
 */
class wja {
  byte[] a;

  wja(byte[] a) {
    this.a = a;
  }
}
