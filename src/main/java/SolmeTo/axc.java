package SolmeTo;

import java.io.OutputStream;
import java.util.List;
import java.util.Map;
import java.util.Vector;

/**
 * The running script's context: its current and named items, options, template stream, applied meta
 * items and the output list that pushed items go to. The notices (b(int), a(pxc), a(pxc, age), b(pxc))
 * do nothing here; a caller that follows the run overrides them.
 */
public class axc {
  final ScriptOptions d = new ScriptOptions();

  private final dxc current;
  private final Map<String, dxc> items;
  private final List<dxc> output;
  private final Vector<dxc> meta = new Vector<>();
  private OutputStream template;

  /** A context on the current item and the named items; pushed items are added to pOutput. */
  axc(dxc pCurrent, Map<String, dxc> pItems, List<dxc> pOutput) {
    current = pCurrent;
    items = pItems;
    output = pOutput;
  }

  /** The line about to run. */
  void b(int pLine) {
  }

  /** An element starts. */
  void a(pxc pElement) {
  }

  /** An element failed. */
  void a(pxc pElement, age pError) {
  }

  /** An element ended. */
  void b(pxc pElement) {
  }

  dxc i() {
    return current;
  }

  /** A named item, or null. */
  dxc j(String pName) {
    return items.get(pName);
  }

  boolean a(int pFlag) {
    return d.flags.get(pFlag);
  }

  OutputStream o() {
    return template;
  }

  void a(OutputStream pTemplate) {
    template = pTemplate;
  }

  /** Pushes a copy of the item, with the applied meta items' attributes, to the output. */
  void c(dxc pItem) {
    dxc lv_out = dxc.b(pItem, true);
    for (dxc lv_meta : meta) {
      lv_out.values.putAll(dxc.b(lv_meta, true).values);
    }
    output.add(lv_out);
  }

  /** Applies a meta item to the items pushed until l(). */
  void d(dxc pMeta) {
    meta.add(pMeta);
  }

  /** Removes the meta item applied last. */
  void l() {
    meta.remove(meta.size() - 1);
  }
}
