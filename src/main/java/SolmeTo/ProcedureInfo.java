package SolmeTo;

/**
 * A procedure as a Delegate lists it.
 */
public class ProcedureInfo {
}
