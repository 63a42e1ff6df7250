package SolmeTo;

/**
 * A database as a Delegate lists it.
 */
public class DatabaseInfo {
}
