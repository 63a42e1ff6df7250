/*
 * Date interval named THIS_YEAR running from midnight on January 1 of the current year to midnight
 * on January 1 of the next year, both formatted by the runtime's date formatter.
 */
package SolmeTo;

class ThisYearInterval extends DateInterval {
    public ThisYearInterval(EngineRuntime runtime) {
        super(runtime);
    }

    @Override
    public String getName() {
        return "THIS_YEAR";
    }

    @Override
    public ValueNode getStart() {
        DateTime date = new DateTime();
        date = new DateTime(date.getYear(), 1, 1, 0, 0, 0);
        return new ValueNode(ValueType.DATETIME, runtime.getDateFormatter().format(date));
    }

    @Override
    public ValueNode getEnd() {
        DateTime date = new DateTime();
        // Adding a year before taking the year makes the end the start of the following year
        // rather than the last moment of this one.
        date.addYears(1);

        DateTime next = new DateTime(date.getYear(), 1, 1, 0, 0, 0);
        return new ValueNode(ValueType.DATETIME, runtime.getDateFormatter().format(next));
    }
}
