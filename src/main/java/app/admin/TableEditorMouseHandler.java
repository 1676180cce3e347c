package app.admin;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.AbstractButton;
import javax.swing.SwingUtilities;

/**
 * Manages mouse behaviour on a table for editing purposes using buttons.
 * 
 * 
 */
final class TableEditorMouseHandler extends MouseAdapter {

	/**
	 * Sends clicks to button cells and forwards presses and releases to the active editor
	 * component.
	 */
	private BaseTable2 table;

	/**
	 * Construct.
	 * @param table the table
	 */
	TableEditorMouseHandler(final BaseTable2 table) {
		this.table = table;
	}

	@Override
	public void mouseClicked(final MouseEvent e) {

		final int column = this.table.getSelectedColumn();
		final int row = this.table.getSelectedRow();

		if (column != -1 && row != -1) {

			final Object tablevalue = table.getValueAt(row, column);

			// Clicks must land inside the button's area in the cell, not just anywhere in the row.
			if (tablevalue instanceof AbstractButton && RichTable.isPointOnComponent(table, (Component) tablevalue, e.getX(), e.getY())) {

				final AbstractButton button = (AbstractButton) tablevalue;
				button.doClick();

			}
		}
	}

	// capture mouserelease if button was being edited
	@Override
	public void mouseReleased(final MouseEvent e) {

		// getEditorComponent is null when no cell is being edited; isPointOnComponent must accept
		// that.
		final Component editorComponent = this.table.getEditorComponent();

		if (RichTable.isPointOnComponent(this.table, editorComponent, e.getX(), e.getY())) {

			editorComponent.dispatchEvent(SwingUtilities.convertMouseEvent(table, e, editorComponent));
		}
	}

	// capture mouse press if button was being edited
	@Override
	public void mousePressed(final MouseEvent e) {

		// Only unconsumed left presses on an enabled table are handled.
		if (e.isConsumed() || !this.table.isEnabled() || !SwingUtilities.isLeftMouseButton(e)) {
			return;
		}

		final Component editorComponent = this.table.getEditorComponent();

		if (RichTable.isPointOnComponent(this.table, editorComponent, e.getX(), e.getY())) {
			editorComponent.dispatchEvent(SwingUtilities.convertMouseEvent(table, e, editorComponent));
		} else {
			// Focus handling below runs only after forwarding to the editor component.
			return;
		}

		// Get the coordinates of the mouse click
		final Point p = e.getPoint();

		// Get the row index at that point.
		final int row = this.table.rowAtPoint(p);
		final int column = this.table.columnAtPoint(p);

		// The user clicked off all rows
		if (row == -1 || column == -1) {

			// Clicks in empty space below the rows give focus only when the table fills the
			// viewport height.
			if (this.table.fillsViewportHeight) {

				// The table was configured to expand to fill the viewport, so give it the focus.
				if (!this.table.hasFocus()) {

					if (this.table.isRequestFocusEnabled()) {
						this.table.requestFocus();
					}
				}
			}
		}
	}

}
