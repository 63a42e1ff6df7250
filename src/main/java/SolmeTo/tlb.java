package SolmeTo;

/**
 * A type as a gjb delegate lists it.
 */
public class tlb {
}
