package SolmeTo;

/** A variable term. */
class Variable extends Term {
}
