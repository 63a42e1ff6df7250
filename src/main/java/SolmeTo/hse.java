package SolmeTo;

/**
 * The failure worth a retry: an expired or refused authorization.
 */
public class hse extends ScriptException {

  public hse(String message) {
    super(message);
  }
}
