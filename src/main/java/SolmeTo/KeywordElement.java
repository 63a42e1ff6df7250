/*
 * A base for keyword elements that only hold child nodes. ElementFactory hands each child in
 * through addChild, and run later runs each child's element with the same context, in the order
 * the children were added.
 */
package SolmeTo;

import java.util.Vector;

/**
 * The one behaviour of the script keyword elements that no caller describes (ywc, hzc, … evc): it is
 * told of the child nodes built under it and runs their elements in order.
 */
abstract class KeywordElement implements ParentElement {
  private final ScriptNode source;
  private final Vector<ScriptNode> children = new Vector<>();

  KeywordElement(ScriptNode pSource) {
    source = pSource;
  }

  public void addChild(ScriptNode pChild) {
    children.add(pChild);
  }

  public void run(ScriptContext pConnCtx) throws ScriptException {
    // A child's ScriptException ends the loop, and the children after it do not run.
    for (ScriptNode lv_child : children) {
      lv_child.element.run(pConnCtx);
    }
  }

  public String getName() {
    return source.getName();
  }
}
