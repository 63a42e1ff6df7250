/*
 * The constructor only sets the inherited tag; everything else comes from OptionalPart.
 */
package SolmeTo;

/**
 * RecordCoder's second optional part: an OptionalPart under context tag 0xa1.
 */
class SecondOptionalPart extends OptionalPart {

  SecondOptionalPart() {
    tag = 0xa1;
  }
}
