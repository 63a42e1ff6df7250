/*
 * Carries the failing node, so a handler can read its line and name, and a code string beside the
 * message.
 */
package SolmeTo;

/**
 * A parse error of a script node: its code, message and the node.
 */
public class ScriptParseException extends ScriptException {
  final String code;
  final ScriptNode node;

  ScriptParseException(String pCode, String pMessage, ScriptNode pNode) {
    super(pMessage);
    code = pCode;
    node = pNode;
  }
}
