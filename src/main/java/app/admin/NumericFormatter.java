/*
 * Converts between a spinner editor's text and a Double price. Blank text gives null, other text
 * is trimmed and parsed, and values are shown through the shared price formatter.
 */
package app.admin;

import java.text.ParseException;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

/**
 * Reads and shows a spinner's price; blank text is no price.
 */
final class NumericFormatter extends JFormattedTextField.AbstractFormatter {

    private static final long serialVersionUID = 1L;

    NumericFormatter(JSpinner spinner) {
    }

    @Override
    public Object stringToValue(String text) throws ParseException {
        if (!Checks.hasText(text)) {
            return null;
        }
        try {
            return Double.valueOf(text.trim());
        } catch (NumberFormatException e) {
            // Text that cannot be parsed is reported at offset 0.
            throw new ParseException(text, 0);
        }
    }

    @Override
    public String valueToString(Object value) {
        return value == null ? "" : PriceFormats.getDefault().formatPrice((Double) value);
    }
}
