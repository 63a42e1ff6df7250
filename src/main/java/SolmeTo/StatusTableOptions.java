/*
 * Holds one setting: the name of the column that status rows are keyed by.
 */
package SolmeTo;

/** How a status table is used: the column its rows are keyed by (_id or ReplicateId). */
class StatusTableOptions {
    String keyColumn;
}
