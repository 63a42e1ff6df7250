package SolmeTo;

/**
 * A parse error of a script node: its code, message and the node.
 */
public class ezc extends age {
  final String a;
  final xuc b;

  ezc(String pCode, String pMessage, xuc pNode) {
    super(pMessage);
    a = pCode;
    b = pNode;
  }
}
