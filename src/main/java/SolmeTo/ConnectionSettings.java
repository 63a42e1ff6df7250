/*
 * A plain holder of a driver's connection traits, filled in field by field; a null statement list
 * means all statements.
 */
package SolmeTo;

/**
 * What a driver tells about its connections: whether the status table needs a connection of its
 * own, the properties that name its destination, and the statements it runs (null: all).
 */
class ConnectionSettings {
    boolean requiresSeparateConnection;
    String[] keyProperties;
    String[] supportedStatements;
}
