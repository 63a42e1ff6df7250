/*
 * Declares a delegate with one method that takes a string and may throw any exception.
 */
package SolmeTo;

/**
 * A delegate that takes a data cursor.
 */
public interface CursorDelegate {

  void b(String a_cursor) throws Exception;
}
