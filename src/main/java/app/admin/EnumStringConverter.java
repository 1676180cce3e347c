/*
 * Converts between EnumValue constants and their names; a null input gives null in both
 * directions.
 */
package app.admin;

import javafx.util.StringConverter;

final class EnumStringConverter extends StringConverter {

    @Override
    public final Object fromString(String string) {
        if (string == null) {
            return null;
        } else {
            return EnumValue.valueOf(string);
        }
    }

    @Override
    public final String toString(Object object) {
        EnumValue enumValue = (EnumValue) object;
        if (enumValue == null) {
            return null;
        } else {
            return enumValue.name();
        }
    }
}
