package SolmeTo;

/**
 * A column as a Delegate lists it for one table.
 */
public class blb {
}
