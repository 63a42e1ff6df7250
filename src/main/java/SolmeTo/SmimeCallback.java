/*
 * Adapts listener callbacks to logging: onLog prefixes each message with "SMIME: " and writes it
 * to whichever Log or LogTarget was given, while the folder and certificate callbacks do nothing.
 */
package SolmeTo;

class SmimeCallback implements Listener
{
	private Log log = null;
	private LogTarget sink = null;

	public SmimeCallback(Log log)
	{
		this.log = log;
		this.sink = null;
	}

	public SmimeCallback(LogTarget sink)
	{
		this.log = null;
		this.sink = sink;
	}

	@Override
	public void afterFolderAppend(String folderID, String messageID, String cid, String role)
	{
	}
	@Override
	public void onCertificate(String folderID, String senderName, String content, byte[] cert)
	{
	}

	@Override
	public void onLog(int level, String message)
	{
		if (log != null)
			log.write(level, "SMIME: " + message); //$NON-NLS-1$
		if (sink != null)
			sink.write(level, "SMIME: " + message); //$NON-NLS-1$
	}
}
