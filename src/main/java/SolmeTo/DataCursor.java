/*
 * Keeps the RetryingDelegate passed to setWrapper; the field stays null until that call.
 */
package SolmeTo;

/**
 * A data cursor that a Delegate opens; it is told which wrapper made it.
 */
public class DataCursor {

  RetryingDelegate wrapper;

  void setWrapper(RetryingDelegate a_wrapper) {
    wrapper = a_wrapper;
  }
}
