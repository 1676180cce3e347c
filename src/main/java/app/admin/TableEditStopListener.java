/*
 * Marks the panel as having unsaved changes whenever a cell editor stops or is cancelled; a cancel
 * enables the flag even when nothing changed.
 */
package app.admin;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

final class TableEditStopListener implements CellEditorListener {
	private CurrencyTable table;
	
	TableEditStopListener(CurrencyTable t) {
		this.table = t;
	}
	@Override
	public final void editingStopped(ChangeEvent e) {
		table.panel.dirty.setEnabled( true );
		
	}

	@Override
	public final void editingCanceled(ChangeEvent e) {
		table.panel.dirty.setEnabled( true );
	}
}
