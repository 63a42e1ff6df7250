package SolmeTo;

/**
 * An index as a gjb delegate lists it.
 */
public class ajb {
}
