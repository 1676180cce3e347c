/*
 * Deletes the selected UTI row from the panel's records and marks the panel dirty. It also drops
 * that record's exchange from the panel's shared exchange set, unless the exchange is unset or
 * "-".
 */
package app.admin;

import ca.odell.glazedlists.swing.EventTableModel;

import com.obvevex.ostp.clientserver.user.UTIRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RemoveRowListener implements ActionListener
{
	private UtiPanel panel;

	RemoveRowListener(UtiPanel panel)
	{
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		panel.dirty.setEnabled(true);
		int selRow = panel.table.getSelectedRow();
		// The row is resolved through the event table model, so the index maps through the
		// filtered view to the record actually shown.
		EventTableModel etm = (EventTableModel) panel.table.getModel();
		UTIRecord record = (UTIRecord) etm.getElementAt(selRow);
		panel.records.remove(record);

		if (record.getExchange() != null && !record.getExchange().equals("-"))
			panel.exchanges.remove(record.getExchange());
	}
}
