package SolmeTo;

/**
 * Base of the listener interfaces.
 */
public interface BaseListener {
}
