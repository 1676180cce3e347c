/*
 * Converts between colours and text for a string converter, parsing with QuickTradeUtil.parseColor
 * and formatting as hex.
 */
package app.admin;

import javafx.scene.paint.Color;
import javafx.util.StringConverter;

final class ColorStringConverter extends StringConverter {

    @Override
    public final Object fromString(String s) {
        return QuickTradeUtil.parseColor(s);
    }

    @Override
    public final String toString(Object o) {
        return QuickTradeUtil.toHex((Color) o);
    }
}
