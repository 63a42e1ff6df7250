package SolmeTo;

/**
 * RecordCoder's prefix part: bytes coded as dea's, taken from the given parameters, or none.
 */
class paa extends dea {

  paa() {
  }

  paa(wja params) {
    a = params.a;
  }
}
