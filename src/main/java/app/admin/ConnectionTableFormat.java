/*
 * Maps each KeyValuePairStrings property of the connection selected in a ConnectionPanel onto four
 * table columns, and writes cell edits back into that panel's editedConfig. Reads show the key's
 * tail, its description, the converted value and whether no override exists. Writes to the Value
 * or Default column add or remove overrides and set the panel's dirty flag, which the panel's save
 * relies on.
 */
package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;

import java.net.MalformedURLException;

import javax.swing.JComboBox;
import javax.swing.JOptionPane;

final class ConnectionTableFormat implements WritableTableFormat {
	
	private ConnectionPanel panel;

	ConnectionTableFormat(ConnectionPanel panel) {
		this.panel = panel;
	}
	
	@Override
	public final int getColumnCount() {
		return ConnectionColumn.count();
	}

	@Override
	public final String getColumnName(int column) {
		final ConnectionColumn col = ConnectionColumn.fromIndex(column);
		return col.getColumnName();
	}

	/**
	 * Reads one cell; column order follows ConnectionColumn, so index 3 is the Default flag that
	 * applyColumnValue reads back.
	 */
	private Object columnValue(KeyValuePairStrings item, int column) {
		final ConnectionColumn col = ConnectionColumn.fromIndex(column);
		switch (col) {
		case COL_NAME: {
			// the name column shows only the last dot-separated part of the key
			String[] parts = item.getKey().split("\\.", 3);
			if (parts.length > 1)	
				return parts[parts.length-1]; // last part
			else
				return item.getKey();
		}
		case COL_DESCRIPTION:
			return ConfigFields.getDescription(item);
		case COL_VALUE:
			// If the value cannot be converted as a URL, the error is logged against the selected
			// config and the raw string is shown instead.
			try {
				return ConfigFields.convertValue(item);
			} catch (MalformedURLException e) {
				ConnectionPanel.log.error("Malformed URL for connection " + panel.selectedConfig.getName(), e);
				return item.getValue();
			}
		case COL_DEFAULT:
			// True means the edited config holds no override for this key, so the value shown
			// comes from the default.
			return !panel.editedConfig.hasProp(item.getKey());
		default:
			return "";
		}
	}

	private KeyValuePairStrings applyColumnValue(KeyValuePairStrings item, Object aValue, int column) {
		ConnectionColumn col = ConnectionColumn.fromIndex(column);
		switch (col) {
		case COL_VALUE:
			boolean isChanged = false;
			// if it was changed, we will write out changes
			// Down here, if the default checkbox was checked by user, we use the default
			// instead of the override
			String defaultVal = null;

			// A combo box editor may hand back the component itself; its selection is reduced to a
			// string, or to null if nothing is selected.
			if (aValue instanceof JComboBox) {
				JComboBox comboBox = ((JComboBox) aValue);
				Object selectedItem = comboBox.getSelectedItem();
				if (selectedItem != null) {
					// Always a string as far as the underlying model is concerned
					aValue = selectedItem.toString();
				} else {
					aValue = null;
				}
			}
			// The new value is compared with what it would replace: the key's default while no
			// override exists, else the stored override. Example: default "10" and new value "10"
			// leave isChanged false, so nothing is written.
			boolean usingDefault = Boolean.parseBoolean(columnValue(item, 3).toString());
			if (usingDefault) {
				defaultVal = ConfigFields.getDefault(item.getKey().toString());
			}
			if (usingDefault || panel.editedConfig.hasProp(item.getKey())) {
				// it was already overridden
				if (defaultVal == null) {
					defaultVal = panel.editedConfig.getProp(item.getKey());
				}
				if (defaultVal == null && aValue != null || defaultVal != null && aValue == null) {
					isChanged = true;
				} else if (aValue != null && !Checks.equalsNullSafe(defaultVal, aValue.toString())) {
					isChanged = true;
				}
			} else { // was not overridden before, always set the value
				isChanged = true;
			}

			// Validate URLS
			String aValue2;
			aValue2 = aValue == null ? null : aValue.toString();
			// The new value goes through the same conversion as the Value column reads; a
			// MalformedURLException cancels the write and tells the user.
			try {
				ConfigFields.convertValue(new KeyValuePairStrings(item.getKey().toString(), aValue2));
			} catch (MalformedURLException e) {
				isChanged = false;
				DictionaryUtils.showMessage(AdminTool.getInstance(), "Invalid URL", "Connections", JOptionPane.INFORMATION_MESSAGE);
			}
			// An accepted change becomes an override in editedConfig and marks the panel dirty so
			// the next save includes it.
			if (isChanged) {
				item.setValue(aValue2);
				panel.editedConfig.addProp(item);

				panel.dirty = true;
			}
			break;

		case COL_DEFAULT:
			// Checking Default resets the shown value to the default and drops the override;
			// unchecking turns the current value into an explicit override.
			if (Boolean.parseBoolean(aValue.toString())) {
				item.setValue(ConfigFields.getDefault(item.getKey()));
				panel.editedConfig.removeProp(item.getKey());
			} else {
				panel.editedConfig.addProp(new KeyValuePairStrings(item.getKey(), item.getValue()));
			}
			panel.dirty = true;
			break;

		}
		return item;
	}

	@Override
	public final Object setColumnValue(Object baseObject, Object editedValue, int column) {
		return applyColumnValue((KeyValuePairStrings) baseObject, editedValue, column);
	}

	@Override
	public final boolean isEditable(Object baseObject, int column) {
		// Name is the only read-only column.
		final ConnectionColumn col = ConnectionColumn.fromIndex(column);
		if (col == ConnectionColumn.COL_DESCRIPTION || col == ConnectionColumn.COL_VALUE
				|| col == ConnectionColumn.COL_DEFAULT)
			return true;
		else
			return false;
	}

	@Override
	public final Object getColumnValue(Object baseObject, int column) {
		return columnValue((KeyValuePairStrings) baseObject, column);
	}

}
