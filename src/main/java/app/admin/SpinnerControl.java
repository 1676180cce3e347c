/*
 * A JSpinner over a SpinnerValueModel built from an optional starting value and leg. Its text
 * field gets a formatter factory tied to a NumericFormatter, a mouse listener, select-all on
 * focus, and editing enabled. getModel and getTypedModel both return the same model cast to
 * SpinnerValueModel.
 */
package app.admin;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.SpinnerModel;

public final class SpinnerControl extends JSpinner {

    private static final long serialVersionUID = -8743901333806280651L;

    public SpinnerControl() {
        this(null, null);
    }

    public SpinnerControl(Double value, Leg leg) {
        super(new SpinnerValueModel(value, leg));
        NumericFormatter controller = new NumericFormatter(this);
        FormatterFactory factory = new FormatterFactory(this, controller);
        // Every editor JSpinner creates by default extends DefaultEditor, so this cast holds for
        // the model set above.
        JSpinner.DefaultEditor editor = (JSpinner.DefaultEditor) getEditor();
        JFormattedTextField formattedTextField = editor.getTextField();
        formattedTextField.setFormatterFactory(factory);

        formattedTextField.addMouseListener(new SpinnerMouseListener(this, formattedTextField));

        CurrencyAmount.selectAllOnFocus(formattedTextField);
        formattedTextField.setEditable(true);
    }

    public final SpinnerValueModel getTypedModel() {
        return (SpinnerValueModel) super.getModel();
    }

    /**
     * Throws ClassCastException if a model of another type is later set with setModel.
     */
    public final SpinnerModel getModel() {
        return (SpinnerValueModel) super.getModel();
    }

}
