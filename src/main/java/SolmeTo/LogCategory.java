/*
 * Log categories; STATUS.forConnection("c1") gives STATUS[c1].
 */
package SolmeTo;

/**
 * Categories of log lines.
 */
enum LogCategory {
    STATUS;

    /**
     * The category as written for one connection.
     */
    String forConnection(String connectionId) {
        return name() + "[" + connectionId + "]";
    }
}
