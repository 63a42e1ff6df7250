/*
 * Parses with java.sql.Date.valueOf, which throws IllegalArgumentException for text in any other
 * form.
 */
package SolmeTo;

import java.sql.Date;

/**
 * Reads a token as a date (yyyy-mm-dd).
 */
final class DateHandler extends ValueHandler {

    DateHandler(Context context, Config config, Helper helper) {
        super("date", Date::valueOf);
    }
}
