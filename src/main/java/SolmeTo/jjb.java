package SolmeTo;

/**
 * The identifier of a table that a gjb delegate hands out and takes back.
 */
public class jjb {
}
