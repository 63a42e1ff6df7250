/*
 * Marks a script failure caused by an expired or refused authorization.
 */
package SolmeTo;

/**
 * The failure worth a retry: an expired or refused authorization.
 */
public class AuthorizationException extends ScriptException {

  public AuthorizationException(String message) {
    super(message);
  }
}
