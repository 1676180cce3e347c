/*
 * Supplies the strings the ini settings filter field matches against: each setting's key and
 * value, each skipped when null, so a row stays visible when either one contains the typed text.
 */
package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.util.List;

/** 
 * Text filterator for the ini settings table
 */

final class IniSettingFilterator implements TextFilterator {

	/**
	 * The panel argument is not kept.
	 */
	IniSettingFilterator(OracleIniSettingsPanel panel) {}

	@Override
	public final void getFilterStrings(List baseList, Object element) {

		OracleIniSetting setting = (OracleIniSetting)element;
		if (setting.getKey() != null) {
			baseList.add(setting.getKey());
		}

		if (setting.getValue() != null) {
			baseList.add(setting.getValue());
		}
	}

}
