package SolmeTo;

/**
 * The adaptor a wrapper calls through: it is told each call's kind, re-authenticates, keeps the
 * OAuth token current and gives the settings.
 */
public interface hjb {

  /** The kind of call about to run; null when it has no kind. */
  void a(zrb a_call) throws Exception;

  /** Re-authenticates. */
  void b() throws Exception;

  /** Makes sure the OAuth token is current. */
  void c() throws Exception;

  /** A setting's value. */
  String d(String a_name);
}
