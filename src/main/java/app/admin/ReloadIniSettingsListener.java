package app.admin;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.List;

/**
 * Reload ini settings
 */

final class ReloadIniSettingsListener implements ActionListener {

	private OracleIniSettingsPanel panel;

	ReloadIniSettingsListener(OracleIniSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		// Undo does nothing on a clean panel. Otherwise it throws away the shown rows, refills
		// them from a fresh iniModel reload and marks the panel clean.
		if (panel.changeTracker.isEnabled()) {
			panel.settings.clear();
			panel.iniModel.reload();
			List<OracleIniSetting> iniSettings = panel.iniModel.getSettings();
			for (OracleIniSetting setting : iniSettings) {
				panel.settings.add(setting);
			}
			panel.changeTracker.setEnabled(false);
		}
	}

}
