/*
 * A ScriptElement that receives its child nodes one by one as they are built.
 */
package SolmeTo;

/**
 * An element that is told of each child node built under it (ElementFactory).
 */
interface ParentElement extends ScriptElement {

  void addChild(ScriptNode pChild);
}
