/*
 * Performs both halves of a Diffie-Hellman exchange on raw BigInteger values through the BCFIPS
 * provider. generateKeyPair produces a local private/public pair from group parameters, and
 * computeSecret combines the local private value with a peer's public value to get the shared
 * secret bytes. Any failure, including an unregistered provider, surfaces as a CryptoException
 * that carries only the original message.
 */
package SolmeTo;

import java.math.BigInteger;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.SecureRandom;

import javax.crypto.KeyAgreement;
import javax.crypto.interfaces.DHPrivateKey;
import javax.crypto.interfaces.DHPublicKey;
import javax.crypto.spec.DHParameterSpec;
import javax.crypto.spec.DHPrivateKeySpec;
import javax.crypto.spec.DHPublicKeySpec;

public class DiffieHellman {

	public static BigInteger[] generateKeyPair(BigInteger dhG, BigInteger dhP, int lenP) throws CryptoException {
		try {
			// The third argument is the private-value size and is set to lenP / 8, so lenP 2048
			// gives 256.
			DHParameterSpec dhparams = new DHParameterSpec(dhP, dhG, lenP / 8);
			KeyPairGenerator kpg = KeyPairGenerator.getInstance("DH", "BCFIPS");
			kpg.initialize(dhparams, SecureRandom.getInstance("DEFAULT", "BCFIPS"));

			KeyPair keyPair = kpg.generateKeyPair();
			DHPrivateKey privKey = (DHPrivateKey) keyPair.getPrivate();
			DHPublicKey pubKey = (DHPublicKey) keyPair.getPublic();

			// Slot 0 holds the private value x and slot 1 the public value y.
			BigInteger[] keyPairNumbers = new BigInteger[2];
			keyPairNumbers[0] = privKey.getX();
			keyPairNumbers[1] = pubKey.getY();

			return keyPairNumbers;
		} catch (Exception e) {
			throw new CryptoException(e.getMessage());
		}
	}

	/**
	 * Parameters come in Y, X, P, G order, unlike generateKeyPair's G, P order; dhY is the peer's
	 * public value and dhX the local private one.
	 */
	public static byte[] computeSecret(BigInteger dhY, BigInteger dhX, BigInteger dhP, BigInteger dhG)
			throws CryptoException {
		try {
			DHPublicKeySpec remotePublicKeySpec = new DHPublicKeySpec(dhY, dhP, dhG);
			DHPrivateKeySpec localPrivateKeySpec = new DHPrivateKeySpec(dhX, dhP, dhG);

			KeyFactory keyFactory = KeyFactory.getInstance("DH", "BCFIPS");
			PublicKey remoteKey = keyFactory.generatePublic(remotePublicKeySpec);
			PrivateKey privateKey = keyFactory.generatePrivate(localPrivateKeySpec);

			KeyAgreement keyAgreement = KeyAgreement.getInstance("DH", "BCFIPS");
			keyAgreement.init(privateKey);
			// Passing true marks this as the last phase, since a two-party exchange needs only
			// one.
			keyAgreement.doPhase(remoteKey, true);

			return keyAgreement.generateSecret();
		} catch (Exception e) {
			throw new CryptoException(e.getMessage());
		}
	}
}
