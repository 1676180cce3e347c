package app.admin;

import static app.admin.Checks.containsText;
import static app.admin.Checks.hasText;
import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import lombok.SneakyThrows;

/**
 * Parses dates in various formats. The format is chosen by the length and the characters of the input.
 */
public final class DateParser
{
	/**
	 * Default constructor
	 */
	public DateParser()
	{
        new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z'");
        // Pattern length minus four quote characters is the input length: 24 - 4 = 20 characters
        // for yyyyMMddTHHmmssSSSZ.
        isoBasicMillisLength   = isoBasicMillisFormat.toPattern().length() - 4;  // the four quote characters are not part of the text
        // Pattern length minus four quote characters is the input length: 27 - 4 = 23 characters,
        // three more than the millisecond form.
        isoBasicMicrosLength   = isoBasicMicrosFormat.toPattern().length() - 4; // the four quote characters are not part of the text
        // Shorter all-digit input is right-padded with zeros to this length, 16.
        compactCentisecondLength = compactCentisecondFormat.toPattern().length();
	}

	/**
	 * The logger
	 */
	private static final Logger LOGGER = LoggerFactory.getLogger(DateParser.class);

	/**
	 * The date only format
	 */
	private SimpleDateFormat dateOnlyFormat = new SimpleDateFormat("yyyyMMdd");

	/**
	 * The date time format
	 */
	public final SimpleDateFormat dateTimeFormat = new SimpleDateFormat("yyyyMMddHHmmss");

    /**
     * Date and time followed by two fraction digits, no separator characters.
     */
    public final SimpleDateFormat compactCentisecondFormat = new SimpleDateFormat("yyyyMMddHHmmssSS");

	/**
	 * The ISO basic date format
	 */
	private SimpleDateFormat isoBasicDateFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmss'Z'");

    /**
     * Date and time followed by three millisecond digits, no separator characters.
     */
    private SimpleDateFormat compactMillisFormat = new SimpleDateFormat("yyyyMMddHHmmssSSS");

    /**
     * Date and time separated by a hyphen.
     */
    public final SimpleDateFormat hyphenDateTimeFormat = new SimpleDateFormat("yyyyMMdd-HH:mm:ss");

    /**
     * plus 3 digits millis
     */
    private SimpleDateFormat isoBasicMillisFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmssSSS'Z'");

    /**
     * plus 6 digits micros
     */
    private SimpleDateFormat isoBasicMicrosFormat = new SimpleDateFormat("yyyyMMdd'T'HHmmssSSSSSS'Z'");

    private SimpleDateFormat isoExtendedMillisFormat = new SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'");

    private int isoBasicMillisLength;
    private int isoBasicMicrosLength;
    private int compactCentisecondLength;

    /**
	 * Contains the characters that are considered separators
	 */
	private static final char[] separatorChars = new char[] { '-', ':', '.', 'T', 'Z' };

	/**
	 * Fallback that indicates the current time.
	 * Reference equality (==) is used to check for this sentinel.
	 * @see #parseWithFallback(String, Date, TimeZone)
	 */
	private static Date nowSentinel = new Date();

	/**
	 * (Non-throwing)
	 * Parse using the known formats, chosen by the input.
	 *
	 * @return a valid date, or null when unable to parse
	 */
	public final Date parse(String date)
	{
		// Passing null as the fallback makes the result null whenever parsing fails.
		return parseWithFallback(/*date*/ date, /*fallback*/ (Date)null, null);
	}

