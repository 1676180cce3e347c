package app.admin;

import ca.odell.glazedlists.gui.WritableTableFormat;

import com.obvevex.ostp.clientserver.user.UTIRecord;

import java.awt.event.ActionListener;
import java.util.Set;

import javax.swing.JButton;
import javax.swing.JComboBox;

/**
 * An instance of a WritableTableFormat handles the rendering/editing of a single table.
 * It is responsible for rendering of data, handling of component factories and modifcation of data objects.
 */
public final class UtiRecordTableFormat implements WritableTableFormat {

	private static final String[] columnNames = new String[] { "Exchange", "Number", "Delete" };

	private final ActionListener deleteListener;
	private final MessageParser changeCallback;
	private final Set selectedExchanges;

	public UtiRecordTableFormat(MessageParser changeCallback, ActionListener deleteListener, Set selectedExchanges) {
		this.changeCallback = changeCallback;
		this.deleteListener = deleteListener;
		this.selectedExchanges = selectedExchanges;
	}

	@Override
	public final int getColumnCount() {
		return columnNames.length;
	}

	@Override
	public final String getColumnName(final int column) {
		return columnNames[column];
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public final Object setColumnValue(final Object baseObject, final Object editedValue, final int column) {
		final UTIRecord priceService = (UTIRecord) baseObject;
		switch (column) {
			case 0:
				Object obj;
				// The editor returns the combo box; null or the "-" placeholder clears the
				// exchange.
				if ((obj = ((JComboBox) editedValue).getSelectedItem()) != null && !obj.toString().equals("-")) {
					
					// We've got a new value for this exchange string, so we need to update
					// our selected item set. 
					if (!obj.toString().equals(priceService.getExchange())) {

						if (priceService.getExchange() != null) {
							this.selectedExchanges.remove(priceService.getExchange());
						}
						priceService.setExchange(obj.toString());
						this.selectedExchanges.add(obj.toString());
						this.changeCallback.setEnabled(true);
					}
				} else if (priceService.getExchange() != null) {
					
					// We're clearing an existing selection, so again we need to update
					// our selected items set.
					this.selectedExchanges.remove(priceService.getExchange());

					priceService.setExchange(null);
					this.changeCallback.setEnabled(true);
					priceService.setExchange(null);
				}
				break;
			case 1:
				String textStr = (String) editedValue;
				// An empty string keeps the old number; non-numeric text throws
				// NumberFormatException from parseInt.
				if (!textStr.equals("")) {
					priceService.setNumber(Integer.parseInt(textStr));
					this.changeCallback.setEnabled(true);
				}
				break;
			case 2:
			default:
				break;
		}
		return priceService;
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public final boolean isEditable(final Object baseObject, final int column) {
		switch (column) {
			case 0:
				return true;
			case 1:
				return true;
			case 2:
				return false;
			default:
				return false;
		}
	}

	@Override
	@SuppressWarnings("incomplete-switch")
	public final Object getColumnValue(final Object baseObject, final int column) {
		final UTIRecord utiNumber = (UTIRecord) baseObject;
		Object return_value;
		switch (column) {
			case 0:

				String currentValue = utiNumber.getExchange();
				
				// A new combo box is built on every call.
				final JComboBox combo = new JComboBox();
				// Exchanges picked by other rows are skipped, but the row's own exchange stays so
				// it remains selectable.
				final String[] instrunments = AdminTool.getTraderLimitInstruments().getExchangeNames();

				if (instrunments != null) {
					for (final String inst : instrunments) {

						// Only add an exchange to the combo box if it has not already been set. Just the same
						// always add the currently selected value to the list.
						if (!selectedExchanges.contains(inst) 
								|| inst.equals(currentValue)) { 
							combo.addItem(inst);
						}
					}
				}
				if (currentValue != null) {		
					combo.setSelectedItem(currentValue);
					// "-" is never added on this branch, so the removal has no effect when an
					// exchange is set.
					combo.removeItem("-");
				} else {
					// No exchange set yet, so the placeholder entry is shown.
					combo.addItem("-");
					combo.setSelectedItem("-");
				}

				return_value = combo;
				break;
			case 1:
				return_value = utiNumber.getNumber();
				break;
			case 2:
				final JButton delete_btn = new JButton("X");
				// One shared listener serves every row's delete button; it must find the row from
				// the event.
				delete_btn.addActionListener(deleteListener);
				return_value = delete_btn;

				break;
			default:
				return_value = null;
				break;
		}
		return return_value;
	}
}
