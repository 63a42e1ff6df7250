/*
 * Holds the prefix bytes that a PrefixPart takes.
 */
package SolmeTo;

/**
 * The parameters a RecordCoder's prefix carries: its bytes, value.
 */
class PrefixParameters {
  byte[] value;

  PrefixParameters(byte[] value) {
    this.value = value;
  }
}
