/*
 * Implements the SQL QUARTER function: it converts its single argument to a date and maps the
 * month number to a quarter, returning null for a null argument.
 */
package SolmeTo;

import java.sql.Types;

public class QuarterFunction extends SqlFunction {
    public QuarterFunction() {
        super("QUARTER", Types.INTEGER, 1, 1);
    }

    @Override
    public Object evaluate(FunctionContext context, Object[] parameters) throws Exception {
        checkArguments(parameters);

        if (isNull(parameters[0])) {
            return null;
        }

        int month = converter.toDate(parameters[0], null).getMonth();
        // Months 1 to 3 give 1, 4 to 6 give 2, and so on, e.g. month 5 returns 2; any month below
        // 1 or above 12 raises a "Month is not a valid value." error.
        if (month > 0) {
            if (month <= 3) {
                return 1;
            } else if (month <= 6) {
                return 2;
            } else if (month <= 9) {
                return 3;
            } else if (month <= 12) {
                return 4;
            } else {
                throw ErrorFactory.create("Function", ErrorFactory.translate("Month is not a valid value."), new Object[0]);
            }
        } else {
            throw ErrorFactory.create("Function", ErrorFactory.translate("Month is not a valid value."), new Object[0]);
        }
    }
}
