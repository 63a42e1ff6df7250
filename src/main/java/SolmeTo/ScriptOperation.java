/*
 * Implementations describe themselves, do their work through the command context and report
 * failure with EngineException.
 */
package SolmeTo;

/**
 * An operation a script runs: it reads its input from the command and writes its output there.
 */
public interface ScriptOperation {

	String getDescription();

	void execute(CommandContext command) throws EngineException;
}
