package SolmeTo;

/**
 * A simple triple of long values.
 */
class LongTriple
{

	/**
	 * These are public mutable fields, and each is 0 until assigned.
	 */
	public long first;
	public long second;
	public long third;
}
