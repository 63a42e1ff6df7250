/*
 * Forwards each step to the DelegateAdaptor given at construction and keeps one count of its own:
 * the retries left. The count starts at three and drops by one per reauthenticate. getRetries
 * reports the count; this class does not act on it.
 */
package SolmeTo;

/**
 * The base of a wrapper that calls through a DelegateAdaptor: it marks each call's kind, keeps the
 * retries left and re-authenticates, ensures OAuth and reads settings through the adaptor.
 */
abstract class DelegateWrapper {

  private final DelegateAdaptor adaptor;
  /** Retries for the wrapper's whole life: a retry is not given back. */
  private int retries = 3;

  DelegateWrapper(DelegateAdaptor a_adaptor) {
    adaptor = a_adaptor;
  }

  void beforeCall(CallKind a_call) throws Exception {
    adaptor.beforeCall(a_call);
  }

  void beforeCall() throws Exception {
    adaptor.beforeCall(null);
  }

  int getRetries() {
    return retries;
  }

  void reauthenticate() throws Exception {
    // The count drops before the adaptor is called, so a re-authentication that fails still uses
    // up a retry.
    retries--;
    adaptor.reauthenticate();
  }

  void ensureOAuth() throws Exception {
    adaptor.ensureOAuth();
  }

  String getSetting(String a_name) {
    return adaptor.getSetting(a_name);
  }
}
