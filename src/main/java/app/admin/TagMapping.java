package app.admin;

/**
 * How one tag of an algo's properties is shown: under which tag and with which value.
 */
public interface TagMapping {

    /**
     * The tag to show instead, or blank to keep the tag.
     */
    String getOutputTag();

    /**
     * Gives the value to show for the tag's raw value.
     */
    String convertValue(String value);
}
