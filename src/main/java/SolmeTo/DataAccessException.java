/*
 * A checked exception for a request a data context could not satisfy.
 */
package SolmeTo;

/**
 * A data context could not give what was asked of it.
 */
class DataAccessException extends Exception {

    DataAccessException(String message) {
        super(message);
    }
}
