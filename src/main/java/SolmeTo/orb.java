package SolmeTo;

/**
 * The base of a wrapper that calls through an hjb adaptor: it marks each call's kind, keeps the
 * retries left and re-authenticates, ensures OAuth and reads settings through the adaptor.
 */
abstract class orb {

  private final hjb adaptor;
  /** Retries for the wrapper's whole life: a retry is not given back. */
  private int retries = 3;

  orb(hjb a_adaptor) {
    adaptor = a_adaptor;
  }

  void a(zrb a_call) throws Exception {
    adaptor.a(a_call);
  }

  void a() throws Exception {
    adaptor.a(null);
  }

  int n() {
    return retries;
  }

  void o() throws Exception {
    retries--;
    adaptor.b();
  }

  void m() throws Exception {
    adaptor.c();
  }

  String d(String a_name) {
    return adaptor.d(a_name);
  }
}
