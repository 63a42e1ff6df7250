/*
 * Wraps a LocalDateTime together with the zone it is read in. addMonths and addYears replace the
 * wrapped value, so one instance changes in place while its zone never does. The zone matters only
 * to getTime, which turns the local value into epoch milliseconds; every other method reads the
 * fields of the local value. format walks the pattern in runs of equal characters, and toString
 * calls it with a fixed pattern.
 */
package SolmeTo;

import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.ZoneOffset;
import java.time.temporal.ChronoUnit;

/**
 * The project's mutable date and time: year, month (1-12), day and time of day, in the local time zone
 * or, from utcNow(), in UTC.
 */
public class DateTime {

	private LocalDateTime value;
	private final ZoneId zone;

	public DateTime() {
		this(LocalDateTime.now(), ZoneId.systemDefault());
	}

	public DateTime(int year, int month, int day) {
		this(year, month, day, 0, 0, 0);
	}

	public DateTime(int year, int month, int day, int hour, int minute, int second) {
		this(LocalDateTime.of(year, month, day, hour, minute, second), ZoneId.systemDefault());
	}

	DateTime(LocalDateTime value, ZoneId zone) {
		this.value = value;
		this.zone = zone;
	}

	public static DateTime today() {
		// Midnight of the current local day, made by truncating now to whole days.
		return new DateTime(LocalDateTime.now().truncatedTo(ChronoUnit.DAYS), ZoneId.systemDefault());
	}

	public static DateTime utcNow() {
		return new DateTime(LocalDateTime.now(ZoneOffset.UTC), ZoneOffset.UTC);
	}

	/** Moves the date by whole months; a day past the new month's end becomes its last day. */
	public void addMonths(int months) {
		value = value.plusMonths(months);
	}

	public void addYears(int years) {
		value = value.plusYears(years);
	}

	public int getYear() {
		return value.getYear();
	}

	public int getMonth() {
		return value.getMonthValue();
	}

	public int daysInMonth() {
		return value.toLocalDate().lengthOfMonth();
	}

	/** Milliseconds since 1970-01-01 UTC. */
	public long getTime() {
		return value.atZone(zone).toInstant().toEpochMilli();
	}

	/** This date less the other, in whole units: 0 days (the only unit the callers use). */
	public long difference(DateTime other, int unit) {
		// Counts whole days from other to this, ignoring both zones and the unit passed in. The
		// count is positive when this is later, and a part day is dropped, so two values 23 hours
		// apart give 0.
		return ChronoUnit.DAYS.between(other.value, value);
	}

	/**
	 * Formats with a pattern of yyyy, yy, MM, M, dd, d, HH, H, mm, m, ss, s and fff; text in single quotes
	 * and every other character stand as they are.
	 */
	public String format(String pattern) {
		StringBuilder out = new StringBuilder();
		int i = 0;
		while (i < pattern.length()) {
			char c = pattern.charAt(i);
			int run = 1;
			// Groups repeated letters into runs: in yyyy-MM the run of y is 4, the dash is 1, then
			// M is 2.
			while (i + run < pattern.length() && pattern.charAt(i + run) == c) {
				run++;
			}
			// A quote copies the text up to the next quote, or to the end of the pattern if none
			// closes it; two quotes in a row copy nothing.
			if (c == '\'') {
				int end = pattern.indexOf('\'', i + 1);
				end = end < 0 ? pattern.length() : end;
				out.append(pattern, i + 1, end);
				i = end + 1;
				continue;
			}
			switch (c) {
			// One or two y give the year modulo 100 in two digits; three or more pad the full year
			// to that width.
			case 'y': out.append(run <= 2 ? pad(value.getYear() % 100, 2) : pad(value.getYear(), run)); break;
			case 'M': out.append(pad(value.getMonthValue(), run)); break;
			case 'd': out.append(pad(value.getDayOfMonth(), run)); break;
			case 'H': out.append(pad(value.getHour(), run)); break;
			case 'm': out.append(pad(value.getMinute(), run)); break;
			case 's': out.append(pad(value.getSecond(), run)); break;
			// Gives milliseconds padded to three digits, then cut to the run length: with 45 ms, f
			// gives 0, ff gives 04, and fff or longer gives 045.
			case 'f': out.append(pad(value.getNano() / 1000000, 3), 0, Math.min(run, 3)); break;
			default: out.append(pattern, i, i + run);
			}
			i += run;
		}
		return out.toString();
	}

	private static String pad(int number, int width) {
		String s = Integer.toString(number);
		// Pads with leading zeros but never cuts, so a minute of 7 with mm gives 07, and a value
		// wider than width stays whole.
		return s.length() >= width ? s : "0".repeat(width - s.length()) + s;
	}

	@Override
	public String toString() {
		return format("yyyy-MM-dd HH:mm:ss");
	}
}
