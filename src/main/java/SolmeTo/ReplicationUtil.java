/*
 * Builds the two connection strings of a replication from its ReplicationConfig: a local Derby URL
 * inside the data directory, and the destination as configured.
 */
package SolmeTo;

/** The URLs of a replication: its local Derby database and its destination. */
final class ReplicationUtil {

    private ReplicationUtil() {
    }

    /** The Derby URL in the data directory, as SyncStatusTable builds it. */
    static String derbyUrl(ReplicationConfig config) {
        // A data directory "rep/data" gives "jdbc:derby:rep/data;create=true"; create=true lets
        // Derby make the database on first connect.
        return "jdbc:derby:" + config.getDataDirectory().getPath() + ";create=true";
    }

    static String destinationUrl(ReplicationConfig config) {
        return config.getDestinationUrl();
    }
}
