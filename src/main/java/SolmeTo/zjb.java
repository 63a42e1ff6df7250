package SolmeTo;

/**
 * A data cursor that a gjb delegate opens; it is told which wrapper made it.
 */
public class zjb {

  RetryingDelegate wrapper;

  void a(RetryingDelegate a_wrapper) {
    wrapper = a_wrapper;
  }
}
