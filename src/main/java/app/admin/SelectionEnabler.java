/*
 * Keeps the Select button enabled only while exactly one table row is selected; no selection, or
 * several rows, disables it.
 */
package app.admin;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionEnabler implements ListSelectionListener {
    private TraderSearchPanel2 panel;
    SelectionEnabler(TraderSearchPanel2 panel) {
        this.panel = panel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent e) {
        final boolean b = panel.table.getSelectedRows().length == 1;
        panel.selectButton.setEnabled(b);
    }
}
