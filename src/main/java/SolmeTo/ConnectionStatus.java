/*
 * Whether a tracked connection is open or closed.
 */
package SolmeTo;

/**
 * Status of a connection that a ConnectionState tracks.
 */
enum ConnectionStatus {
    OPEN,
    CLOSED
}
