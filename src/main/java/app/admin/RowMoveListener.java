/*
 * Dispatches a ConnectionPanel's button clicks by source: delete, create, refresh, and moving the
 * selected row up (copyButton) or down (closeButton).
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class RowMoveListener implements ActionListener {
	private ConnectionPanel panel;

	RowMoveListener(ConnectionPanel panel) {
		this.panel = panel;
	}

	@Override
	public final void actionPerformed(ActionEvent e) {
		if (e.getSource().equals(panel.deleteButton)) {
			panel.deleteSelected();
		} else if (e.getSource().equals(panel.createButton)) {
			panel.showNewConfigDialog();
		} else if (e.getSource().equals(panel.refreshButton)) {
			panel.reloadAndReselect();
		} else if (e.getSource().equals(panel.copyButton)) {
			int oldRow = panel.table.getSelectedRow();
			// Row 0 cannot move up; after a swap the selection follows the row, so repeated clicks
			// keep moving it.
			if (oldRow > 0) {
				panel.swapConfigs(oldRow, oldRow - 1);
				panel.table.getSelectionModel().setSelectionInterval(oldRow - 1, oldRow - 1);
			}
		} else if (e.getSource().equals(panel.closeButton)) {
			int oldRow = panel.table.getSelectedRow();
			// With 3 rows, row 2 cannot move down and -1 means nothing is selected; row 0 swaps
			// with row 1, and row 1 becomes selected.
			if (oldRow < panel.table.getRowCount() - 1 && oldRow != -1) {
				panel.swapConfigs(oldRow, oldRow + 1);
				panel.table.getSelectionModel().setSelectionInterval(oldRow + 1, oldRow + 1);
			}
		}
	}
}
