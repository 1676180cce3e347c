/*
 * Presents PriceServiceConfigItem rows in a table whose columns come from PriceConfigColumn:
 * exchange, connection, validity and delete. The selectedExchanges set is supplied by the caller
 * and holds the exchanges already taken by rows. getColumnValue uses it to leave taken exchanges
 * out of each row's combo box, and setColumnValue keeps it in step when a row's exchange changes.
 * Every edit that really changes an item calls changeCallback.setEnabled(true). Column indexes are
 * resolved through PriceConfigColumn.byIndex.
 */
package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;

import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * An instance of a WritableTableFormat handles the rendering/editing of a single table.
 * It is responsible for rendering of data, handling of component factories and modifcation of data objects.
 */
public final class PriceConfigTableFormat implements WritableTableFormat {

	/**
	 * Gets setEnabled(true) whenever an edit changes an item.
	 */
	private final MessageParser changeCallback;
	private final ActionListener deleteListener;
	/**
	 * Holds exchange names as plain strings and is shared with whatever built this format.
	 */
	private final Set selectedExchanges;

	public PriceConfigTableFormat(MessageParser changeCallback, ActionListener deleteListener, Set selectedExchanges) {
		this.changeCallback = changeCallback;
		this.deleteListener = deleteListener;
		this.selectedExchanges = selectedExchanges; 
	}

	@Override
	public final int getColumnCount() {
		return PriceConfigColumn.columnCount();
	}

	@Override
	public final String getColumnName(final int column) {
		return PriceConfigColumn.byIndex(column).getColumnName();
	}

	@Override
	public final Object setColumnValue(final Object baseObject, final Object editedValue, final int column) {
		final PriceServiceConfigItem item = (PriceServiceConfigItem) baseObject;
		switch (PriceConfigColumn.byIndex(column)) {
			case COL_EXCHANGE:
				Object obj;
				// The edited value must be the JComboBox built by getColumnValue, and its "-"
				// entry counts as no selection.
				if ((obj = ((JComboBox) editedValue).getSelectedItem()) != null && !obj.toString().equals("-")) {
					// A new exchange was picked, so the selected exchange set is updated too.
					if (!obj.toString().equals(item.getExchange())) {
						// The "-" placeholder is never added to the set, so only a real exchange
						// is released. For example, a row on A switched to B removes A and adds B.
						if (item.getExchange() != null && !item.getExchange().equals("-")) {
							this.selectedExchanges.remove(item.getExchange());
						}
						item.setExchange(obj.toString());
						this.selectedExchanges.add(obj.toString());
						this.changeCallback.setEnabled(true);
					}
				} else if (item.getExchange() != null) {
					// The selection is cleared, so the exchange is released from the set.
					this.selectedExchanges.remove(item.getExchange());
					item.setExchange(null);
					this.changeCallback.setEnabled(true);
				}
				break;
			case COL_CONNECTION:
				// The edited value is a FailOverConfig or null. A change is detected by name, so a
				// different config with the same name is not stored.
				final FailOverConfig config = (FailOverConfig) editedValue;
				final FailOverConfig currentConfig = item.getFailOverConfig();
				final String currentName = currentConfig == null ? null : currentConfig.getName();
				if (config != null) {
					// When the item has no config, currentName is null, equals returns false and
					// the new config is stored.
					if (!config.getName().equals(currentName)) {
						item.setFailOverConfig(config);
						this.changeCallback.setEnabled(true);
					}
				} else if (item.getFailOverConfig() != null) {
					item.setFailOverConfig(null);
					this.changeCallback.setEnabled(true);
				}
				break;
			default:
				break;
		}
		return item;
	}

	@Override
	public final boolean isEditable(final Object baseObject, final int column) {
		switch (PriceConfigColumn.byIndex(column)) {
			case COL_EXCHANGE:
			case COL_CONNECTION:
				return true;
			default:
				return false;
		}
	}

	@Override
	public final Object getColumnValue(final Object baseObject, final int column) {
		final PriceServiceConfigItem item = (PriceServiceConfigItem) baseObject;
		Object return_value = null;
		switch (PriceConfigColumn.byIndex(column)) {
			case COL_EXCHANGE:
				final String currentValue = item.getExchange();
				// A new combo is built on every read, with "-" first so that index 0 is always the
				// placeholder.
				final JComboBox combo = new JComboBox();
				final String[] exchanges = AdminTool.getTraderLimitInstruments().getExchangeNames();
				combo.addItem("-");
				if (exchanges != null) {
					for (final String exchange : exchanges) {
						// Exchanges already used by another row are left out, except the current one.
						if (!selectedExchanges.contains(exchange) || exchange.equals(currentValue)) {
							combo.addItem(exchange);
						}
					}
				}
				if (currentValue != null) {
					combo.setSelectedItem(item.getExchange());
				} else {
					// Reading a row with no exchange sets its exchange to "-", which is why the
					// edit path treats "-" as empty.
					item.setExchange((String) combo.getItemAt(0));
				}
				return_value = combo;
				break;
			case COL_CONNECTION:
				return_value = item.getFailOverConfig();
				break;
			case COL_VALID:
				return_value = item.isValid();
				break;
			case COL_DELETE:
				final JButton delete_btn = new JButton("X");
				delete_btn.addActionListener(deleteListener);
				return_value = delete_btn;
				break;
			default:
				break;
		}
		return return_value;
	}
}
