/*
 * Interface for any source that supplies an array of column definitions.
 */
package SolmeTo;

public interface ColumnSource {

    ColumnDefinition[] getColumns();
}
