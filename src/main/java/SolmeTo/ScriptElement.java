/*
 * Each built element gets the same ScriptContext that holds the run's items, options and output,
 * and it signals failure by throwing ScriptException.
 */
package SolmeTo;

/**
 * An element built for a script node: run runs it in the running script's context.
 */
public interface ScriptElement {

  void run(ScriptContext pConnCtx) throws ScriptException;

  /** The element's name, as the node wrote it. */
  String getName();
}
