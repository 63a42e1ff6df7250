/*
 * Computes a seeded 32-bit hash of a string's UTF-8 bytes. Bytes are read four at a time as
 * little-endian words, then the one to three leftover bytes and the byte length are mixed in. A
 * final round of shifts and multiplies spreads every input bit over the result.
 */
package SolmeTo;

import java.nio.charset.StandardCharsets;

/**
 * Seeded 32-bit string hash: MurmurHash3 (x86, 32-bit) over the UTF-8 bytes.
 */
class StringHasher
{
	public int hash(String value, int seed)
	{
		byte[] data = value.getBytes(StandardCharsets.UTF_8);
		int h = seed;
		int blocks = data.length / 4;
		for (int i = 0; i < blocks; i++) {
			// Little-endian: bytes 01 02 03 04 give k = 0x04030201.
			int k = (data[i * 4] & 0xFF) | (data[i * 4 + 1] & 0xFF) << 8
					| (data[i * 4 + 2] & 0xFF) << 16 | (data[i * 4 + 3] & 0xFF) << 24;
			h ^= mix(k);
			h = Integer.rotateLeft(h, 13) * 5 + 0xe6546b64;
		}
		int k = 0;
		// Cases fall through: three leftover bytes add the third, second and first bytes, then mix
		// once. With no leftover bytes, no tail step runs.
		switch (data.length & 3) {
		case 3:
			k ^= (data[blocks * 4 + 2] & 0xFF) << 16;
		case 2:
			k ^= (data[blocks * 4 + 1] & 0xFF) << 8;
		case 1:
			k ^= data[blocks * 4] & 0xFF;
			h ^= mix(k);
		}
		// The UTF-8 byte length enters the hash, not the string's char count.
		h ^= data.length;
		h ^= h >>> 16;
		h *= 0x85ebca6b;
		h ^= h >>> 13;
		h *= 0xc2b2ae35;
		h ^= h >>> 16;
		return h;
	}

	private static int mix(int k)
	{
		k *= 0xcc9e2d51;
		k = Integer.rotateLeft(k, 15);
		return k * 0x1b873593;
	}
}
