/*
 * Marks the owning commission panel dirty whenever a cell edit in its table ends.
 */
package app.admin;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

final class CommissionTableEditListener implements CellEditorListener
{
	private CommissionTable table;


	CommissionTableEditListener(final CommissionTable table)
	{
		super();
		this.table = table;
	}

	public final void editingStopped(final ChangeEvent e)
	{
		this.table.owner.setDirty(true);
	}

	/**
	 * A cancelled edit also sets the flag, so opening a cell and then abandoning the edit still
	 * counts as a change.
	 */
	public final void editingCanceled(final ChangeEvent e)
	{
		this.table.owner.setDirty(true);
	}
}
