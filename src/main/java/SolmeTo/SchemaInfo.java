package SolmeTo;

/**
 * A schema as a Delegate lists it.
 */
public class SchemaInfo {
}
