package SolmeTo;

/**
 * The definition of a table that a Delegate creates.
 */
public class TableDefinition {
}
