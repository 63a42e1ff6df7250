/*
 * Expands the bracketed attribute references in a script node's attribute text against the
 * context's current item and leaves all other text as it is.
 */
package SolmeTo;

import java.util.Vector;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * An attribute value of a script node, evaluated in the running context: each [name] becomes the
 * current item's first value of that attribute (empty when it has none).
 */
class AttributeValue {
  private static final Pattern REFERENCE = Pattern.compile("\\[([^\\]]+)\\]");

  private final String text;

  AttributeValue(String pText, ScriptNode pNode) {
    text = pText;
  }

  String evaluate(ScriptContext pConnCtx) {
    Matcher lv_ref = REFERENCE.matcher(text);
    StringBuilder lv_out = new StringBuilder();
    while (lv_ref.find()) {
      Vector<String> lv_values = pConnCtx.getCurrent().getValues(lv_ref.group(1), false);
      // A missing or empty attribute expands to empty text, and only the first of several values
      // is used.
      String lv_value = lv_values == null || lv_values.isEmpty() ? "" : lv_values.get(0);
      // quoteReplacement keeps any $ or \ in the value literal instead of reading it as a group
      // reference.
      lv_ref.appendReplacement(lv_out, Matcher.quoteReplacement(lv_value));
    }
    lv_ref.appendTail(lv_out);
    return lv_out.toString();
  }
}
