/*
 * Saves the price service panel's selected config when Save is pressed.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SaveActionListener implements ActionListener {

    private PriceServicePanel panel;

    SaveActionListener(PriceServicePanel panel) {
        this.panel = panel;
    }

    @Override
    public final void actionPerformed(ActionEvent e) {
        try {
            // Any exception from saving is shown in a "Failed to save" error dialog instead of
            // reaching the event thread.
            panel.configList.saveConfig();
        } catch (Exception ex) {
            AdminTool.showError("Error", "Failed to save", ex);
        }
    }

}
