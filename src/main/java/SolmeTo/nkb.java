package SolmeTo;

/**
 * A procedure as a gjb delegate lists it.
 */
public class nkb {
}
