/*
 * Gives a row set its data as a grid of text values addressed by row and column index.
 */
package SolmeTo;

/** Rows of text values that a row set reads. */
interface RowSource {
    int getRowCount();

    String getValue(int row, int column) throws Exception;
}
