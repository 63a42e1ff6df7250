/*
 * Counts approximate occurrences of strings in a depth-by-width table of int counters. The add
 * method hashes a value once with a random seed, then increments one counter per row, picked by
 * that row's own linear map. The estimate method takes the smallest of those same counters, so
 * collisions can only raise the estimate.
 */
package SolmeTo;

import java.util.Random;

public class CountMinSketch
{
	private int width;
	private int depth;
	private int[][] table;
	private long hashA[];
	private long hashB[];
	private StringHasher hasher;
	private int seed;

	public CountMinSketch(double delta, double epsilon)
	{
		// For example, epsilon 0.01 gives ceil(271.8) = 272 columns, and delta 0.01 gives
		// ceil(4.6) = 5 rows.
		width = (int) Math.ceil(Math.exp(1) / epsilon);
		depth = (int) Math.ceil(Math.log(1 / delta));
		init();
		hasher = new StringHasher();
		table = new int[depth][width];
	}

	public void add(String value)
	{
		// Clearing the sign bit keeps the hash non-negative, so the long product and both modulo
		// steps in index stay in the range 0 to width-1.
		int hash = hash(value) & Integer.MAX_VALUE;
		for (int i = 0; i < depth; i++) {
			int index = index(i, hash);
			table[i][index]++;
		}
	}

	public int estimate(String value)
	{
		int result = Integer.MAX_VALUE;
		int hash = hash(value) & Integer.MAX_VALUE;
		for (int i = 0; i < depth; i++) {
			int index = index(i, hash);
			result = Math.min(table[i][index], result);
		}
		return result;
	}

	private int hash(String value)
	{
		return hasher.hash(value, seed);
	}

	private int index(int bucket, int hash)
	{
		return (int) ((hashA[bucket] * hash + hashB[bucket]) % 2147483647L % width);
	}

	private void init()
	{
		hashA = new long[depth];
		hashB = new long[depth];
		Random r = new Random();
		seed = r.nextInt(Integer.MAX_VALUE);
		for (int i = 0; i < depth; i++) {
			hashA[i] = (long) (r.nextDouble() * 2147483646);
			hashB[i] = (long) (r.nextDouble() * 2147483646);
		}
	}
}
