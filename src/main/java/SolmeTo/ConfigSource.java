/*
 * Interface for a keyed configuration source returning value lists, delimited strings, every key
 * and its origin.
 */
package SolmeTo;

import java.util.Vector;

public interface ConfigSource {

    Vector getValues(String key) throws EngineException;

    String getString(String key, String delim) throws EngineException;

    String[] getKeys();

    String getSource();
}
