/*
 * Decides, for a principal's connection, whether it is authorized: yes or no.
 */
package SolmeTo;

/**
 * Answers whether a connection is authorized.
 */
interface Authorizer {

	Authorization authorize(Principal conn);
}
