package SolmeTo;

/**
 * Object that provides columns and tells whether it is ready.
 */
interface ColumnProvider {
    /**
     * Columns this provider exposes, as SQL elements.
     */
    SqlElement[] getColumns();
    boolean isReady();
}
