/*
 * Adds to DataConnection, which is given the URL, the driver's ConnectionSettings and the
 * connection's property table, both fixed at construction. getProperties returns that Hashtable
 * itself, so a change made through it is seen by every holder of this connection.
 */
package SolmeTo;

import java.util.Hashtable;

/**
 * A connection made through a driver: the driver's settings and the connection's properties
 * (names lower-case).
 */
class DriverConnection extends DataConnection {
    private final ConnectionSettings settings;
    private final Hashtable<String, String> properties;

    DriverConnection(String url, ConnectionSettings settings, Hashtable<String, String> properties) {
        super(url);
        this.settings = settings;
        this.properties = properties;
    }

    ConnectionSettings getSettings() {
        return settings;
    }

    Hashtable<String, String> getProperties() {
        return properties;
    }
}
