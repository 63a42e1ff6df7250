package SolmeTo;

/**
 * The definition of a table that a gjb delegate creates.
 */
public class mlb {
}
