package SolmeTo;

import java.util.Vector;

/**
 * A parsed script node: its name, attributes (b), child nodes, parent, line (j) and the element built
 * for it (k).
 */
public class xuc {
  final Vector<wuc> b = new Vector<>();
  final int j;
  pxc k;

  private final String name;
  private final xuc parent;
  private final Vector<xuc> children = new Vector<>();

  /** A node named as written in the script, added to the parent's child nodes. */
  xuc(String pName, xuc pParent, int pLine) {
    name = pName;
    parent = pParent;
    j = pLine;
    if (parent != null) {
      parent.children.add(this);
    }
  }

  /** The name as written. */
  String a() {
    return name;
  }

  /** The keyword: the name in lower case. */
  String d() {
    return name.toLowerCase();
  }

  Vector<xuc> h() {
    return children;
  }

  xuc f() {
    return parent;
  }
}
