package app.admin;

/** Text helpers that work on a builder in place. */
public final class TextUtils {

    private TextUtils() {
    }

    /** Removes the trailing whitespace of the builder itself. */
    public static void trimEnd(StringBuilder sb) {
        int end = sb.length();
        while (end > 0 && Character.isWhitespace(sb.charAt(end - 1))) {
            end--;
        }
        // One setLength after the scan; an all-whitespace builder ends empty.
        sb.setLength(end);
    }
}
