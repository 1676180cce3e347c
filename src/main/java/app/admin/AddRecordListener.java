/*
 * Adds a blank UTIRecord to the panel's shared record list when its action fires, so the table
 * showing that list gains an empty row.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.UTIRecord;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class AddRecordListener implements ActionListener
{
	private UtiPanel panel;

	AddRecordListener(UtiPanel panel)
	{
		this.panel = panel;
	}

	public final void actionPerformed(final ActionEvent e)
	{
		UTIRecord record = new UTIRecord();
		panel.records.add(record);
	}
}
