/*
 * SQL TO_DAYS function giving a date's day count from year 0, computed as days elapsed since a
 * fixed epoch plus that epoch's own day count.
 */
package SolmeTo;

import java.sql.Types;

/**
 * Converts a date to the number of days since year 0
 */
public class ToDaysFunction extends SqlFunction {
    private static DateTime epoch = new DateTime(1582, 10, 15, 0, 0, 0);
    private static int dayOffset = 578101; // Days since Year 0 to Oct 15, 1582.

    public ToDaysFunction() {
        super("TO_DAYS", Types.INTEGER, 1, 1);
    }

    @Override
    public Object evaluate(FunctionContext context, Object[] p) throws Exception {
        checkArguments(p);

        DateTime date = converter.toDate(p[0], null);
        // When conversion yields the null default, the result is null instead of an error.
        if (date == null) {
            return null;
        }

        // Dates before the epoch throw; otherwise days since the epoch are added to dayOffset,
        // e.g. a date 10 days after it returns 578111.
        if (date.getTime() >= epoch.getTime()) {
            return (int) date.difference(epoch, 0) + dayOffset;
        } else {
            throw ErrorFactory.create(
                                        "Function",
                                        "The parameter '{0}' shouldn't be earlier than 1582-10-15, since for date earlier than 1582-10-15, the TO_DAYS function is not reliable.",
                                        new Object[] { date.toString() });
        }
    }
}
