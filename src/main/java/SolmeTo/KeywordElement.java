package SolmeTo;

import java.util.Vector;

/**
 * The one behaviour of the script keyword elements that no caller describes (ywc, hzc, … evc): it is
 * told of the child nodes built under it and runs their elements in order.
 */
abstract class KeywordElement implements jvc {
  private final xuc source;
  private final Vector<xuc> children = new Vector<>();

  KeywordElement(xuc pSource) {
    source = pSource;
  }

  public void a(xuc pChild) {
    children.add(pChild);
  }

  public void a(axc pConnCtx) throws age {
    for (xuc lv_child : children) {
      lv_child.k.a(pConnCtx);
    }
  }

  public String a() {
    return source.a();
  }
}
