/*
 * Builds the parsed script tree. Each node links itself into its parent's children when it is
 * constructed, so children keep their creation order. The element field is left null here and is
 * assigned by whatever builds elements; attributes and line are read directly by package code.
 */
package SolmeTo;

import java.util.Vector;

/**
 * A parsed script node: its name, attributes, child nodes, parent, line and the element built for it.
 */
public class ScriptNode {
  final Vector<ScriptAttribute> attributes = new Vector<>();
  final int line;
  ScriptElement element;

  private final String name;
  private final ScriptNode parent;
  private final Vector<ScriptNode> children = new Vector<>();

  /** A node named as written in the script, added to the parent's child nodes. */
  ScriptNode(String pName, ScriptNode pParent, int pLine) {
    name = pName;
    parent = pParent;
    line = pLine;
    // A node with a null parent is a root and joins no list.
    if (parent != null) {
      parent.children.add(this);
    }
  }

  /** The name as written. */
  String getName() {
    return name;
  }

  /** The keyword: the name in lower case. */
  String getKeyword() {
    // Different spellings of a name, such as "Set" and "SET", share the keyword "set".
    return name.toLowerCase();
  }

  Vector<ScriptNode> getChildren() {
    // The live list, so callers see nodes that are added afterwards.
    return children;
  }

  ScriptNode getParent() {
    return parent;
  }
}
