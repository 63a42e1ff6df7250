package SolmeTo;

/**
 * The adaptor a wrapper calls through: it is told each call's kind, re-authenticates, keeps the
 * OAuth token current and gives the settings.
 */
public interface DelegateAdaptor {

  /** The kind of call about to run; null when it has no kind. */
  void beforeCall(CallKind a_call) throws Exception;

  /** Re-authenticates. */
  void reauthenticate() throws Exception;

  /** Makes sure the OAuth token is current. */
  void ensureOAuth() throws Exception;

  /** A setting's value. */
  String getSetting(String a_name);
}
