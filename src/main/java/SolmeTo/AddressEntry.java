/*
 * Holds one address-list entry and renders it as text. Text given at construction wins; otherwise
 * the mailbox is written alone, or after a quoted display part in angle brackets.
 */
package SolmeTo;

/**
 * One entry of an address list: display part, mailbox, its text and its type.
 */
class AddressEntry
{
	private String address;
	private String name;
	private String text;
	private int type;

	/**
	 * address is the display part, name the mailbox; text, when not empty, is the entry as given.
	 */
	AddressEntry(String address, String name, String text, int type)
	{
		this.address = address;
		this.name = name;
		this.text = text;
		this.type = type;
	}

	public int getType()
	{
		return type;
	}

	/**
	 * The entry as address-list text: "display" <mailbox>, with \ and " in the display escaped, or
	 * the mailbox alone.
	 */
	public String getText()
	{
		if (text.length() != 0) {
			return text;
		}
		if (address.length() == 0) {
			return name;
		}
		// Backslashes are escaped before quotes, so the backslashes added for quotes are not
		// doubled again: the display Bob "B" becomes "Bob \"B\"".
		return "\"" + address.replace("\\", "\\\\").replace("\"", "\\\"") + "\" <" + name + ">"; //$NON-NLS-1$ //$NON-NLS-2$ //$NON-NLS-3$
	}
}
