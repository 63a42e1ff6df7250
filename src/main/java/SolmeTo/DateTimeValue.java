/*
 * Wraps a java.sql.Timestamp; toTimestamp hands back that same instance, unchanged.
 */
package SolmeTo;

import java.sql.Timestamp;

/**
 * A date-time value of a status row, bound to commands as a TIMESTAMP.
 */
class DateTimeValue {
    private final Timestamp value;

    DateTimeValue(Timestamp value) {
        this.value = value;
    }

    Timestamp toTimestamp() {
        return value;
    }
}
