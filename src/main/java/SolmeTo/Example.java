/*
 * Runs four independent demonstrations in order, each printing one labelled result: parsing and
 * joining an address list, mapping between algorithm names and OIDs, counting words with a
 * CountMinSketch, and reading text through DotStuffingInputStream.
 */
package SolmeTo;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.util.Vector;

/**
 * Example: calls a few parts of the library on its own literals (or an address list given as the
 * first argument) and prints what they return.
 */
public class Example {

	public static void main(String[] args) throws Exception {
		String list = args.length > 0 ? args[0] : "\"Lee; Ann\" <ann@example.org>; bob@example.org";
		Vector<AddressEntry> entries = new Vector<>();
		// With no argument the built-in list is used; its first entry quotes a display name that
		// contains a semicolon.
		AddressTokenizer.addAddresses(entries, list, 1);
		System.out.println("addresses: " + AddressTokenizer.joinValues(entries, 1));

		System.out.println("OID of SHA-256: " + AlgorithmId.oidFor("SHA-256"));
		System.out.println("name of 1.2.840.113549.3.7: " + AlgorithmId.nameFor("1.2.840.113549.3.7"));

		CountMinSketch sketch = new CountMinSketch(0.01, 0.01);
		for (String word : "to be or not to be".split(" ")) {
			sketch.add(word);
		}
		// The loop adds be twice, so the printed estimate is asked about a word added two times.
		System.out.println("count of \"be\": " + sketch.estimate("be"));

		byte[] text = ".hello\nworld\n.\n".getBytes(StandardCharsets.US_ASCII);
		// readAllBytes drains the stream to its end, so the whole input passes through the
		// stuffing.
		byte[] stuffed = new DotStuffingInputStream(new ByteArrayInputStream(text)).readAllBytes();
		System.out.print("dot-stuffed:\n" + new String(stuffed, StandardCharsets.US_ASCII));
	}
}
