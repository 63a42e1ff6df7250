/*
 * The EngineException raised while a query is checked or evaluated. It keeps the name of the part
 * that raised it apart from the message and always passes 0 as EngineException's first argument.
 */
package SolmeTo;

/**
 * An error raised while a query is checked or evaluated: the part that raised it and the message.
 */
public class QueryException extends EngineException {

	private final String source;

	public QueryException(String source, String message) {
		super(0, message);
		this.source = source;
	}

	public String getSource() {
		return source;
	}
}
