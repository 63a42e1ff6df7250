package SolmeTo;

/**
 * A column as a gjb delegate lists it for one table.
 */
public class blb {
}
