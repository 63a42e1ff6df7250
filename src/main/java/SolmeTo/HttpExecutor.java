package SolmeTo;

import java.io.IOException;
import java.net.URI;
import java.net.http.HttpClient;
import java.net.http.HttpResponse;

/**
 * Sends an HTTP call with Java's HTTP client and returns the body of the answer.
 */
class HttpExecutor {

	/** The body of the answer; an error status is an EngineException with that code and the service's answer. */
	String send(HttpCall call, String method) {
		HttpRequest request = call.request;
		java.net.http.HttpRequest.Builder builder = java.net.http.HttpRequest.newBuilder(URI.create(request.url))
				.timeout(request.options.timeout)
				.method(method, java.net.http.HttpRequest.BodyPublishers.noBody());
		request.headers.forEach(builder::header);
		HttpClient client = HttpClient.newBuilder().connectTimeout(request.options.timeout).build();
		try {
			HttpResponse<String> response = client.send(builder.build(), HttpResponse.BodyHandlers.ofString());
			if (response.statusCode() >= 400) {
				throw new EngineException(response.statusCode(), response.body());
			}
			return response.body();
		} catch (IOException | InterruptedException e) {
			throw new EngineException(e);
		}
	}
}
