package SolmeTo;

/**
 * A message; Channel extends it.
 */
interface Message {
}
