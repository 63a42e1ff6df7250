package SolmeTo;

/**
 * 	This class implements BaseDriver for a Redshift database, and adds nothing new.
 */	
class RedshiftDriver extends BaseDriver 
	{
	/*
	 *	Driver Properties
	 */

	/** Gets the name of the JDBC driver class for Redshift. */
	@Override
	public String getDriverName() 
		{ return "com.amazon.redshift.jdbc.Driver"; }

	// Base Overrides

	/** Creates a driver instance. */
	@Override
	protected DriverHandle createDriver() 
	{ 
		// Each call builds a fresh RedshiftDriver rather than returning this instance.
		return new RedshiftDriver(); 
	}

	}
