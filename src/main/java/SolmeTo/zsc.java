package SolmeTo;

/**
 * Answers whether a connection is authorized.
 */
interface zsc {

	ysc a(atc conn);
}
