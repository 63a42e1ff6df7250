/*
 * Holds where a connection's tables live, its id, its data directory and the logger it writes to,
 * on top of the connection and properties that BaseContext keeps. The constructor sets every value
 * once and none of them changes after that. Only the data directory is checked when it is read.
 */
package SolmeTo;

import java.io.File;
import java.util.Hashtable;

/**
 * The context of a data connection: where its tables are (catalog, schema), its id, its data
 * directory and its logger.
 */
class DataContext extends BaseContext {
    private final String catalog;
    private final String schema;
    private final String connectionId;
    private final File dataDirectory;
    private final DataLogger logger;

    DataContext(DriverConnection connection, Hashtable<String, String> properties, String catalog,
            String schema, String connectionId, File dataDirectory, DataLogger logger) {
        super(connection, properties);
        this.catalog = catalog;
        this.schema = schema;
        this.connectionId = connectionId;
        this.dataDirectory = dataDirectory;
        this.logger = logger;
    }

    String getCatalog() {
        return catalog;
    }

    String getSchema() {
        return schema;
    }

    String getConnectionId() {
        return connectionId;
    }

    /**
     * Throws rather than return null, so callers can use the directory without a null check. The
     * other getters return whatever the constructor was given, null included.
     */
    File getDataDirectory() throws DataAccessException {
        if (dataDirectory == null) {
            throw new DataAccessException("No data directory is set.");
        }
        return dataDirectory;
    }

    DataLogger getLogger() {
        return logger;
    }
}
