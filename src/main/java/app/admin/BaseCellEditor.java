package app.admin;

import javax.swing.AbstractCellEditor;
import javax.swing.table.TableCellEditor;

/**
 * Base of the cell editors that build their own editing component and tell the table themselves
 * when an edit is done.
 */
public abstract class BaseCellEditor extends AbstractCellEditor implements TableCellEditor {

	/**
	 * Serial version of the editor class; it is kept at 1.
	 */
	private static final long serialVersionUID = 1L;

	/**
	 * Tells the table that editing has stopped, so it takes the editor's value.
	 */
	protected void notifyEditingStopped() {
		// AbstractCellEditor calls editingStopped on every registered CellEditorListener; the
		// table then reads getCellEditorValue.
		fireEditingStopped();
	}

	/**
	 * Called by subclasses before they stop editing; nothing to do here.
	 */
	protected void onStopEditing() {
	}
}
