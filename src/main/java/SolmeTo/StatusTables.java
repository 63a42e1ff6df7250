/*
 * Creates one StatusTableAccess when the class loads and hands out that same instance.
 */
package SolmeTo;

/** The status-table prototype in use. */
final class StatusTables {

    private static final StatusTable CURRENT = new StatusTableAccess();

    private StatusTables() {
    }

    static StatusTable current() {
        return CURRENT;
    }
}
