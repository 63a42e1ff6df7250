package SolmeTo;

import java.math.BigInteger;
import java.util.Hashtable;

/**
 * A wrapper class holding data for RSA, DSA, ECDSA and EdDSA key stores.
 */
class KeyStore {

	/**
	 * 0 means empty, 1 RSA, 2 DSA, 3 ECDSA and 4 EdDSA. Only the parameter object that matches
	 * this value is read by the export, copy and match methods.
	 */
	public int keyType;
	public RsaParameters rsaParams;
	public DsaParameters dsaParams;
	public EcParameters ecdsaParams;
	public EcParameters eddsaParams;
	public Hashtable properties;

	/**
	 * Creates a blank KeyStore instance.
	 */
	public KeyStore() {
		this.rsaParams = new RsaParameters();
		this.dsaParams = new DsaParameters();
		this.ecdsaParams = new EcParameters();
		this.eddsaParams = new EcParameters();
		this.properties = new Hashtable();

		// reset replaces all four parameter objects again and clears properties, so properties
		// must exist before this call.
		this.reset(); // zero our state...
	}

	/**
	 * Gets a value indicating whether this KeyStore holds private key data.
	 */
	public boolean hasKeyData() {

		switch (this.keyType) {
		case 1: // RSA

			// Private RSA data is either a private exponent or the two primes with both CRT
			// exponents. The modulus is always needed and the coefficient never is.
			return (this.rsaParams.modulus != null && this.rsaParams.modulus.length > 0
					&& ((this.rsaParams.privateExponent != null && this.rsaParams.privateExponent.length > 0)
							|| (this.rsaParams.prime1 != null && this.rsaParams.prime1.length > 0
									&& this.rsaParams.prime2 != null && this.rsaParams.prime2.length > 0
									&& this.rsaParams.exponent1 != null && this.rsaParams.exponent1.length > 0
									&& this.rsaParams.exponent2 != null && this.rsaParams.exponent2.length > 0)));

		case 2: // DSA

			// The public value is not required here because the DSA export methods derive it from
			// the private value.
			return (this.dsaParams.prime != null && this.dsaParams.prime.length > 0 && this.dsaParams.subprime != null
					&& this.dsaParams.subprime.length > 0 && this.dsaParams.base != null
					&& this.dsaParams.base.length > 0 && this.dsaParams.privateValue != null
					&& this.dsaParams.privateValue.length > 0);

		case 3: // ECDSA

			return (this.ecdsaParams.privateValue != null && this.ecdsaParams.privateValue.length > 0);

		case 4: // EdDSA

			return (this.eddsaParams.privateKey != null && this.eddsaParams.privateKey.length > 0);

		default:
			return false;
		}
	}

	/**
	 * Gets a value indicating whether this KeyStore contains RSA key data.
	 */
	public boolean isRsa() {
		return this.keyType == 1;
	}

	/**
	 * Gets a value indicating whether this KeyStore contains DSA key data.
	 */
	public boolean isDsa() {
		return this.keyType == 2;
	}

	/**
	 * Gets a value indicating whether this KeyStore contains ECDSA key data.
	 */
	public boolean isEcdsa() {
		return this.keyType == 3;
	}

	/**
	 * Gets a value indicating whether this KeyStore contains EdDSA key data.
	 */
	public boolean isEddsa() {
		return this.keyType == 4;
	}

	/**
	 * Gets an RsaParameters object representing the public value of this RSA key
	 * pair.
	 */
	public RsaParameters exportRsaPublic() {

		if (this.keyType == 1) {
			RsaParameters rsaKey = new RsaParameters();

			// The returned object shares these byte arrays with this store; nothing is cloned.
			rsaKey.publicExponent = this.rsaParams.publicExponent;
			rsaKey.modulus = this.rsaParams.modulus;

			return rsaKey;
		}

		throw new EngineException(288,
				"Cannot export RSA parameters from a non-RSA key store.");
	}

