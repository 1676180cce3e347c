/*
 * Shared, cached SimpleDateFormat instances for parsing, formatting and converting dates between
 * patterns and time zones. A fixed pattern list is pre-built at class load into a lenient cache
 * and a non-lenient cache. Any other pattern requested later is created on demand as a
 * FixedDateFormat and added to the lenient cache. Because SimpleDateFormat is not thread-safe,
 * parse and format calls lock on the formatter instance itself.
 */
package app.admin;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Map;
import java.util.TimeZone;
import java.util.concurrent.ConcurrentHashMap;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Utility class to define several specific date formats.
 * 
 */
public final class DateFormats {

    private static final Logger log = LoggerFactory.getLogger(DateFormats.class);
	
	public static final TimeZone localZone = TimeZone.getDefault();
	public static final TimeZone utcZone = TimeZone.getTimeZone("UTC");
	/**
	 * "yyyy/MM/dd" appears twice; the second put replaces the first, so each cache holds one
	 * formatter per distinct pattern.
	 */
	private static final String patterns[] = new String[]
    {
        "yyyy/MM/dd HH:mm:ss", "yyyy/MM/dd",
            "HH:mm:ss", "yy/MM/dd HH:mm:ss:SSS",             "yyMMddHHmmss", "yyyy/MM/ddkk:mm:ss", "dd/MM/yyyy",
                "yyyy/MM/dd", "dd/MM", "yyyyMMdd HH:mm:ss",
                    "ddMMyyyy HH:mm:ss", "yyyy-MM-dd",  "yyyyMMddHH:mm:ss",
                        "yyyy-MM-dd HH:mm:ss", "yyyy-MM-dd-HH:mm:ss", "yyyy/MM/dd-HH:mm:ss",
                            "dd/MM/yyyy HH:mm:ss", "yyyyMMdd_HHmmss", "yyyyMMddHHmmss",
                                "MM/dd HH:mm:ss", "yyyyMMdd'T'HHmmss'Z'"
    };
	/**
	 * Initial capacity equals the pattern count and the load factor is 1.0, so the pre-built
	 * entries fit without rehashing.
	 */
	private static final Map formatCache =
		new ConcurrentHashMap(patterns.length, 1.0f, 16);
	static {
		// Pre-create all the formatters.
		for (int i=0; i < patterns.length; i++) {
			formatCache.put(patterns[i], new SimpleDateFormat(patterns[i]));
		}
	}
	private static final Map strictFormatCache =
		new ConcurrentHashMap(patterns.length, 1.0f, 16);
	static {
		for (int i=0; i < patterns.length; i++) {
			SimpleDateFormat sdf = new SimpleDateFormat(patterns[i]);
			// Non-lenient parsing rejects out-of-range fields, such as month 13, instead of
			// rolling them over into the next year.
			sdf.setLenient(false);
			strictFormatCache.put(patterns[i], sdf);
		}
	}
	
	private DateFormats() {
	}
	
	public static final Date parseDate(String format, String date)
												throws ParseException {
		SimpleDateFormat sdf = (SimpleDateFormat) formatCache.get(format);
		// Patterns outside the pre-built list are created on first use and cached for later calls.
		if (sdf == null) {
			sdf = new FixedDateFormat(format, true);
			formatCache.put(format, sdf);
		}
		
		Date answer;
		// The lock is needed because the shared SimpleDateFormat keeps mutable state while it
		// parses.
		synchronized(sdf) {
			answer = sdf.parse(date);
		}
		
		return answer;
	}
	
	public static final String formatDate(String format, Date date) {
		SimpleDateFormat sdf = (SimpleDateFormat) formatCache.get(format);
		if (sdf == null) {
			sdf = new FixedDateFormat(format, true);
			formatCache.put(format, sdf);
		}
		
		String answer = null;
		synchronized(sdf) {
			// A null date gives a null result instead of an exception.
			if (date != null) {
				answer = sdf.format(date);
			}
		}
		
		return answer;
	}
	
	public static final String formatDateInZone(
		String format, Date date, TimeZone tz)
	{
		SimpleDateFormat sdf = (SimpleDateFormat) formatCache.get(format);
		if (sdf == null) {
			sdf = new FixedDateFormat(format, true);
			formatCache.put(format, sdf);
		}
		// Zone handling is left to DateParser, which is given the cached formatter.
		return DateParser.formatWithZone(date, sdf, tz);
	}

	public static String convertDate(String sourceValue, String sourceFormat, String targetFormat, TimeZone sourceZone, TimeZone targetZone) {
		// Returns "" when sourceValue fails Checks.hasText, null when parsing fails, and otherwise
		// the value reformatted into targetFormat and targetZone.
		String result = "";

		if (Checks.hasText(sourceValue)) {
			try {
				// throws parse exception when no match
				SimpleDateFormat sdf = (SimpleDateFormat) formatCache.get(sourceFormat);
				if (sdf == null) {
					sdf = new FixedDateFormat(sourceFormat, true);
					formatCache.put(sourceFormat, sdf);
				}


				Date sourceDate = DateParser.parseWithFormat(sourceValue, sdf, sourceZone);

				result = DateFormats.formatDateInZone(targetFormat, sourceDate, targetZone);
			} catch (ParseException e) {
				// The parse error is logged and turned into null, so callers must tell null apart
				// from "".
				log.error(e.getMessage(), e);
				result = null;
			}
		}

		return result;
	}


}
