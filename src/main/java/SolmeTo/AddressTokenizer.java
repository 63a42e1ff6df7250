package SolmeTo;

import java.util.Vector;

class AddressTokenizer
{

	/**
	 * Replaces all entries of the given type with those parsed from recipients. Removal runs
	 * backwards so the remaining indices stay valid.
	 */
	public static void addAddresses(Vector vector, String recipients, int type)
	{
		for (int i = vector.size()-1; i >= 0; i--) {
			if (((AddressEntry) vector.get(i)).getType() == type) {
				vector.removeElementAt(i);
			}
		}

		AddressTokenizer tokenizer = new AddressTokenizer(recipients);
		while (tokenizer.next()) {
			vector.add(new AddressEntry(tokenizer.getAddress(), tokenizer.getName(), "", type)); //$NON-NLS-1$
		}
	}

	/**
	 * Returns the texts of matching entries joined by ", ", or an empty string if none match.
	 */
	public static String joinValues(Vector vector, int type)
	{
		StringBuffer result = new StringBuffer();

		for (int i = 0; i < vector.size(); i++) {
			AddressEntry addrEntry = (AddressEntry) vector.elementAt(i);
			if (addrEntry.getType() == type) {
				if (result.length() != 0) {
					result.append(", "); //$NON-NLS-1$
				}
				result.append(addrEntry.getText());
			}
		}

		return result.toString();
	}


	/**
	 * line must not be null.
	 */
	AddressTokenizer(String line)
	{
		m_chars = line.toCharArray();
		m_len = m_chars.length;
	}

	/**
	 * Returns one entry per call, with ',' or ';' as separators. Text before '<' becomes the
	 * address, with each \-escaped character taken as itself, and the bracketed part, or the whole entry, becomes the name. For example, "Ann"
	 * <a@x>, b@y yields address Ann with name a@x, then an empty address with name b@y.
	 */
	public boolean next()
	{
		if (m_pos == m_len) {
			return false;
		}

		m_name = ""; //$NON-NLS-1$
		m_address = ""; //$NON-NLS-1$

		int addrBeg = m_pos;
		int addrEnd = m_pos;
		boolean inQuote = false;

		for (; m_pos < m_len; ) {
			char c = m_chars[m_pos++];

			// Whitespace never reaches the states. Because addrEnd moves only on other characters,
			// entries lose trailing blanks but keep inner ones.
			if (Character.isWhitespace(c)) {
				continue;
			}

			switch (m_state) {
			case ST_STARTED:
				if (c == ',' || c == ';') {
					continue;
				}
				addrBeg = m_pos-1;
				m_state = ST_STARTED_ADDR;
				// the first character of the entry is handled by the next state
			case ST_STARTED_ADDR:
				//-- entry started, wait for it to end
				if (c == '<' && addrEnd > addrBeg && !inQuote) {
					if (m_chars[addrBeg] == '"') {
						++addrBeg;
					}
					if (m_chars[addrEnd-1] == '"') {
						--addrEnd;
					}
					m_address = new String(m_chars, addrBeg, addrEnd-addrBeg).replaceAll("\\\\(.)", "$1");

					//-- text before '<' finished, bracketed part started
					addrBeg = m_pos-1;
					m_state = ST_STARTED_NAME;
				} else if (!Character.isWhitespace(c)) {
					if (c == '"') {
						inQuote = !inQuote;
					}
					if (!inQuote && (c == ','
							|| c == ';')) {
						if (m_chars[addrBeg] == '<') {
							++addrBeg;
						}
						if (m_chars[addrEnd-1] == '>') {
							--addrEnd;
						}

						m_name = new String(m_chars, addrBeg, addrEnd-addrBeg);

						//-- this address is done
						m_state = ST_STARTED;
						return true;
					} else if (c == '\\'
							&& inQuote
							&& m_pos < m_len) {
						//- skip next char because it's escaped
						++m_pos;
					}
				}
				// addrEnd always points just past the last non-blank character seen.
				addrEnd = m_pos;
				break;
			case ST_STARTED_NAME:
				//-- bracketed part started, wait for it to end
				if (Character.isWhitespace(c) || !(c == ',' || c == ';')) {
					addrEnd = m_pos;
					break;
				} else {
					if (m_chars[addrBeg] == '<') {
						++addrBeg;
					}
					if (m_chars[addrEnd-1] == '>') {
						--addrEnd;
					}

					m_name = new String(m_chars, addrBeg, addrEnd-addrBeg);

					//-- this address is done
					m_state = ST_STARTED;
					return true;
				}
			}
		}

		// The input ended without a separator, so any remaining text becomes the name. An entry
		// made only of separators and blanks returns false.
		if (addrBeg != addrEnd) {
			if (m_chars[addrBeg] == '<') {
				++addrBeg;
			}
			if (m_chars[addrEnd-1] == '>') {
				--addrEnd;
			}
			m_name = new String(m_chars, addrBeg, addrEnd-addrBeg);
		}

		return (addrBeg != addrEnd);
	}

	public String getName()
	{
		return m_name;
	}

	public String getAddress()
	{
		return m_address;
	}


	static private final int ST_STARTED = 0;
	static private final int ST_STARTED_ADDR = 1;
	static private final int ST_STARTED_NAME = 2;

	private int m_state = ST_STARTED;

	private int m_pos = 0;
	private int m_len = 0;
	private char[] m_chars = null;
	private String m_name = ""; //$NON-NLS-1$
	private String m_address = ""; //$NON-NLS-1$

}