	/**
	 * Gets an RsaParameters object representing the private value of this RSA key
	 * pair.
	 */
	public RsaParameters exportRsaPrivate() {

		if (this.keyType == 1) {
			if (this.hasKeyData()) // validate...
			{
				RsaParameters rsaKey = new RsaParameters();

				rsaKey.publicExponent = this.rsaParams.publicExponent;
				rsaKey.modulus = this.rsaParams.modulus;
				rsaKey.prime1 = this.rsaParams.prime1;
				rsaKey.prime2 = this.rsaParams.prime2;
				rsaKey.exponent1 = this.rsaParams.exponent1;
				rsaKey.exponent2 = this.rsaParams.exponent2;
				rsaKey.coefficient = this.rsaParams.coefficient;
				rsaKey.privateExponent = this.rsaParams.privateExponent;

				// The derived CRT values are assigned to the copy only, so this store's rsaParams
				// keeps whatever was loaded.
				return this.completeRsaParams(rsaKey);
			}

			throw new EngineException(288, "Cannot export RSA private parameters.");
		}

		throw new EngineException(288,
				"Cannot export RSA parameters from a non-RSA key store.");
	}

	/**
	 * Gets an DsaParameters object representing the public value of this DSA key
	 * pair.
	 */
	public DsaParameters exportDsaPublic() {

		if (this.keyType == 2) {
			DsaParameters dsaKey = new DsaParameters();

			dsaKey.prime = this.dsaParams.prime;
			dsaKey.subprime = this.dsaParams.subprime;
			dsaKey.base = this.dsaParams.base;

			if (this.dsaParams.publicValue == null) {
				// derive the public value...
				if (this.dsaParams.privateValue != null) {
					// Exporting the public part writes the derived public value back into this
					// store, so a later call finds it already set.
					this.dsaParams = this.completeDsaParams(this.dsaParams);
				} else {
					throw new EngineException(280,
							"DSA key data contained no public or private values.");
				}
			}

			dsaKey.publicValue = this.dsaParams.publicValue;

			return dsaKey;
		}

		throw new EngineException(288,
				"Cannot export DSA parameters from a non-DSA key store.");
	}

	/**
	 * Gets an DsaParameters object representing the private value of this DSA key
	 * pair.
	 */
	public DsaParameters exportDsaPrivate() {

		if (this.keyType == 2) {
			if (this.hasKeyData()) // validate...
			{
				DsaParameters dsaKey = new DsaParameters();

				// Fills in the public value in this store before copying, so the private export
				// always includes it.
				this.dsaParams = this.completeDsaParams(this.dsaParams);

				dsaKey.prime = this.dsaParams.prime;
				dsaKey.subprime = this.dsaParams.subprime;
				dsaKey.base = this.dsaParams.base;

				dsaKey.publicValue = this.dsaParams.publicValue;
				dsaKey.privateValue = this.dsaParams.privateValue;

				return dsaKey;
			}

			throw new EngineException(288, "Cannot export DSA private parameters.");
		}

		throw new EngineException(288,
				"Cannot export DSA parameters from a non-DSA key store.");
	}

	/**
	 * Gets an EcParameters object representing the public value of this ECDSA key
	 * pair.
	 */
	public EcParameters exportEcdsaPublic() {

		if (this.keyType == 3) {
			EcParameters ecKey = new EcParameters();

			ecKey.curve = this.ecdsaParams.curve;
			ecKey.curveOid = this.ecdsaParams.curveOid;
			ecKey.pointX = this.ecdsaParams.pointX;
			ecKey.pointY = this.ecdsaParams.pointY;

			return ecKey;
		}

		throw new EngineException(288,
				"Cannot export ECDSA parameters from a non-ECDSA key store.");
	}

