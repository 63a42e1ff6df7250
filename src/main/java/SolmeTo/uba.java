package SolmeTo;

/** Holds the initial bytes of a StateHolder. */
class uba {
  static final byte[] br = new byte[0];
}
