/*
 * Builds a java.net.http request from an HttpCall, sends it with a client created for that call,
 * and turns error statuses and send failures into EngineExceptions. The caller passes the method,
 * and no body is sent. The request's timeout bounds both the connection and the whole exchange.
 */
package SolmeTo;

import java.io.IOException;
import java.io.StringReader;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;
import javax.xml.xpath.XPathExpressionException;
import javax.xml.xpath.XPathFactory;
import org.xml.sax.InputSource;

/**
 * Sends an HTTP call with Java's HTTP client and returns the body of the answer.
 */
class HttpExecutor {

	/**
	 * The body of the answer; an error status is an EngineException with that code and the service's
	 * message, and a call that cannot be sent one that says so.
	 */
	String send(HttpCall call, String method) {
		HttpRequest request = call.request;
		java.net.http.HttpRequest.Builder builder = java.net.http.HttpRequest.newBuilder(URI.create(request.url))
				.timeout(request.options.timeout)
				.method(method, java.net.http.HttpRequest.BodyPublishers.noBody());
		request.headers.forEach(builder::header);
		HttpClient client = HttpClient.newBuilder().connectTimeout(request.options.timeout).build();
		try {
			HttpResponse<String> response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString());
			// Any status below 400 returns its body, redirects included, since a client built this
			// way follows none.
			if (response.statusCode() >= 400) {
				throw new EngineException(response.statusCode(), errorMessage(response.body()));
			}
			return response.body();
		} catch (IOException | InterruptedException e) {
			// Only send failures land here; the EngineException for an error status is unchecked
			// and passes through untouched.
			throw new EngineException(0, "Could not send the request to " + request.url + ": " + MathUtil.getErrorMessage(e), e);
		}
	}

	/** The service's <Message> text when the error body has one, else the whole body. */
	private static String errorMessage(String body) {
		try {
			// Evaluated as a string, the expression yields the first matching element's text, or
			// an empty string when none matches; local-name() matches the element whatever its
			// namespace.
			String message = XPathFactory.newInstance().newXPath().evaluate("//*[local-name()='Message']", new InputSource(new StringReader(body)));
			return message.isEmpty() ? body : message;
		} catch (XPathExpressionException e) {
			// A body that is not XML also ends up here, so the whole body becomes the message.
			return body;
		}
	}
}
