package SolmeTo;

/**
 * Static helpers of the delegate wrappers: error causes and boolean settings.
 */
final class kte {

  private kte() {
  }

  /** Whether the error or any cause in its chain is of that type. */
  static boolean b(Throwable a_error, Class<? extends Throwable> a_type) {
    for (Throwable lo_t = a_error; lo_t != null; lo_t = lo_t.getCause()) {
      if (a_type.isInstance(lo_t)) {
        return true;
      }
    }
    return false;
  }

  /** A boolean setting: the default when the text is null or empty. */
  static boolean c(String a_text, boolean a_default) {
    return MathUtil.parseBoolean(a_text, a_default);
  }
}
