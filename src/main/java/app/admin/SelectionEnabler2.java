/*
 * Keeps the price service panel's Save button enabled only while its config list has a selected
 * row.
 */
package app.admin;

import javax.swing.JList;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionEnabler2 implements ListSelectionListener {

    private PriceServicePanel panel;

    SelectionEnabler2(PriceServicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        // Events still being adjusted are skipped. getSelectedIndex returns -1 when nothing is
        // selected, which disables Save.
        if (!e.getValueIsAdjusting()) {
            JList list = (JList) e.getSource();
            panel.saveButton.setEnabled(list.getSelectedIndex() >= 0);
        }
    }

}
