package SolmeTo;

/** The root of every SQL node and of a parsed query. */
public abstract class SqlElement {
}
