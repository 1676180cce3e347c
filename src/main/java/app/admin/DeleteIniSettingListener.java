/*
 * Handles a delete request: it marks the panel changed, takes the setting in the selected row of
 * the shared static table, and removes it from iniModel, if iniModel holds it, and from the
 * displayed settings list.
 */
package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Delete an ini setting
 */

final class DeleteIniSettingListener implements ActionListener {

	private OracleIniSettingsPanel panel;
	
	DeleteIniSettingListener(OracleIniSettingsPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
        panel.changeTracker.setEnabled(true);
        
		int row = OracleIniSettingsPanel.table.getSelectedRow();
        // The row is resolved through the table's model, which wraps the filtered list, so it
        // picks the setting as displayed rather than by its position in settings.
        EventTableModel model = (EventTableModel)OracleIniSettingsPanel.table.getModel();
        OracleIniSetting setting = (OracleIniSetting)model.getElementAt(row);

        if (panel.iniModel.getSettings().contains(setting)) {
        	panel.iniModel.removeSetting(setting);
		}

		panel.settings.remove(setting);
	}
}
