/*
 * Mutable holder pairing a name with a list of column items; setItems stores the given list
 * reference itself.
 */
package SolmeTo;

import java.util.List;

class ColumnHolder {
    private String name;
    private List<ColumnItem> items;

    public List<ColumnItem> getItems() {
        return items;
    }

    public void setItems(List<ColumnItem> val) {
        items = val;
    }

    public String getName() {
        return name;
    }

    public void setName(String val) {
        name = val;
    }
}
