package SolmeTo;

/**
 * Base of the database drivers: names its JDBC driver class and creates new drivers.
 */
abstract class BaseDriver implements DriverHandle
	{
	/** Gets the name of the JDBC driver class. */
	public abstract String getDriverName();

	/** Creates a driver instance. */
	protected abstract DriverHandle createDriver();
	}
