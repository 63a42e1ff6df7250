package SolmeTo;

/**
 * A procedure column as a gjb delegate lists it.
 */
public class slb {
}
