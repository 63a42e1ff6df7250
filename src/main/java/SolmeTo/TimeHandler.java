/*
 * Value handler named "time", parsed by java.sql.Time.valueOf, so "13:45:00" is read.
 */
package SolmeTo;

import java.sql.Time;

/**
 * Reads a token as a time (hh:mm:ss).
 */
final class TimeHandler extends ValueHandler {

    TimeHandler(Context context, Config config, Helper helper) {
        super("time", Time::valueOf);
    }
}
