/*
 * A one-method log sink that takes a level and a message.
 */
package SolmeTo;

/**
 * A log that takes leveled messages.
 */
interface Log
{
	void write(int level, String message);
}
