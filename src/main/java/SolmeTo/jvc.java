package SolmeTo;

/**
 * An element that is told of each child node built under it (ElementFactory).
 */
interface jvc extends pxc {

  void a(xuc pChild);
}
