package SolmeTo;

/**
 * A schema as a gjb delegate lists it.
 */
public class nib {
}
