package app.admin;

/**
 * Whose orders a trader sees and supervises (the trader's order filter type), stored by name.
 */
public enum GroupingScope implements CodedEnum {
    TRADER,
    DESK,
    GROUP,
    ALL;

    /**
     * A trader sees their own orders unless told otherwise.
     */
    public static GroupingScope getDefault() {
        return TRADER;
    }

    @Override
    public Object getValue() {
        // Values are stored by constant name, so renaming a constant orphans stored values.
        return name();
    }
}
