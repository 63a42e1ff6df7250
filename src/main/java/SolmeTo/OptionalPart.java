/*
 * A ContentElement whose constructor sets its tag and which carries a present flag beside its
 * bytes.
 */
package SolmeTo;

/**
 * RecordCoder's optional part under context tag 0xa0 (SecondOptionalPart's is 0xa1): bytes coded as
 * ContentElement's. It is present until setPresent(false); isPresent() tells, and setTag sets the tag.
 */
class OptionalPart extends ContentElement {
  private boolean present = true;

  OptionalPart() {
    tag = 0xa0;
  }

  void setTag(int tag) {
    tag = tag;
  }

  void setPresent(boolean present) {
    this.present = present;
  }

  boolean isPresent() {
    return present;
  }
}
