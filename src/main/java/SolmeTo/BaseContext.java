/*
 * Gives running parts the primary connection and a lookup of connection properties by name.
 */
package SolmeTo;

import java.util.Hashtable;

/**
 * What the running parts can ask of their surroundings: the primary connection and the
 * connection properties (names lower-case).
 */
class BaseContext {
    private final DriverConnection connection;
    private final Hashtable<String, String> properties;

    BaseContext(DriverConnection connection, Hashtable<String, String> properties) {
        this.connection = connection;
        this.properties = properties;
    }

    /**
     * The primary connection; the flag is passed as the callers give it (false).
     */
    DriverConnection getConnection(boolean flag) {
        // The flag does not change the result; the same connection is always returned.
        return connection;
    }

    String getProperty(String name) {
        // Names are lower-cased before the lookup, so the table must be keyed in lower case; an
        // unknown name gives null.
        return properties.get(name.toLowerCase());
    }
}
