/*
 * Formats date strings for display in the date format held by the current context, and returns a
 * "DATE_ERROR-" text instead of throwing. formatDateString parses the input with the given source
 * format and then formats it. convertTimeZone converts between the two zones in one
 * DateFormats.convertDate call. Every failure is logged at error level.
 */
package app.admin;

import java.util.Date;
import java.util.TimeZone;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class DateFormatter {

    private static final Logger logger = LoggerFactory.getLogger(DateFormatter.class);

    private DateFormatter() {}

    /**
     * An unparsable input such as "abc" returns "DATE_ERROR-abc".
     */
    public static String formatDateString(String dateStr, String oldFormat, DateValueType addendum) {
        String result;
        try {
            Date dt = DateFormats.parseDate(oldFormat, dateStr);
            result = formatDate(dt, addendum);
        } catch (Exception e1) {
            result = "DATE_ERROR-"+dateStr;
            String msg = String.format("Unparsable date '%s' with format '%s'", dateStr, oldFormat);
            // The message embeds the caller's raw input, so it is HTML-encoded before logging.
            logger.error(Sanitizer.encodeForHtml(msg), e1.getMessage());
        }
        return result;
    }

    //Formats a Date object to string
    private static String formatDate(Date dt, DateValueType addendum) {
        String result;
        // The target format is read on every call, so a change to the context's date format
        // applies from the next call.
        String newFormat = ContextHolder.getContext().getDateFormat();
        try {
            result = DateFormats.formatDate(newFormat, dt);
        } catch (Exception e) {
            result = "DATE_ERROR-" + newFormat;
            String msg = String.format("Unsuported date format '%s'", newFormat);
            logger.error(msg, e.getMessage());
        }
        return result;
    }

    public static String convertTimeZone(String dateStr, String oldFormat, TimeZone from, TimeZone to, DateValueType addendum) {
        //Display the converted date in a user specified format
        String result;
        String newFormat = ContextHolder.getContext().getDateFormat();
        try {
            result = DateFormats.convertDate(dateStr, oldFormat, newFormat, from, to);
            // A null result counts as an error only when the input had non-blank text; null or
            // blank input simply returns null.
            if (result == null && dateStr != null && !dateStr.trim().isEmpty()) {
                throw new IllegalArgumentException("Unparsable date");
            }
        } catch (Exception e) {
            // The error text names the target format and zone, not the input, and the result
            // becomes "DATE_ERROR-Invalid Format used: ...".
            String msg = String.format("Invalid Format used: '%s' with Time Zone '%s'", newFormat, to.getID());
            result = "DATE_ERROR-" + msg;
            logger.error(msg, e.getMessage());
        }
        return result;
    }

}
