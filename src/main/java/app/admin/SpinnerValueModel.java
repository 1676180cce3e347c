package app.admin;

import javax.swing.AbstractSpinnerModel;

/**
 * A price spinner's value, stepped by the smallest price its contract shows (one unit of its last
 * decimal), or by 1 without a contract. No value counts as 0 when stepping.
 */
public final class SpinnerValueModel extends AbstractSpinnerModel {

    private static final long serialVersionUID = 1L;

    private Double value;
    private final double step;

    public SpinnerValueModel(Double value, Leg leg) {
        this.value = value;
        // One unit of the last decimal: 2 decimals give 10^-2 = 0.01. A non-null leg must have
        // contract info.
        this.step = leg == null ? 1.0D : Math.pow(10.0D, -leg.getContractInfo().getNumberOfDecimals());
    }

    @Override
    public Object getValue() {
        return value;
    }

    @Override
    public void setValue(Object newValue) {
        // Takes null for no value. Anything but a Double throws ClassCastException.
        this.value = (Double) newValue;
        fireStateChanged();
    }

    @Override
    public Object getNextValue() {
        // The sum is not rounded to the step, and there is no bound, so the spinner never runs out
        // of values.
        return (value == null ? 0.0D : value.doubleValue()) + step;
    }

    @Override
    public Object getPreviousValue() {
        return (value == null ? 0.0D : value.doubleValue()) - step;
    }
}
