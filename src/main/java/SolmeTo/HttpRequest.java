/*
 * Collects what one HTTP call needs: the settings and options it was made with, the operation's
 * parameters, the target URL and an ordered header map that callers fill in before the call.
 */
package SolmeTo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * An HTTP request being built: its URL, headers and the operation's parameters it was made for.
 */
class HttpRequest {

	final Map<String, String> settings;
	final HttpOptions options;
	/**
	 * Headers keep the order they were added in. Setting a name again replaces its value in place,
	 * and names compare case-sensitively.
	 */
	final Map<String, String> headers = new LinkedHashMap<>();
	DataItem parameters;
	String url;

	HttpRequest(Map<String, String> settings, HttpOptions options) {
		this.settings = settings;
		this.options = options;
	}

	void setParameters(DataItem parameters) {
		this.parameters = parameters;
	}

	void setHeader(String name, String value) {
		headers.put(name, value);
	}

	/**
	 * Returns the live map, so changes made through it reach this request.
	 */
	Map<String, String> getHeaders() {
		return headers;
	}

	/**
	 * A later call replaces the earlier value, just as setHeader with the same name would.
	 */
	void setAuthorization(String value) {
		headers.put("Authorization", value);
	}

	void setUrl(String url) {
		this.url = url;
	}
}
