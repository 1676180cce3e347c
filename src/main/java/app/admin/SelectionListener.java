/*
 * Turns table selection events into panel updates once a selection settles. Unsaved changes must
 * be saved or discarded first; if the user cancels, the previous row is selected again.
 */
package app.admin;

import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;

final class SelectionListener implements ListSelectionListener {

    private ConnectionPanel connectionPanel;

    SelectionListener(ConnectionPanel connectionPanel) {
        this.connectionPanel = connectionPanel;
    }

    @Override
    public final void valueChanged(ListSelectionEvent event) {
        // Ignores events while the panel is restoring a row itself and while a drag or other
        // adjustment is still in progress.
        if (!(connectionPanel.listening && !event.getValueIsAdjusting())) {
            return;
        }
        if (connectionPanel.dirty) {
            // If changes are saved or discarded, isReady itself re-reads the new selection. If it
            // returns true, the row is put back under listening=false, so that change does not
            // prompt again.
            boolean ready = connectionPanel.isReady();
            if (ready) {
                connectionPanel.listening = false;
                connectionPanel.selectRow(connectionPanel.selectedConfig);
                connectionPanel.listening = true;
            }
        } else {
            connectionPanel.onSelectionChanged();
        }
    }

}
