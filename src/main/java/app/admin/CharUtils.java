package app.admin;

/** Character tests. */
public final class CharUtils {

    private CharUtils() {
    }

    /** True for '0' to '9' only; other Unicode digits do not count. */
    public static boolean isDigit(char c) {
        // A plain range check on the char value: '5' is 53, inside 48 to 57.
        return c >= '0' && c <= '9';
    }
}
