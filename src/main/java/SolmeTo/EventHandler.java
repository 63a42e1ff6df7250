/*
 * Callbacks that the engine's events arrive on, one method per kind: shutdown, byte counts,
 * messages, channel messages and status, packets, a prefix, a count and channel keys. None returns
 * a value.
 */
package SolmeTo;

/**
 * Receives the engine's events.
 */
public interface EventHandler {
	void onShutdown(String m, boolean isSoft, long timeoutInTimeUnits, String reasonFor);

	void onBytesTransferred(int bytecount);

	void onMessage(int type, String text);

	void onChannelMessage(int type, String channelName, String text);

	void onChannelStatus(int type, long channeld, long flags, int rc);

	void onPacket(byte[] packetData, String type, String key, String from, boolean[] supportedHashes);

	void onPrefix(String wsidPrefix);

	void onCount(int count);

	void onChannelKey(int type, long channeld, int rc, byte[] key);
}
