/*
 * Hands every selection change in the limits table to its panel. The panel then refreshes the
 * detail fields and the Edit and Remove buttons.
 */
package app.admin;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class TableSelectionListener implements ListSelectionListener {
    private TraderLimitsPanel owner;

    TableSelectionListener(TraderLimitsPanel panel) {
        // The panel is held for the listener's whole life.
        owner = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent listselectionevent) {
        owner.updateDetails();
    }
}
