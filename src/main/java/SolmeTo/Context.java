package SolmeTo;

/**
 * What the expression handlers run in; the handlers here need nothing of it.
 */
final class Context {
}
