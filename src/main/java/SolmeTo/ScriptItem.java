/*
 * Stores a script item's attributes in insertion order, each name mapped to a list of strings.
 * copy and getValues share or copy lists by flag, while set and setValues store lists directly, so
 * a list that is shared and then changed in one place changes everywhere it is held.
 */
package SolmeTo;

import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Vector;

/**
 * An item of a running script: named attributes, each holding a list of values.
 */
class ScriptItem {
  /**
   * LinkedHashMap keeps attributes in the order they were first put, and copies keep that order.
   */
  final Map<String, Vector<String>> values = new LinkedHashMap<>();

  /** A copy of an item; with pDeep its value lists are copied too. */
  static ScriptItem copy(ScriptItem pItem, boolean pDeep) {
    ScriptItem lv_copy = new ScriptItem();
    for (Map.Entry<String, Vector<String>> lv_att : pItem.values.entrySet()) {
      // A shallow copy holds the same Vector objects, so adding a value through either item shows
      // in both. A deep copy gets new Vectors holding the same strings.
      lv_copy.values.put(lv_att.getKey(), pDeep ? new Vector<>(lv_att.getValue()) : lv_att.getValue());
    }
    return lv_copy;
  }

  /** Sets an attribute to the one value. */
  void set(String pName, String pValue) {
    // A new one-element list replaces any earlier values of the name.
    Vector<String> lv_values = new Vector<>();
    lv_values.add(pValue);
    values.put(pName, lv_values);
  }

  /** Removes an attribute; "*" removes them all. */
  void remove(String pName) {
    if (pName.equals("*")) {
      values.clear();
    } else {
      values.remove(pName);
    }
  }

  /** An attribute's values (a copy when asked), or null when it has none. */
  Vector<String> getValues(String pName, boolean pCopy) {
    Vector<String> lv_values = values.get(pName);
    // Without a copy, the live list is returned, so changing it changes the item.
    return pCopy && lv_values != null ? new Vector<>(lv_values) : lv_values;
  }

  /** Puts an attribute's values back; null removes the attribute. */
  void setValues(String pName, Vector<String> pValues) {
    if (pValues == null) {
      values.remove(pName);
    } else {
      // Stores the given list itself, not a copy.
      values.put(pName, pValues);
    }
  }
}
