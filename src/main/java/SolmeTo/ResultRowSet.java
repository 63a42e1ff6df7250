/*
 * Exposes rows from a RowSource through the RowSetBase interface. Row count and cell values are
 * delegated to the source at the current row. With no source it reports zero rows and null values,
 * and replacing the source resets the row index to -1.
 */
package SolmeTo;

import java.util.Hashtable;

class ResultRowSet extends RowSetBase {
    private RowSource source;

    public ResultRowSet(BaseContext context,
            Statement statement,
            RowSource source) {
        super(context, statement);
        this.source = source;
    }

    @Override
    public void setAliasTables(Hashtable<String, ColumnSet> aliasTables) throws Exception {
        super.setAliasTables(aliasTables);
    }

    @Override
    public int getRowCount() {
        if (source != null) {
            return source.getRowCount();
        }
        return 0;
    }
    
    @Override
    protected String getValue(int columnIndex) throws Exception {
        if (source != null) {
            return source.getValue(currentRow, columnIndex);
        }
        return null;
    }

    @Override
    void setSource(Object source) throws Exception {
        if (this.source != null) {
        }
        this.source = (RowSource) source;
        setRowIndex(-1);
    }
    
}
