/*
 * Hands the one NumericFormatter given at construction to every formatted text field that asks for
 * one, such as a spinner's editor field.
 */
package app.admin;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

/**
 * Gives a spinner's text field its numeric formatter.
 */
final class FormatterFactory extends JFormattedTextField.AbstractFormatterFactory {

    private final NumericFormatter formatter;

    FormatterFactory(JSpinner spinner, NumericFormatter formatter) {
        this.formatter = formatter;
    }

    @Override
    public JFormattedTextField.AbstractFormatter getFormatter(JFormattedTextField field) {
        // The same instance is returned for every field, whatever the field's state.
        return formatter;
    }
}