	/**
	 * Gets an EcParameters object representing the private value of this ECDSA key
	 * pair.
	 */
	public EcParameters exportEcdsaPrivate() {

		if (this.keyType == 3) {
			if (this.hasKeyData()) // validate...
			{
				EcParameters ecKey = new EcParameters();

				ecKey.curve = this.ecdsaParams.curve;
				ecKey.curveOid = this.ecdsaParams.curveOid;
				ecKey.pointX = this.ecdsaParams.pointX;
				ecKey.pointY = this.ecdsaParams.pointY;
				ecKey.privateValue = this.ecdsaParams.privateValue;

				return ecKey;
			}

			throw new EngineException(288, "Cannot export ECDSA private parameters.");
		}

		throw new EngineException(288,
				"Cannot export ECDSA parameters from a non-ECDSA key store.");
	}

	/**
	 * Gets an EcParameters object representing the public value of this EdDSA key
	 * pair.
	 */
	public EcParameters exportEddsaPublic() {

		if (this.keyType == 4) {
			// Unlike the ECDSA public export, this one throws when no public key is present.
			if (this.eddsaParams.hasPublicKey()) {
				EcParameters edKey = new EcParameters();

				edKey.curve = this.eddsaParams.curve;
				edKey.curveOid = this.eddsaParams.curveOid;
				edKey.publicKey = this.eddsaParams.publicKey;

				return edKey;
			}

			throw new EngineException(288, "Cannot export EdDSA public parameters.");
		}

		throw new EngineException(288,
				"Cannot export EdDSA parameters from a non-EdDSA key store.");
	}

	/**
	 * Gets an EcParameters object representing the private value of this EdDSA
	 * key pair.
	 */
	public EcParameters exportEddsaPrivate() {

		if (this.keyType == 4) {
			if (this.eddsaParams.hasPrivateKey()) // validate...
			{
				EcParameters edKey = new EcParameters();

				edKey.curve = this.eddsaParams.curve;
				edKey.curveOid = this.eddsaParams.curveOid;
				edKey.publicKey = this.eddsaParams.publicKey;
				edKey.privateKey = this.eddsaParams.privateKey;

				return edKey;
			}

			throw new EngineException(288, "Cannot export EdDSA private parameters.");
		}

		throw new EngineException(288,
				"Cannot export EdDSA parameters from a non-EdDSA key store.");
	}

	/**
	 * Gets a "copy" of this KeyStore that references the same key-pair parameters
	 * but does not transfer any private data.
	 */
	public KeyStore copy() {
		// The new store starts empty, so a store with keyType 0 yields an empty copy. A DSA copy
		// may derive and store this store's public value, and an EdDSA copy throws when there is
		// no public key.
		KeyStore ks = new KeyStore();

		ks.keyType = this.keyType;

		if (this.isRsa()) {
			ks.rsaParams = this.exportRsaPublic();
		} else if (this.isDsa()) {
			ks.dsaParams = this.exportDsaPublic();
		} else if (this.isEcdsa()) {
			ks.ecdsaParams = this.exportEcdsaPublic();
		} else if (this.isEddsa()) {
			ks.eddsaParams = this.exportEddsaPublic();
		}

		// do not copy or include any data in the "properties" collection...

		return ks;
	}

