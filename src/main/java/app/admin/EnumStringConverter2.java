/*
 * Converts between ExecutionStrategy constants and their names for JavaFX, mapping null to null;
 * unknown names throw IllegalArgumentException.
 */
package app.admin;

import javafx.util.StringConverter;

final class EnumStringConverter2 extends StringConverter {

@Override
public Object fromString(final String name) {
    return null == name ? null : ExecutionStrategy.valueOf(name);
}

@Override
public String toString(final Object strat) {
    return null == strat ? null : ((ExecutionStrategy)strat).name();
}
}
