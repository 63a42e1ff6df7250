package SolmeTo;

/** A placeholder term. */
class Placeholder extends Term {
}
