/*
 * Enumerates the three list operations: add, remove and star.
 */
package SolmeTo;

enum ListOperation {
    ADD,
    REMOVE,
    STAR
}
