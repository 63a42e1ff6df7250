/*
 * Creates database connections by loading the named driver class and building a DataConnection for
 * the configured connection string.
 */
package SolmeTo;

import java.util.Hashtable;

/**
 * Makes connections from a driver class name and a configuration holding the connection string.
 */
class ConnectionFactory {

    ConnectionFactory(BaseContext context) {
    }

    /**
     * Loads the driver class and returns an unopened connection to config's "connectionstring".
     */
    DataConnection create(String driverName, Hashtable config) throws ClassNotFoundException {
        // Loading the class runs its static initializer, which is where a JDBC driver registers
        // with DriverManager; the returned connection still has to be opened, and a missing
        // connectionstring key leaves its URL null.
        Class.forName(driverName);
        return new DataConnection((String) config.get("connectionstring"));
    }
}
