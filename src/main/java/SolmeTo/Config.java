package SolmeTo;

/**
 * The settings of the expression handlers; the handlers here need none.
 */
final class Config {
}
