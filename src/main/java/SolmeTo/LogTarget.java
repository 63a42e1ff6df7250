/*
 * A leveled log sink with the same write signature as Log, kept as a separate type.
 */
package SolmeTo;

/**
 * A sink that takes leveled log messages, apart from Log.
 */
interface LogTarget
{
	void write(int level, String message);
}
