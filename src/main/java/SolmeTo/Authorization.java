/*
 * The two answers an Authorizer can give: yes or no.
 */
package SolmeTo;

/**
 * An authorizer's answer.
 */
enum Authorization {
	YES,
	NO
}
