package SolmeTo;

/**
 * An element built for a script node: a(axc) runs it in the running script's context.
 */
public interface pxc {

  void a(axc pConnCtx) throws age;

  /** The element's name, as the node wrote it. */
  String a();
}
