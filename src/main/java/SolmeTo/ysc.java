package SolmeTo;

/**
 * An authorizer's answer.
 */
enum ysc {
	YES,
	NO
}
