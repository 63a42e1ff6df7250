package SolmeTo;

/**
 * RecordCoder's prefix part: bytes coded as OctetStringPart's, taken from the given parameters, or
 * none.
 */
class PrefixPart extends OctetStringPart {

  PrefixPart() {
  }

  PrefixPart(PrefixParameters params) {
    value = params.value;
  }
}
