package SolmeTo;

/**
 * An item of a ColumnHolder's column list.
 */
interface ColumnItem {
}
