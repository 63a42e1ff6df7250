/*
 * Turns loosely typed function arguments into a DateTime or an int. Null returns the caller's
 * default; a value that cannot be read raises a QueryException built by ErrorFactory. Dates use
 * the system default zone and a strict year-month-day pattern with an optional time part.
 */
package SolmeTo;

import java.time.Instant;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.format.ResolverStyle;
import java.time.temporal.TemporalAccessor;

/**
 * Converts the arguments of a SQL function to the types it works with.
 */
class ValueConverter {
	/**
	 * STRICT rejects impossible dates such as 2024-02-30; uuuu is used because strict resolving of
	 * yyyy would also need an era.
	 */
	private static final DateTimeFormatter DATE = DateTimeFormatter.ofPattern("uuuu-MM-dd[ HH:mm:ss]")
			.withResolverStyle(ResolverStyle.STRICT);

	/**
	 * A new DateTime from a DateTime, a java.util.Date or text such as 2024-05-10 or
	 * 2024-05-10 13:45:00; the default when the value is null.
	 */
	DateTime toDate(Object value, DateTime def) {
		if (value == null) {
			return def;
		}
		// The system default zone is read on each call.
		ZoneId zone = ZoneId.systemDefault();
		if (value instanceof DateTime || value instanceof java.util.Date) {
			long time = value instanceof DateTime ? ((DateTime) value).getTime() : ((java.util.Date) value).getTime();
			// Epoch milliseconds become local wall-clock time in that zone before being wrapped.
			return new DateTime(LocalDateTime.ofInstant(Instant.ofEpochMilli(time), zone), zone);
		}
		try {
			// parseBest tries a date-time first, then a date alone, so "2024-05-10" yields a
			// LocalDate.
			TemporalAccessor t = DATE.parseBest(value.toString().trim(), LocalDateTime::from, LocalDate::from);
			// A date alone becomes midnight: 2024-05-10 gives 2024-05-10 00:00.
			return new DateTime(t instanceof LocalDate ? ((LocalDate) t).atStartOfDay() : (LocalDateTime) t, zone);
		} catch (DateTimeParseException e) {
			throw invalid(value, "date");
		}
	}

	/** The value as a whole number; the default when it is null. */
	int toInt(Object value, int def) {
		if (value == null) {
			return def;
		}
		try {
			// Numbers are truncated by intValue, so 3.9 gives 3, while the text "3.9" fails to
			// parse.
			return value instanceof Number ? ((Number) value).intValue() : Integer.parseInt(value.toString().trim());
		} catch (NumberFormatException e) {
			throw invalid(value, "number");
		}
	}

	private static QueryException invalid(Object value, String type) {
		return ErrorFactory.create("Function", ErrorFactory.translate("'{0}' is not a valid {1}."), new Object[] { value, type });
	}
}
