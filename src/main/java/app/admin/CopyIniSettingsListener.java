/*
 * Handles the Copy button by joining every setting in the panel's settings list into key=value
 * lines, one per setting, and handing the text to CurrencyController.copyToClipboard.
 */
package app.admin;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.Iterator;

/**
 * Copy ini settings to clipboard
 */

final class CopyIniSettingsListener implements ActionListener {

	private OracleIniSettingsPanel panel;

	CopyIniSettingsListener(OracleIniSettingsPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		OracleIniSetting setting;

		StringBuffer buffer = new StringBuffer();
		// settings is the unfiltered list, so rows hidden by the filter field are copied too.
		for (Iterator i = panel.settings.iterator(); i.hasNext();) {
			setting = (OracleIniSetting) i.next();
			// String concatenation writes a null key or value as the text null.
			buffer.append(setting.getKey() + "=" + setting.getValue() + "\n");
		}

		CurrencyController.copyToClipboard(buffer.toString());
	}
}
