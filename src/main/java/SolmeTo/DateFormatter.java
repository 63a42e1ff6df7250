/*
 * Delegates to DateTime.toString, so the text has no fractional seconds and a null date throws
 * NullPointerException.
 */
package SolmeTo;

/** Formats a DateTime as date-time text, yyyy-MM-dd HH:mm:ss. */
class DateFormatter {

	String format(DateTime date) {
		return date.toString();
	}
}
