/*
 * Handles the Add button: it creates a blank OracleIniSetting, registers it with both the panel's
 * iniModel and its displayed settings list, and raises the panel's change flag so Save and Undo
 * will act.
 */
package app.admin;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Add a new ini setting
 */

final class AddIniSettingListener implements ActionListener {

	private OracleIniSettingsPanel panel;

	AddIniSettingListener(OracleIniSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		OracleIniSetting setting = new OracleIniSetting();
		panel.iniModel.addSetting(setting);
		panel.settings.add(setting);
		panel.changeTracker.setEnabled(true);
	}
}
