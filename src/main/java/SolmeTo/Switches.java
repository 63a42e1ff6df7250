/*
 * isOn reads one bit of a shared, mutable BitSet; an index never set reads as off, and a negative
 * index throws.
 */
package SolmeTo;

import java.util.BitSet;

/**
 * Process-wide numbered switches, all off until a caller sets one.
 */
class Switches {
  static final BitSet switches = new BitSet();

  static boolean isOn(int pSwitch) {
    return switches.get(pSwitch);
  }
}
