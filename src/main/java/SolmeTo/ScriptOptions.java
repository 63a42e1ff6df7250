package SolmeTo;

import java.util.BitSet;

/**
 * The options of a running script (axc.d): the switch s and the numbered flags that axc.a(int) reads.
 */
class ScriptOptions {
  boolean s;
  final BitSet flags = new BitSet();
}
