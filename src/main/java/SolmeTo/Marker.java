package SolmeTo;

/**
 * Marker interface to be used by supplying classes where content of
 * the object itself is less important for a consumer than the flag that 
 * object of one class or implements some interface is applicable for the data
 * that consumer handles with. 
 *
 */
public interface Marker {

}
