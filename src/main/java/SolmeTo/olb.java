package SolmeTo;

/**
 * A database as a gjb delegate lists it.
 */
public class olb {
}
