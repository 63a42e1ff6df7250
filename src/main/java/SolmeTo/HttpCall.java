/*
 * Holds the HttpRequest to send; HttpExecutor reads its url, its headers and its options.
 */
package SolmeTo;

/**
 * One call of a request, as HttpExecutor sends it.
 */
class HttpCall {

	final HttpRequest request;

	HttpCall(HttpRequest request) {
		this.request = request;
	}
}
