package SolmeTo;

/**
 * What a Delegate gives for a table identifier.
 */
public class alb {
}
