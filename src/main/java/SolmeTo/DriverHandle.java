package SolmeTo;

/**
 * A database driver, as a driver creates it.
 */
interface DriverHandle {
}
