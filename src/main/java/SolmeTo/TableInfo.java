package SolmeTo;

/**
 * A table as a Delegate lists it.
 */
public class TableInfo {
}
