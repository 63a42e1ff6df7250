package SolmeTo;

/**
 * A procedure column as a Delegate lists it.
 */
public class ProcedureColumnInfo {
}
