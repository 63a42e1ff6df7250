/*
 * NodeFilter.filter keeps exactly the nodes for which match returns 0.
 */
package SolmeTo;

/** Tells whether a node is a hit: 0 for a hit, -1 otherwise. */
interface Matcher<T> {
	int match(T target);
}
