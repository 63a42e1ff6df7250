package SolmeTo;

/**
 * A table as a gjb delegate lists it.
 */
public class npb {
}
