package SolmeTo;

/**
 * The data a Delegate reads a table with.
 */
public class elb {
}
