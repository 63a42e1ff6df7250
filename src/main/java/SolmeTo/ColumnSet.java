/*
 * Keeps an ordered list of column definitions and finds a column's index by name, optionally
 * within a named table.
 */
package SolmeTo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The columns of a table or result, found by name.
 */
class ColumnSet {
    private final List<ColumnDefinition> columns = new ArrayList<>();

    ColumnSet() {
    }

    ColumnSet(ColumnDefinition[] columns) {
        // The array's columns are copied into the list in order, so later changes to the array
        // leave the set alone.
        this.columns.addAll(Arrays.asList(columns));
    }

    void add(ColumnDefinition column) {
        columns.add(column);
    }

    int getCount() {
        return columns.size();
    }

    /**
     * Index of the column of that name in any case, in the named table or any when the table is
     * null; -1 when there is none.
     */
    int indexOf(String name, String table) {
        for (int i = 0; i < columns.size(); i++) {
            ColumnDefinition c = columns.get(i);
            // Both names match case-insensitively and the first match wins, so with a null table
            // the earlier of two same-named columns is returned. A column whose table name is null
            // never matches a given table.
            if (c.getColumnName().equalsIgnoreCase(name)
                    && (table == null || table.equalsIgnoreCase(c.getTableName()))) {
                return i;
            }
        }
        return -1;
    }
}
