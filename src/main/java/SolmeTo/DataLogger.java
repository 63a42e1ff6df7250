/*
 * Writes one line per call to the stream given at construction: the level, the category and the
 * formatted message, separated by single spaces.
 */
package SolmeTo;

import java.io.PrintStream;

/**
 * Writes log lines of a level and category to the stream the caller chose.
 */
class DataLogger {
    private final PrintStream out;

    DataLogger(PrintStream out) {
        this.out = out;
    }

    /**
     * Writes level, category and the message, whose {0}, {1}, ... take the arguments.
     */
    void log(int level, String category, String format, Object... args) {
        // For example, log(2, "sql", "{0} rows", 5) prints 2 sql 5 rows.
        out.println(level + " " + category + " " + MathUtil.format(format, args));
    }
}
