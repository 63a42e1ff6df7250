/*
 * Matches script node names against keyword sets. The set for any other keyword is made by taking
 * each namespace prefix found in RssItemElement.KEYWORDS and putting it in front of the bare name.
 */
package SolmeTo;

import java.util.Arrays;
import java.util.List;

/**
 * A keyword set: the names, with or without a namespace, that select one element.
 */
class KeywordSet {
  private final List<String> names;

  KeywordSet(String... pNames) {
    names = Arrays.asList(pNames);
  }

  /** The set of a keyword element: its name under each namespace of push's set. */
  static KeywordSet of(String pName) {
    // Example: if push's set held ns:push and push, of("item") gives ns:item and item.
    List<String> push = RssItemElement.KEYWORDS.names;
    String[] lv_names = new String[push.size()];
    for (int i = 0; i < lv_names.length; i++) {
      lv_names[i] = namespaceOf(push.get(i)) + pName;
    }
    return new KeywordSet(lv_names);
  }

  boolean contains(String pKeyword) {
    // An exact, case-sensitive match on the full name, namespace included.
    return names.contains(pKeyword);
  }

  /** The name the node used. */
  String nameOf(ScriptNode pNode) {
    return pNode.getName();
  }

  /** Whether a node name is in one of the script's namespaces: those of push's set. */
  static boolean inNamespace(String pName) {
    for (String lv_name : RssItemElement.KEYWORDS.names) {
      // Namespaces compare ignoring case. A name without a colon has the empty namespace, and it
      // matches only when push's set has a name without a colon.
      if (namespaceOf(lv_name).equalsIgnoreCase(namespaceOf(pName))) {
        return true;
      }
    }
    return false;
  }

  /** The namespace part of a name, with its colon; empty when it has none. */
  private static String namespaceOf(String pName) {
    // Without a colon, indexOf gives -1, so the substring is empty; for a:b the result is "a:".
    return pName.substring(0, pName.indexOf(':') + 1);
  }
}
