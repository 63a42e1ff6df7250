package SolmeTo;

/**
 * This interface is a task for the universal SQL-syntax query output.
 */
public interface SqlPrintable
{
	/**
	 * Appends this element's SQL text to buf.
	 */
	void print(StringBuilder buf);

	/**
	 * Same output, indented with tabString.
	 */
	void printIndented(StringBuilder buf, String tabString);
}
