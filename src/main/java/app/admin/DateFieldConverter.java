/*
 * Rewrites the configured time-field tags of a property set into a display date form. The tag
 * numbers are read once, at class load, from the UserSettings FIXATDL_TIME_FIELDS.
 * convertTimeFields copies the properties only when at least one of those tags has text. It then
 * replaces each such value with the converted text, or with "CONVERSION FAILED: " plus the
 * original when conversion returns nothing.
 */
package app.admin;

import com.obvevex.ostp.client.common.UserSettings;

import java.util.Date;
import java.util.Properties;

public final class DateFieldConverter {

    /**
     * Sized and filled from the settings as they stand when the class loads; later changes to the
     * setting are not seen.
     */
    private static final String[] timeFieldNames = new String[UserSettings.getInstance().FIXATDL_TIME_FIELDS.length];

    static {
        for (int z = 0; z < UserSettings.getInstance().FIXATDL_TIME_FIELDS.length; z++) {
            int tag = UserSettings.getInstance().FIXATDL_TIME_FIELDS[z];
            timeFieldNames[z] = String.valueOf(tag);
        }
    }

    public static Properties convertTimeFields(Properties properties) {
        Properties ret = null;

        for (String tag : timeFieldNames) {
            String val = properties.getProperty(tag);
            if (Checks.hasText(val)) {
                if (ret == null) {
                    ret = new Properties();
                    ret.putAll(properties);
                }

                String s2 = convertIfNeeded(val);
                if (Checks.hasText(s2)) {
                    ret.put(tag, s2);
                } else {
                    ret.put(tag, new StringBuilder().append("CONVERSION FAILED: ").append(val).toString());
                }
            }
        }

        // When no time field had text, the input object itself is returned, so callers cannot
        // assume a copy.
        return ret == null ? properties : ret;
    }

    private static String convertIfNeeded(String input) {
        //converting to the correct end format
        boolean roundTripOnly = true;
        boolean dateDetected = false;
        DateParser parser = new DateParser();
        // With dateDetected false and roundTripOnly true, only the next branch runs: the value is
        // parsed as UTC with a fallback, then formatted in the hyphenated date-time pattern in the
        // local zone.
        if (dateDetected) {
            return DateFormats.convertDate(input, "yyyyMMdd-HH:mm:ss", parser.compactCentisecondFormat.toPattern(), null, null);
        }
        else if (roundTripOnly) {
            Date date = parser.parseWithFallback(input, (Date) null, DateFormats.utcZone);
            return DateParser.formatWithZone(date, parser.hyphenDateTimeFormat, DateFormats.localZone);
        }
        else return DateFormats.formatDate("yyyyMMdd-HH:mm:ss", parser.parse(input));
    }
}
