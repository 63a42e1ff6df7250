package SolmeTo;

/**
 * The identifier of a table that a Delegate hands out and takes back.
 */
public class TableIdentifier {
}
