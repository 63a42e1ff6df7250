package SolmeTo;

/** A clause of a statement. */
abstract class Clause extends SqlElement {
}
