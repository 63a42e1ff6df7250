/*
 * Parses with java.sql.Timestamp.valueOf; its fraction may carry up to nanoseconds, and text in
 * any other form throws IllegalArgumentException.
 */
package SolmeTo;

import java.sql.Timestamp;

/**
 * Reads a token as a timestamp (yyyy-mm-dd hh:mm:ss[.f]).
 */
final class DateTimeHandler extends ValueHandler {

    DateTimeHandler(Context context, Config config, Helper helper) {
        super("timestamp", Timestamp::valueOf);
    }
}
