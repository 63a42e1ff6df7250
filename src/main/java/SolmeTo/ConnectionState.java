/*
 * Interface exposing a connection's status, underlying handle and open, close and reset
 * operations.
 */
package SolmeTo;

interface ConnectionState {

    ConnectionStatus getState();

    Object getHandle();

    void setState(ConnectionStatus state);

    void open();

    void close();

    void reset();
}
