package SolmeTo;

/**
 * RecordCoder's second optional part: a kea under context tag 0xa1.
 */
class ld extends kea {

  ld() {
    j = 0xa1;
  }
}
