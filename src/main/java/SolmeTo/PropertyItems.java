/*
 * A plain holder of provider names and connection strings for the main and status connections. All
 * of them are null until set, except statusIdColumn, which starts as _id.
 */
package SolmeTo;

/**
 * The connection properties that choose the status table's connection and key column.
 */
class PropertyItems {
    String providerName;
    String connectionString;
    String statusProviderName;
    String statusConnectionString;
    String statusIdColumn = "_id";
}