	/**
	 * Determines whether this is the same value as another key store.
	 */
	public boolean matches(KeyStore keyStore) {
		// Stores of different types never match, and two empty stores do not match each other.
		// Absent values match only when both sides are null.
		if (this.isRsa() && keyStore.isRsa()) {
			return this.bytesEqual(this.rsaParams.publicExponent, keyStore.rsaParams.publicExponent)
					&& this.bytesEqual(this.rsaParams.modulus, keyStore.rsaParams.modulus)
					&& this.bytesEqual(this.rsaParams.prime1, keyStore.rsaParams.prime1)
					&& this.bytesEqual(this.rsaParams.prime2, keyStore.rsaParams.prime2)
					&& this.bytesEqual(this.rsaParams.exponent1, keyStore.rsaParams.exponent1)
					&& this.bytesEqual(this.rsaParams.exponent2, keyStore.rsaParams.exponent2)
					&& this.bytesEqual(this.rsaParams.coefficient, keyStore.rsaParams.coefficient)
					&& this.bytesEqual(this.rsaParams.privateExponent, keyStore.rsaParams.privateExponent);
		} else if (this.isDsa() && keyStore.isDsa()) {
			return this.bytesEqual(this.dsaParams.prime, keyStore.dsaParams.prime)
					&& this.bytesEqual(this.dsaParams.subprime, keyStore.dsaParams.subprime)
					&& this.bytesEqual(this.dsaParams.base, keyStore.dsaParams.base)
					&& this.bytesEqual(this.dsaParams.publicValue, keyStore.dsaParams.publicValue)
					&& this.bytesEqual(this.dsaParams.seed, keyStore.dsaParams.seed)
					&& this.bytesEqual(this.dsaParams.privateValue, keyStore.dsaParams.privateValue)
					&& this.bytesEqual(this.dsaParams.pgenCounter, keyStore.dsaParams.pgenCounter)
					&& this.dsaParams.useFips == (keyStore.dsaParams.useFips);
		} else if (this.isEcdsa() && keyStore.isEcdsa()) {
			// Only curve is compared; curveOid is not.
			return this.ecdsaParams.curve == keyStore.ecdsaParams.curve
					&& this.bytesEqual(this.ecdsaParams.pointX, keyStore.ecdsaParams.pointX)
					&& this.bytesEqual(this.ecdsaParams.pointY, keyStore.ecdsaParams.pointY)
					&& this.bytesEqual(this.ecdsaParams.privateValue, keyStore.ecdsaParams.privateValue);
		} else if (this.isEddsa() && keyStore.isEddsa()) {
			return this.eddsaParams.curve == keyStore.eddsaParams.curve
					&& this.bytesEqual(this.eddsaParams.publicKey, keyStore.eddsaParams.publicKey)
					&& this.bytesEqual(this.eddsaParams.privateKey, keyStore.eddsaParams.privateKey);
		}

		return false;
	}

	/**
	 * Resets this KeyStore to contain no data.
	 */
	public void reset() {

		// Old parameter objects are dropped rather than overwritten, so objects returned by
		// earlier exports keep their arrays.
		this.keyType = 0;
		this.rsaParams = new RsaParameters();
		this.dsaParams = new DsaParameters();
		this.ecdsaParams = new EcParameters();
		this.eddsaParams = new EcParameters();

		this.properties.clear();
	}

	/**
	 * This method ensures the RsaParameters object passed as input is "complete,"
	 * meaning it contains valid values for an RSA public/private key pair.
	 * Specifically, it tests for the existence of the modulus and public exponent
	 * (or private exponent) and ensures the other necessary values are present (or
	 * computes them, if possible) and adds them to the object. An exception is
	 * thrown if the key data is missing the modulus or both exponents.
	 * <p>
	 * To validate the private components of the RSA key, the KeyStore needs at
	 * least the modulus and public or private exponent. If the individual typical
	 * private fields are not present, they will be computed if possible.
	 */
	private RsaParameters completeRsaParams(RsaParameters rsaParams) {

		if (rsaParams.modulus == null)
			throw new EngineException(280, "RSA key data contained no modulus.");

		if (rsaParams.publicExponent == null && rsaParams.privateExponent == null)
			throw new EngineException(280,
					"RSA key data contained no public or private values.");

		// Any failure in the arithmetic below surfaces as error 280 instead of the original
		// exception. A prime of 1 makes the modulus zero, and a prime2 with no inverse mod prime1
		// also fails.
		try {
			// if public, no private data can be added.

			if (rsaParams.privateExponent == null || rsaParams.publicExponent == null || rsaParams.prime1 == null
					|| rsaParams.prime2 == null)
				return rsaParams;

			// Signum 1 reads each array as an unsigned big-endian magnitude, so a high first bit
			// does not make the value negative.
			BigInteger privateExp = new BigInteger(1, rsaParams.privateExponent);
			BigInteger prime1 = new BigInteger(1, rsaParams.prime1);
			BigInteger prime2 = new BigInteger(1, rsaParams.prime2);

			if (rsaParams.exponent1 == null)
				rsaParams.exponent1 = privateExp.mod(prime1.subtract(BigInteger.ONE)).toByteArray();
			if (rsaParams.exponent2 == null)
				rsaParams.exponent2 = privateExp.mod(prime2.subtract(BigInteger.ONE)).toByteArray();

			// The coefficient is q^-1 mod p. For p=61 and q=53 it is 38, since 53*38 = 2014 =
			// 33*61 + 1.
			if (rsaParams.coefficient == null)
				rsaParams.coefficient = prime2.modInverse(prime1).toByteArray();

			return rsaParams;
		} catch (Exception ignore) {
			throw new EngineException(280, "Could not validate RSA key data.");
		}
	}

