package SolmeTo;

import java.util.Arrays;
import java.util.List;

/**
 * A keyword set: the names, with or without a namespace, that select one element.
 */
class rxc {
  private final List<String> names;

  rxc(String... pNames) {
    names = Arrays.asList(pNames);
  }

  /** The set of a keyword element: its name under each namespace of push's set. */
  static rxc c(String pName) {
    List<String> push = RssItemElement.KEYWORDS.names;
    String[] lv_names = new String[push.size()];
    for (int i = 0; i < lv_names.length; i++) {
      lv_names[i] = e(push.get(i)) + pName;
    }
    return new rxc(lv_names);
  }

  boolean b(String pKeyword) {
    return names.contains(pKeyword);
  }

  /** The name the node used. */
  String a(xuc pNode) {
    return pNode.a();
  }

  /** Whether a node name is in one of the script's namespaces: those of push's set. */
  static boolean d(String pName) {
    for (String lv_name : RssItemElement.KEYWORDS.names) {
      if (e(lv_name).equalsIgnoreCase(e(pName))) {
        return true;
      }
    }
    return false;
  }

  /** The namespace part of a name, with its colon; empty when it has none. */
  private static String e(String pName) {
    return pName.substring(0, pName.indexOf(':') + 1);
  }
}
