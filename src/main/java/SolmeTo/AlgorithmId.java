/*
 * Maps algorithm names to dotted OID strings and back through one fixed lookup table. oidFor and
 * nameFor each do a linear, case-sensitive scan of that table. Input that is null, empty or not in
 * the table comes back unchanged, so either method accepts either form.
 */
package SolmeTo;

class AlgorithmId {
	public String name = "";
	public String oid = "";

	/**
	 * Several names share one OID, so nameFor returns whichever of those entries comes first here,
	 * and reordering entries changes its answers.
	 */
	private static final AlgorithmId[] ALGORITHMS = new AlgorithmId[] {
			// RC2
			new AlgorithmId("RC2", "1.2.840.113549.3.2"),
			new AlgorithmId("RC2CBC40", "1.2.840.113549.3.2"),
			new AlgorithmId("RC2CBC64", "1.2.840.113549.3.2"),
			new AlgorithmId("RC2CBC128", "1.2.840.113549.3.2"),

			// Others
			new AlgorithmId("SHA1", "1.3.14.3.2.26"), new AlgorithmId("MD2", "1.2.840.113549.2.2"),
			new AlgorithmId("MD5", "1.2.840.113549.2.5"), new AlgorithmId("MD2RSA", "1.2.840.113549.1.1.2"),
			new AlgorithmId("MD4RSA", "1.2.840.113549.1.1.3"), new AlgorithmId("MD5RSA", "1.2.840.113549.1.1.4"),
			new AlgorithmId("SHA1RSA", "1.2.840.113549.1.1.5"), new AlgorithmId("RC2CBC", "1.2.840.113549.3.2"),
			new AlgorithmId("RC4", "1.2.840.113549.3.4"), new AlgorithmId("DES", "1.3.14.3.2.7"),
			new AlgorithmId("3DES", "1.2.840.113549.3.7"), new AlgorithmId("DESCBC", "1.3.14.3.2.7"),
			new AlgorithmId("3DESCBC", "1.2.840.113549.3.7"), new AlgorithmId("DES_EDE3_CBC", "1.2.840.113549.3.7"),
			new AlgorithmId("AES", "2.16.840.1.101.3.4.1.2"), new AlgorithmId("AESCBC128", "2.16.840.1.101.3.4.1.2"),
			new AlgorithmId("AESCBC192", "2.16.840.1.101.3.4.1.22"), new AlgorithmId("AESCBC256", "2.16.840.1.101.3.4.1.42"),
			new AlgorithmId("AESGCM", "2.16.840.1.101.3.4.1.6"), new AlgorithmId("AESGCM128", "2.16.840.1.101.3.4.1.6"),
			new AlgorithmId("AESGCM192", "2.16.840.1.101.3.4.1.26"), new AlgorithmId("AESGCM256", "2.16.840.1.101.3.4.1.46"),

			// SHA-2
			new AlgorithmId("SHA256", "2.16.840.1.101.3.4.2.1"), new AlgorithmId("SHA-256", "2.16.840.1.101.3.4.2.1"),
			new AlgorithmId("SHA384", "2.16.840.1.101.3.4.2.2"), new AlgorithmId("SHA-384", "2.16.840.1.101.3.4.2.2"),
			new AlgorithmId("SHA512", "2.16.840.1.101.3.4.2.3"), new AlgorithmId("SHA-512", "2.16.840.1.101.3.4.2.3"),
			new AlgorithmId("SHA224", "2.16.840.1.101.3.4.2.4"), new AlgorithmId("SHA-224", "2.16.840.1.101.3.4.2.4") };

	public AlgorithmId(String name, String oid) {
		this.name = name;
		this.oid = oid;
	}

	/**
	 * Returns the OID for a given name.
	 */
	static String oidFor(String name) {
		// Null and empty names are returned as given rather than looked up.
		if (name == null || name.length() <= 0) {
			return name;
		}

		for (int i = 0; i < ALGORITHMS.length; i++) {
			// Case-sensitive match.
			if (name.equals(ALGORITHMS[i].name)) {
				return ALGORITHMS[i].oid;
			}
		}

		// An unknown name falls through as it is, e.g. "FOO" returns "FOO".
		return name;
	}

	/**
	 * Returns the name for a given OID.
	 */
	static String nameFor(String oid) {
		if (oid == null || oid.length() <= 0) {
			return oid;
		}

		// For example "1.2.840.113549.3.2" matches the "RC2" entry before "RC2CBC40", and the
		// SHA-256 OID yields "SHA256", not "SHA-256", because that entry is listed first.
		for (int i = 0; i < ALGORITHMS.length; i++) {
			// Case-sensitive match.
			if (oid.equals(ALGORITHMS[i].oid)) {
				return ALGORITHMS[i].name;
			}
		}

		// An unmatched OID is returned unchanged.
		return oid;
	}
}