	/**
	 * This method ensures the DsaParameters object passed as input is "complete,"
	 * meaning it contains valid values for a DSA public/private key pair.
	 * Specifically, it tests for the key parameters and public/private component
	 * and ensures the public value is present and adds it to the object.
	 * An exception is thrown if the key data is missing any of the parameters.
	 */
	private DsaParameters completeDsaParams(DsaParameters dsaParams) {

		if (this.dsaParams.prime == null || this.dsaParams.subprime == null || dsaParams.base == null)
			throw new EngineException(280,
					"DSA key data is missing one or more parameters.");

		if (dsaParams.publicValue == null && dsaParams.privateValue == null)
			throw new EngineException(280,
					"DSA key data contained no public or private values.");

		if (dsaParams.publicValue == null) {
			BigInteger base = new BigInteger(1, dsaParams.base);
			BigInteger prime = new BigInteger(1, dsaParams.prime);

			// The public value is y = g^x mod p; for g=2, x=3 and p=11 this gives 8. The result is
			// written into the passed object.
			dsaParams.publicValue = base.modPow(new BigInteger(1, dsaParams.privateValue), prime).toByteArray();
		}

		return dsaParams;
	}

	/**
	 * Gets the name of this key store item.
	 */
	public String getKeyName() {

		// A store with no name returns an empty string, never null.
		if (!this.properties.containsKey("__KEY_NAME__"))
			return "";

		return (String) HashtableUtils.get(this.properties, "__KEY_NAME__");
	}

	/**
	 * Sets the name of this key store item.
	 */
	public void setKeyName(String value) {
		HashtableUtils.put(this.properties, "__KEY_NAME__", value);
	}

	/**
	 * Sets the public PEM value associated with this key store item.
	 */
	public void setPublicKeyPem(byte[] value) {
		HashtableUtils.put(this.properties, "__PUBLIC_KEY_PEM_BODY__", value);
	}

	/** Returns the public key PEM */
	public byte[] getPublicKeyPem() {
		// Returns ByteUtils.EMPTY rather than null when no PEM was set.
		if (!HashtableUtils.containsKey(this.properties, "__PUBLIC_KEY_PEM_BODY__"))
			return ByteUtils.EMPTY;

		return (byte[]) HashtableUtils.get(this.properties, "__PUBLIC_KEY_PEM_BODY__");
	}

	/**
	 * Null equals only null; two non-null arrays go to an element-wise comparison.
	 */
	private boolean bytesEqual(byte[] value1, byte[] value2) {
		// are either value NULL?
		if (value1 == null && value2 == null) {
			return true;
		} else if (value1 == null || value2 == null) {
			return false;
		}

		// compare arrays...
		return ArrayUtils.equal(value1, value2);
	}
}
