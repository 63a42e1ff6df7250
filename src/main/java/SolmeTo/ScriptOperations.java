/*
 * Holds one map, shared by the whole process, from keyword to operation. Callers register an
 * operation by putting it into the map that getAll returns, and lookups read the same map.
 */
package SolmeTo;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * The registry of extra script keywords: each keyword (in lower case) runs a ScriptOperation (see OperationElement).
 */
class ScriptOperations {
  /**
   * ConcurrentHashMap lets registration and lookup happen on different threads at once; it rejects
   * null keys and values.
   */
  private static final Map<String, ScriptOperation> operations = new ConcurrentHashMap<>();

  static Map<String, ScriptOperation> getAll() {
    return operations;
  }
}