	/**
	 * (Non-throwing)
	 * Parse using the known formats, chosen by the input.
	 *
	 * @param date to parse
	 * @param fallback date or {@link #nowSentinel}
	 * @param timeZone may be null
	 *
	 * @return a valid date or the fallback date (--not cloned--) when unable to parse
	 * @see #parse(String)
	 */
	public final Date parseWithFallback(String date, Date fallback, TimeZone timeZone)
	{
		// The untrimmed input is kept for the error log, because date is reassigned below.
		final String rawDate = date;
		Date dt = null;
		if(hasText(date))
		{
			try
			{
				// Only leading and trailing whitespace is removed; inner spaces make the input
				// fail the character scan.
				date = date.trim();
				boolean has = hasText(date);
				if(has)
				{
					has      = true;
					int size = date.length();
					// Every character must be a digit or one of the separator characters; the scan
					// stops at the first other character and leaves has false.
					for(int i = 0; i < size; ++i)
					{
						char next = date.charAt(i);
						if(!(has = isDigit(next)))	// true if we are processing digits
						{
							char ch  = next;
							has     = false;
							int len = separatorChars.length;
							for(int ind = 0; ind < len; ++ind) 	// false if next is not a separator character
							{
								if(ch == separatorChars[ind])
								{
									has = true;
									break;
								}
							}
						}
						if(!has)
							break;
					}
				}

				// The format is chosen from the trimmed length, so the order of the branches
				// matters: 14 and 16 are checked before 8, and padding only applies below 16
				// characters.
				SimpleDateFormat dateFormatter = null;
				if(!has)
					LOGGER.error("invalid date format: [" + date + "]");
				else if(dateTimeFormat.toPattern().length() == date.length())                       // 14 digits yyyyMMddHHmmss
					dateFormatter = dateTimeFormat;
				else if(compactCentisecondFormat.toPattern().length() == date.length())           // 16 chars: yyyyMMddHHmmssSS, or ISO basic when it has a T or Z
                    dateFormatter = (containsText(date, "T") || containsText(date, "Z")) ? isoBasicDateFormat : compactCentisecondFormat;
				else if(dateOnlyFormat.toPattern().length() == date.length())                       // 8 digits yyyyMMdd
					dateFormatter = dateOnlyFormat;
                else if(date.length() < compactCentisecondLength && isAllDigits(date))                // shorter all-digit input is padded with trailing zeros
                {
                    // For example "202401311230" (12 digits) becomes "2024013112300000", read with
                    // zero seconds and zero fraction.
                    date = StringUtils.rightPad(date, compactCentisecondLength, '0');
                    dateFormatter = compactCentisecondFormat;
                }
                else if(compactMillisFormat.toPattern().length() == date.length() && isAllDigits(date)) // 17 digits yyyyMMddHHmmssSSS
                {
                    // Seventeen characters with a separator fall through to the later branches,
                    // and with no matching length dt stays null.
                    dateFormatter = compactMillisFormat;
                }
                else if(hyphenDateTimeFormat.toPattern().length() == date.length())                 // yyyyMMdd-HH:mm:ss
                    dateFormatter = hyphenDateTimeFormat;
                else if(isoBasicMillisLength == date.length())                                 // yyyyMMdd'T'HHmmssSSS'Z'
                    dateFormatter = isoBasicMillisFormat;
                else if(isoBasicMicrosLength == date.length())                                 // yyyyMMdd'T'HHmmssSSSSSS'Z'
                {
                    // Drops "nnnZ" and appends Z: 23 characters become 20, so the three
                    // millisecond digits remain. The micros formatter then parses this shorter
                    // text.
                    date = date.substring(0, date.length() - 4) + 'Z';                         // keep three millis digits and drop last three microsecond digits.
                    dateFormatter = isoBasicMicrosFormat;
                }
                else if(24 == date.length())                                                   // 24 chars: yyyy-MM-dd'T'HH:mm:ss.SSS'Z'
                    dateFormatter = isoExtendedMillisFormat;
                else if(27 == date.length())                                                   // 27 chars: yyyy-MM-dd'T'HH:mm:ss.SSSSSS'Z', drop 3 micro digits
                {
                    // Same trimming for the extended form: 27 characters become 24, matching the
                    // millisecond pattern.
                    date          = date.substring(0, date.length() - 4) + 'Z';
                    dateFormatter = isoExtendedMillisFormat;
                }
				if(dateFormatter != null)
					dt = parseWithFormat(date, dateFormatter, timeZone);
			}
			catch(Exception ex)
			{
				// The raw input is HTML-encoded before it is written to the log.
				LOGGER.error("Failed to parse: " + Sanitizer.encodeForHtml(rawDate), ex);
			}
		}
		// nowSentinel is compared by reference, so only that exact object yields the current time;
		// any other fallback is returned as given.
		return dt == null ? (fallback == nowSentinel ? new Date() : fallback) : dt;
	}

