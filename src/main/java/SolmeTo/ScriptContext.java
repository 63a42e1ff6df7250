/*
 * Carries the state that one script run shares between its elements. Items are read through
 * getCurrent and getItem, flags through options, and results leave only through push. applyMeta
 * and removeMeta work as a stack, so their calls must pair in nesting order; every push between
 * them gets the applied meta items' attributes.
 */
package SolmeTo;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The running script's context: its current and named items, options, template stream, applied meta
 * items and the output list that pushed items go to. The notices (atLine, elementStarted, elementFailed,
 * elementEnded) do nothing here; a caller that follows the run overrides them.
 */
public class ScriptContext {
  /**
   * Final and package-visible, so the options object lives as long as the context while its switch
   * and flags stay changeable.
   */
  final ScriptOptions options = new ScriptOptions();

  private final ScriptItem current;
  private final Map<String, ScriptItem> items;
  private final List<ScriptItem> output;
  /**
   * Kept in the order applied; applyMeta pushes onto this stack and removeMeta pops from it.
   */
  private final Vector<ScriptItem> meta = new Vector<>();
  private OutputStream template;

  /** A context on the current item and the named items; pushed items are added to pOutput. */
  ScriptContext(ScriptItem pCurrent, Map<String, ScriptItem> pItems, List<ScriptItem> pOutput) {
    current = pCurrent;
    items = pItems;
    output = pOutput;
  }

  /** The line about to run. */
  void atLine(int pLine) {
  }

  /** An element starts. */
  void elementStarted(ScriptElement pElement) {
  }

  /** An element failed. */
  void elementFailed(ScriptElement pElement, ScriptException pError) {
  }

  /** An element ended. */
  void elementEnded(ScriptElement pElement) {
  }

  ScriptItem getCurrent() {
    return current;
  }

  /** A named item, or null. */
  ScriptItem getItem(String pName) {
    // The map is the one given to the constructor, so items added to it later are found here.
    return items.get(pName);
  }

  boolean hasFlag(int pFlag) {
    // An unset flag reads as false, since a new BitSet starts with every bit clear.
    return options.flags.get(pFlag);
  }

  OutputStream getTemplate() {
    return template;
  }

  void setTemplate(OutputStream pTemplate) {
    template = pTemplate;
  }

  /** Pushes a copy of the item, with the applied meta items' attributes, to the output. */
  void push(ScriptItem pItem) {
    // A deep copy, so later changes to the item or to the meta items do not reach what was pushed.
    ScriptItem lv_out = ScriptItem.copy(pItem, true);
    // Meta items are merged in the order applied, and putAll overwrites, so a later meta item's
    // attribute replaces an earlier one's and the item's own. Item {a:[1]} with meta {a:[2],
    // b:[3]} pushes {a:[2], b:[3]}.
    for (ScriptItem lv_meta : meta) {
      lv_out.values.putAll(ScriptItem.copy(lv_meta, true).values);
    }
    output.add(lv_out);
  }

  /** Applies a meta item to the items pushed until removeMeta(). */
  void applyMeta(ScriptItem pMeta) {
    meta.add(pMeta);
  }

  /** Removes the meta item applied last. */
  void removeMeta() {
    // Pops the top of the stack; with no meta item applied, index -1 makes Vector throw
    // ArrayIndexOutOfBoundsException.
    meta.remove(meta.size() - 1);
  }
}
