package SolmeTo;

/** The context a query runs in. */
public interface QueryContext {
}
