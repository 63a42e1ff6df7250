package SolmeTo;

/** Any part of a condition or of a value: the base of the SQL tree's terms. */
public abstract class Term extends SqlElement {
}
