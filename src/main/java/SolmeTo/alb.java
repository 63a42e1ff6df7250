package SolmeTo;

/**
 * What a gjb delegate gives for a table identifier.
 */
public class alb {
}
