/*
 * Writable format for key/value settings rows with a third column holding a delete button; edits
 * are written straight into the OracleIniSetting object.
 */
package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.obvevex.ostp.clientserver.staticdata.OracleIniSetting;

import java.awt.event.ActionListener;

import javax.swing.JButton;

public final class OracleIniSettingTableFormat implements WritableTableFormat {
	private static final String[] columnNames = { "Key", "Value", "Delete" };
	private final ActionListener deleteListener;
	/**
	 * Supplies the current keys so that a rename cannot duplicate one.
	 */
	private final TableUtils settings;

	public OracleIniSettingTableFormat(final ActionListener deleteListener, final TableUtils settings) {
		this.deleteListener = deleteListener;
		this.settings = settings;
	}

	public int getColumnCount() {
		return columnNames.length;
	}

	public String getColumnName(final int column) {
		return columnNames[column];
	}

	public Object setColumnValue(final Object rowObject, final Object aValue, final int column) {
		final OracleIniSetting setting = (OracleIniSetting) rowObject;
		switch (column) {
			case 0:
				// A new key is taken only if it has text and no other setting uses it; otherwise
				// the edit is dropped and the old key stays, so with keys {a, b} renaming a to b
				// does nothing.
				if (Checks.hasText((String) aValue) && !settings.getKeys().contains(aValue)) {
					setting.setKey((String) aValue);
				}
				break;
			case 1:
				setting.setValue((String) aValue);
				break;
		}
		return setting;
	}

	public boolean isEditable(final Object rowObject, final int column) {
		switch (column) {
			case 0:
				return true;
			case 1:
				return true;
			default:
				return false;
		}
	}

	public Object getColumnValue(final Object rowObject, final int column) {
		final OracleIniSetting setting = (OracleIniSetting) rowObject;
		Object value;
		switch (column) {
			case 0:
				value = setting.getKey();
				break;
			case 1:
				value = setting.getValue();
				break;
			case 2:
				// Each read builds a new button wired to the shared deleteListener.
				final JButton btn = new JButton("X");
				btn.addActionListener(deleteListener);
				value = btn;
				break;
			default:
				value = null;
				break;
		}
		return value;
	}
}
