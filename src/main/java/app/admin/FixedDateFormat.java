package app.admin;

import java.text.SimpleDateFormat;

/**
 * A SimpleDateFormat of one pattern whose leniency is fixed when it is made; DateFormats caches
 * these for the patterns it was not built with.
 */
final class FixedDateFormat extends SimpleDateFormat {

	private static final long serialVersionUID = 1L;

	FixedDateFormat(String pattern, boolean lenient) {
		super(pattern);
		// With false, parsing rejects out-of-range fields such as month 13 instead of rolling them
		// over.
		setLenient(lenient);
	}
}
