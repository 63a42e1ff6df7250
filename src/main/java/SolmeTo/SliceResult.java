package SolmeTo;

/** The result of slicing a query: the statement that replaces it. */
interface SliceResult {
}
