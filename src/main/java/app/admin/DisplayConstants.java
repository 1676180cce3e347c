package app.admin;

/** Display Constants for showing Messages to User. */
public final class DisplayConstants {
    /** When objects are unavailable, this is shown. */
    public static final String[] placeholders = {
     "-"
    };
}
