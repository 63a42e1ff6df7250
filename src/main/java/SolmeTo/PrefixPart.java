/*
 * The second constructor keeps the parameters' array itself, not a copy, so later changes to that
 * array show in the part.
 */
package SolmeTo;

/**
 * RecordCoder's prefix part: bytes coded as ContentElement's, taken from the given parameters, or none.
 */
class PrefixPart extends ContentElement {

  PrefixPart() {
  }

  PrefixPart(PrefixParameters params) {
    value = params.value;
  }
}
