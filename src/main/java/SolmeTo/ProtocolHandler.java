/*
 * Interface for sending protocol output to a peer: status codes, messages, notices and named
 * notices, named values, key-value pairs, triples, headers, flag arrays, entries, binary payloads,
 * text lines, replies and positioned data blocks.
 */
package SolmeTo;

public interface ProtocolHandler {
	void sendStatus(int code, String text);
	void sendNamed(String tag, int code, String value);
	void sendHeader(String host, String key, String name, String proxy, String module, String text);
	void sendMessage(int code, String text);
	void sendCode(int code);
	void sendNotice(int code, String text);
	void sendPair(String key, String value);
	void sendTriple(int left, String first, String second);
	void sendFlags(String context, boolean[] active);
	void sendText(String outputReference, String role);
	void sendEntry(String first, String second, String third, String fourth, String fifth, boolean enabled);
	void sendBinary(byte[] data, String first, String second, String third, boolean[] flags);
	void sendLine(String text);
	void sendReply(int code);
	void sendNamedNotice(String tag, int code, String value);
	/**
	 * Sends a block of bytes tagged with a code, its position as a long and its length.
	 */
	void sendData(int code, long position, int length, byte[] data);
}
