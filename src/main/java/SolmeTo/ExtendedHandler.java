/*
 * A content element subclass that adds no members of its own.
 */
package SolmeTo;

class ExtendedHandler extends ContentElement {
}
