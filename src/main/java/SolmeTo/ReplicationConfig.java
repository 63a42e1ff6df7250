/*
 * Holds the two settings of a replication, set once in the constructor and read by ReplicationUtil
 * to build its connection URLs.
 */
package SolmeTo;

import java.io.File;

/** Where a replication keeps its local data and where it writes to. */
class ReplicationConfig {
    private final File dataDirectory;
    private final String destinationUrl;

    ReplicationConfig(File dataDirectory, String destinationUrl) {
        this.dataDirectory = dataDirectory;
        this.destinationUrl = destinationUrl;
    }

    File getDataDirectory() {
        return dataDirectory;
    }

    String getDestinationUrl() {
        return destinationUrl;
    }
}
