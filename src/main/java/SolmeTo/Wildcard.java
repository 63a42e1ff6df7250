package SolmeTo;

/** A wildcard term. */
class Wildcard extends Term {
}
