package SolmeTo;

/**
 * The handler a Channel exposes.
 */
interface Handler {
}
