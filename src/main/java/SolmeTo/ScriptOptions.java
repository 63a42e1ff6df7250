/*
 * Both options start cleared: s is false, and every flag reads false until it is set through the
 * flags BitSet.
 */
package SolmeTo;

import java.util.BitSet;

/**
 * The options of a running script (ScriptContext.options): the switch s and the numbered flags that
 * ScriptContext.hasFlag reads.
 */
class ScriptOptions {
  boolean s;
  final BitSet flags = new BitSet();
}
