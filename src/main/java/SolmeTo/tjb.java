package SolmeTo;

/**
 * A kind that a delegate wrapper also is; no caller calls it through this type.
 */
public interface tjb {
}
