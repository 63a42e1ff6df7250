package SolmeTo;

/** Settings of a pyd renderer. */
public class sce {
}
