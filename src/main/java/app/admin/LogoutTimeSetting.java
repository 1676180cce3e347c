package app.admin;

import java.time.LocalTime;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.Calendar;
import java.util.Date;

/**
 * A time of day, such as the configured auto logout time "18:30". Its date is the next time the
 * clock shows it.
 */
public final class LogoutTimeSetting {

	/**
	 * "H" takes one or two hour digits, so both "9:05" and "09:05" parse.
	 */
	private static final DateTimeFormatter FORMAT = DateTimeFormatter.ofPattern("H:mm");

	private final LocalTime time;

	private LogoutTimeSetting(final LocalTime time) {
		this.time = time;
	}

	/**
	 * @param text a time of day as "HH:mm", e.g. "00:30"
	 * @throws java.time.format.DateTimeParseException when the text is not such a time
	 */
	public static LogoutTimeSetting parse(final String text) {
		// Surrounding spaces are ignored. A null text throws.
		return new LogoutTimeSetting(LocalTime.parse(text.trim(), FORMAT));
	}

	/**
	 * The time of day that is the given amount from now, e.g. fromNow(Calendar.HOUR, 20, ...) for
	 * 20 hours from now.
	 *
	 * @param calendarField a Calendar field, such as Calendar.HOUR or Calendar.MINUTE
	 */
	public static LogoutTimeSetting fromNow(final int calendarField, final int amount, final TimeOption[] options) {
		final Calendar cal = Calendar.getInstance();
		// Calendar rolls over into the next day, so 20 hours from 14:10 gives 10:10.
		cal.add(calendarField, amount);
		return new LogoutTimeSetting(LocalTime.of(cal.get(Calendar.HOUR_OF_DAY), cal.get(Calendar.MINUTE)));
	}

	/**
	 * @return the next moment after now at this time of day: today if it is still to come, else
	 *         tomorrow
	 */
	public Date getDate() {
		final ZonedDateTime now = ZonedDateTime.now();
		// This also sets seconds to zero, so a time equal to now counts as passed.
		ZonedDateTime next = now.with(time);
		if (!next.isAfter(now)) {
			// A time already reached today moves to tomorrow. For example, 18:30 asked at 19:00
			// gives 18:30 tomorrow.
			next = next.plusDays(1).with(time);
		}
		return Date.from(next.toInstant());
	}
}
