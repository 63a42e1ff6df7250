package SolmeTo;

import java.sql.Types;

/**
 * Returns the last day of the quarter of a date.
 */
public class LdQuarterFunction extends SqlFunction {
    public LdQuarterFunction() {
        super("LDQUARTER", Types.DATE, 1, 2);
    }

    @Override
    public Object evaluate(FunctionContext context, Object[] p) throws Exception {
        checkArguments(p);

        DateTime now = converter.toDate(p[0], DateTime.today());
        if (p.length >= 2) {
            // The optional second argument moves the date by whole quarters, so -1 moves it back
            // three months.
            now.addMonths(converter.toInt(p[1], 0) * 3);
        }

        // Move to the last month of the quarter.
        now.addMonths(2 - (now.getMonth() - 1) % 3);

        // For May 10 the step above adds 1 month to reach June, so the result is June 30.
        return new DateTime(now.getYear(), now.getMonth(), now.daysInMonth());
    }
}
