/*
 * Handles the Save button. With the change flag raised it copies each displayed setting that
 * iniModel lacks into iniModel, asks iniModel to save, then sorts the list, clears the flag and
 * confirms; with the flag off it only reports that there is nothing to save.
 */
package app.admin;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Collections;
import java.util.Iterator;

import javax.swing.JOptionPane;

/**
 * Save ini settings
 */

final class SaveIniSettingsListener implements ActionListener {

	private OracleIniSettingsPanel panel;
	
	SaveIniSettingsListener(OracleIniSettingsPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final void actionPerformed(ActionEvent e) {
		if (panel.changeTracker.isEnabled()) {
			OracleIniSetting setting;

			for (Iterator i = panel.settings.iterator(); i.hasNext();) {
				setting = (OracleIniSetting) i.next();
				// The first setting with a null key stops the save with an error and leaves the
				// flag raised; settings before it have already been added to iniModel.
				if (setting.getKey() != null) {
					if (!panel.iniModel.getSettings().contains(setting)) {
						panel.iniModel.addSetting(setting);
					}
				} else {
					JOptionPane.showMessageDialog(AdminTool.getInstance(), "key cannot be null.", "Error", JOptionPane.ERROR_MESSAGE);
					return;
				}
			}

			// A failed save leaves the changes unsaved.
			if (!panel.iniModel.save()) {
				return;
			}
			// Runs only after a successful save; Collections.sort needs the settings to be
			// mutually Comparable.
			Collections.sort(panel.settings);
			panel.changeTracker.setEnabled(false);

			InfoDialog saved = new InfoDialog(AdminTool.getInstance(), "Save Oracle Ini Settings", "Oracle Ini Settings saved !");
			saved.show();

		} else {
			InfoDialog nosave = new InfoDialog(AdminTool.getInstance(), "Save Oracle Ini Settings", "Nothing to save! ");
			nosave.show();
		}
	}
		
}
