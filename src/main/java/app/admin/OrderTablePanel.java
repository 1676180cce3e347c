package app.admin;

import javax.swing.JLabel;

/**
 * Shows the order status of the strategy being created.
 */
public final class OrderTablePanel extends JLabel {

    private static final long serialVersionUID = 1L;

    /**
     * Shows the strategy's name, or nothing without one.
     */
    public void setOrder(ComboContract strategy) {
        // A null strategy clears the label.
        setText(strategy == null ? "" : strategy.getDisplayName());
    }
}
