package SolmeTo;

/**
 * RecordCoder's optional part under context tag 0xa0 (ld's is 0xa1): bytes coded as dea's. It is
 * present until b(false); d() tells, and a(int) sets the tag.
 */
class kea extends dea {
  private boolean present = true;

  kea() {
    j = 0xa0;
  }

  void a(int tag) {
    j = tag;
  }

  void b(boolean present) {
    this.present = present;
  }

  boolean d() {
    return present;
  }
}
