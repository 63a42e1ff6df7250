/*
 * Base for row sets that walk their rows by index. Subclasses report the row count, read a
 * column's value at currentRow and take their data through setSource. The statement and context
 * are fixed at construction, while the alias table map is set afterwards.
 */
package SolmeTo;

import java.util.Hashtable;

/** A set of rows read by a statement, with a current row (-1 before the first). */
abstract class RowSetBase {
    /**
     * Starts at -1, so no row is current until setRowIndex or a subclass moves it.
     */
    protected int currentRow = -1;
    private final BaseContext context;
    private final Statement statement;
    private Hashtable<String, ColumnSet> aliasTables;

    RowSetBase(BaseContext context, Statement statement) {
        this.context = context;
        this.statement = statement;
    }

    /** The columns of each table alias the statement uses. */
    public void setAliasTables(Hashtable<String, ColumnSet> aliasTables) throws Exception {
        // Stores the given map itself, so later changes to that map show here.
        this.aliasTables = aliasTables;
    }

    void setRowIndex(int index) {
        currentRow = index;
    }

    public abstract int getRowCount();

    /** The value of the column at the current row. */
    protected abstract String getValue(int columnIndex) throws Exception;

    abstract void setSource(Object source) throws Exception;
}
