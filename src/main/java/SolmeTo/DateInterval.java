/*
 * Subclasses supply the name and the start and end nodes, and they reach the shared EngineRuntime
 * through runtime.
 */
package SolmeTo;

/** A named interval of dates, its start and end given as typed values of the SQL tree. */
abstract class DateInterval {

	protected final EngineRuntime runtime;

	protected DateInterval(EngineRuntime runtime) {
		this.runtime = runtime;
	}

	public abstract String getName();

	public abstract ValueNode getStart();

	public abstract ValueNode getEnd();
}
