/*
 * Stores the settings the owner passes through its setters, along with the handler and init
 * parameter given at construction. evaluate stands apart from all of them: it parses with
 * Expression2, then turns the result into text with no arguments.
 */
package SolmeTo;

/**
 * The engine behind ForwardingHandler: its settings, and expressions evaluated with Expression2.
 */
class Engine {
	/** True while the owner is setting the engine up. */
	public boolean configuring = false;
	private final EventHandler handler;
	private final Object initParameter;
	private boolean traceEnabled;
	private String name;
	private int mode;
	private String path;
	private boolean strict;
	private String user;
	private String password;
	private int port;
	private int timeout;

	Engine(EventHandler handler, Object initParameter) {
		this.handler = handler;
		this.initParameter = initParameter;
	}

	/** The value of the expression (quoted text allowed); a malformed one is an EngineException. */
	String evaluate(String expression) {
		try {
			Expression2 e = Expression2.parse(expression, 1);
			// A null parse result gives an empty string rather than an error.
			return e == null ? "" : e.evaluateToString(new String[0]);
		} catch (ParseException e) {
			// The ParseException becomes the cause of an unchecked EngineException with code 0 and
			// the parse error's message, so callers need not declare it.
			throw new EngineException(e);
		}
	}

	void setTraceEnabled(boolean traceEnabled) {
		this.traceEnabled = traceEnabled;
	}

	void setName(String name) {
		this.name = name;
	}

	void setMode(int mode) {
		this.mode = mode;
	}

	void setPath(String path) {
		this.path = path;
	}

	void setStrict(boolean strict) {
		this.strict = strict;
	}

	void setUser(String user) {
		this.user = user;
	}

	void setPassword(String password) {
		this.password = password;
	}

	void setPort(int port) {
		this.port = port;
	}

	void setTimeout(int timeout) {
		this.timeout = timeout;
	}
}