	/**
	 * @param dateStr to parse
	 * @param formatter to use for parsing
	 * @param timeZone for the formatter (pass null to keep the formatter's time zone)
	 *
	 * @return date parsed using the formatter, or null when dateStr has no text
	 *
	 * @throws NullPointerException when formatter is null
	 * @throws ParseException on format errors
	 * @see SimpleDateFormat#parse(String)
	 */
	@SneakyThrows
	public static Date parseWithFormat(String dateStr, SimpleDateFormat formatter, TimeZone timeZone) throws ParseException
	{
		requireNonNull(formatter);

		if(hasText(dateStr))
		{
			TimeZone oldTimeZone = null;
			// SimpleDateFormat is not thread-safe, and these formatters are shared fields. Locking
			// on the formatter also guards the time zone swap.
			synchronized (formatter)
			{
				if(timeZone != null)
				{
					oldTimeZone = formatter.getTimeZone();
					// The zone is compared by reference; an equal but different TimeZone object is
					// still set and later restored.
					if (timeZone != oldTimeZone)
					{
						formatter.setTimeZone(timeZone);
					}
				}
				try
				{
					return formatter.parse(dateStr);
				}
				finally
				{
					// The zone is restored even when parse throws, so the shared formatter keeps
					// its own zone for later callers.
					if(timeZone != null && timeZone != oldTimeZone)
					{
						formatter.setTimeZone(oldTimeZone);
					}
				}
			}
		}
		return null;
	}


	/**
	 * Format.
	 * @param formatter being synchronized
	 * @param time to format
	 * @param timeZone when provided, it is assigned to the formatter for this call and then restored.
	 *
	 * @return formatted date, or null when time is null
	 * @throws NullPointerException when formatter is null
	 */
	public static String formatWithZone(Date time, SimpleDateFormat formatter, TimeZone timeZone)
	{
		requireNonNull(formatter);
		if(time == null)
			return null;
		// Callers must lock on the same formatter object for the temporary zone change to stay
		// invisible to other threads.
		synchronized (formatter)
		{
			TimeZone oldTimeZone = null;
			if(timeZone != null)
			{
				oldTimeZone = formatter.getTimeZone();
				if (timeZone != oldTimeZone)
				{
					formatter.setTimeZone(timeZone);
				}
			}
			try
			{
				return formatter.format(time);
			}
			finally
			{
				if(timeZone != null && timeZone != oldTimeZone)
				{
					formatter.setTimeZone(oldTimeZone);
				}
			}
		}
	}

	/**
	 * Format with the formatter's own time zone.
	 *
	 * @see #formatWithZone(Date, SimpleDateFormat, TimeZone)
	 */
	public static String format(Date time, SimpleDateFormat formatter)
	{
		return formatWithZone(time, formatter, null);
	}

	/**
	 * @param digits to check
	 *
	 * @return true when input is all digits
	 */
	private static boolean isAllDigits(String digits)
	{
		boolean digit = true;
		int len = digits.length();
		// stop when not a digit; if none are not digits, then all are digits
		for(int i = 0; i < len && (digit = isDigit(digits.charAt(i))); ++i) {}
		return digit;
	}

	/**
	 * @param input to check
	 *
	 * @return true when input is within '0' and '9' range
	 */
	private static boolean isDigit(char input)
	{
		return (input >= '0') && (input <= '9');
	}


}
