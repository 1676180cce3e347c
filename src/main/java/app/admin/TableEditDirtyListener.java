/*
 * Raises the owning panel's change flag whenever an IniSettingsTable cell edit stops or is
 * cancelled, whether or not the value changed, so Save and Undo treat the panel as modified.
 */
package app.admin;

import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

/**
 * Flag when table cell edit commands stop
 */

final class TableEditDirtyListener implements CellEditorListener {
	private IniSettingsTable table;
	
	TableEditDirtyListener(IniSettingsTable table) {
		this.table = table;
	}
	
	@Override
	public final void editingStopped(ChangeEvent event) {
		table.panel.changeTracker.setEnabled(true);
	}
	
	@Override
	public final void editingCanceled(ChangeEvent event) {
		table.panel.changeTracker.setEnabled(true);
	}
}
