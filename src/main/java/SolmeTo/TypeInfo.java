package SolmeTo;

/**
 * A type as a Delegate lists it.
 */
public class TypeInfo {
}
