/*
 * Sets the UTI panel's dirty flag whenever an edit in its table ends, so even a cancelled edit
 * counts as an unsaved change.
 */
package app.admin;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

final class UtiTableEditListener implements CellEditorListener
{
	private UtiTable table;

	UtiTableEditListener(final UtiTable table)
	{
		super();
		this.table = table;
	}

	public final void editingStopped(final ChangeEvent e)
	{
		this.table.utiPanel.dirty.setEnabled(true);
	}

	public final void editingCanceled(final ChangeEvent e)
	{
		this.table.utiPanel.dirty.setEnabled(true);
	}
}
