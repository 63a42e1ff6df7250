/*
 * Checks that ResultRowSet reads values from its RowSource at the current row. A null source is
 * treated as empty. Replacing the source resets the row to -1.
 */
package SolmeTo;

import static org.junit.jupiter.api.Assertions.*;

import org.junit.jupiter.api.Test;

class ResultRowSetTest {

    /**
     * Adapts a string grid to RowSource, with the first index as the row and the second as the
     * column.
     */
    static RowSource rows(String[][] values) {
        return new RowSource() {
            public int getRowCount() {
                return values.length;
            }

            public String getValue(int row, int column) {
                return values[row][column];
            }
        };
    }

    @Test
    void readsItsSourceAtTheCurrentRow() throws Exception {
        ResultRowSet none = new ResultRowSet(null, null, null);
        assertEquals(0, none.getRowCount());
        // With no source, getRowCount is 0 and getValue returns null rather than failing.
        assertNull(none.getValue(0));
        ResultRowSet set = new ResultRowSet(null, null, rows(new String[][] { { "a", "b" }, { "c", "d" } }));
        assertEquals(2, set.getRowCount());
        set.setRowIndex(1);
        // Row 1, column 1 of the grid is d.
        assertEquals("d", set.getValue(1));
        set.setSource(rows(new String[][] { { "e" } }));
        assertEquals(-1, set.currentRow);
        set.setRowIndex(0);
        assertEquals("e", set.getValue(0));
        // setSource accepts any Object, but anything that is not a RowSource must fail with
        // ClassCastException.
        assertThrows(ClassCastException.class, () -> set.setSource("rows"));
    }
}
