package SolmeTo;

/**
 * The data a gjb delegate reads a table with.
 */
public class elb {
}
