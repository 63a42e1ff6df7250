package SolmeTo;

/**
 * An index as a Delegate lists it.
 */
public class IndexInfo {
}
