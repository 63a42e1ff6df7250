/*
 * Callback interface for folder appends, received certificates and leveled log messages.
 */
package SolmeTo;

/**
 * Receives folder, certificate and log events.
 */
interface Listener
{
	void afterFolderAppend(String folderID, String messageID, String cid, String role);

	void onCertificate(String folderID, String senderName, String content, byte[] cert);

	void onLog(int level, String message);
}
