package SolmeTo;

import java.util.BitSet;

/**
 * Process-wide numbered switches, all off until a caller sets one.
 */
class nac {
  static final BitSet switches = new BitSet();

  static boolean a(int pSwitch) {
    return switches.get(pSwitch);
  }
}
