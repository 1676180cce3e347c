package app.admin;

/**
 * Type of an order manager message, by its numeric code.
 */
public enum StatusCode {
    UNKNOWN(0);

    private final int value;

    StatusCode(int value) {
        this.value = value;
    }

    /**
     * Null when no type has this code.
     */
    public static StatusCode fromValue(int value) {
        // A linear scan; with only one constant, every code other than 0 gives null.
        for (StatusCode code : values()) {
            if (code.value == value) {
                return code;
            }
        }
        return null;
    }
}
