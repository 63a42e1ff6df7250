/*
 * Creates one DateFormatter along with the runtime and returns that same instance on every call.
 */
package SolmeTo;

/** What the parts of the SQL engine share while it runs: the formatter of its date values. */
class EngineRuntime {

	private final DateFormatter dateFormatter = new DateFormatter();

	DateFormatter getDateFormatter() {
		return dateFormatter;
	}
}
