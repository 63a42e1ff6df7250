/*
 * Two parallel arrays: the name at each index of PARAMETER_NAMES has its default at the same index
 * of DEFAULT_VALUES.
 */
package SolmeTo;

/**
 * The inputs of StsSessionTokenAction and their defaults, by index.
 */
final class StsInputs {

	private StsInputs() {
	}

	static final String[] PARAMETER_NAMES = { "AccessKey", "SecretKey", "Region", "Duration", "MfaSerial", "MfaToken" };

	// The region STS answers for when none is named; an empty Duration is read as 3600 seconds.
	static final String[] DEFAULT_VALUES = { "", "", "us-east-1", "", "", "" };
}
