package app.admin;

import java.awt.event.ActionEvent;

import javax.swing.AbstractAction;
import javax.swing.Action;
import javax.swing.JTable;

/**
 * Wrapper for an action that checks if it causes a non-editable cell to be selected.   If so, the action is performed again and again
 * until a cell which *is* editable is selected.
 *
 */
final class SkipNonEditableAction
extends AbstractAction{
	private static final long serialVersionUID = 1L;
	private Action delegate;

	SkipNonEditableAction( Action delegate ){
		super();
		this.delegate = delegate;
	}

	@Override
	public final void actionPerformed( ActionEvent evt ){
		// The delegate runs once, then again while the selected cell is not editable.
		delegate.actionPerformed( evt );
		JTable table = (JTable)evt.getSource();
		int firstRow=table.getSelectedRow(), firstCol = table.getSelectedColumn();
		int row = firstRow, col = firstCol;
		while( ( !table.isCellEditable( row,col ) ) ){
			delegate.actionPerformed( evt );
			row = table.getSelectedRow();
			col = table.getSelectedColumn();
			// Stops when the selection returns to the starting cell, so a table with no editable
			// cells cannot loop forever.
			if( row==firstRow&&col==firstCol ) break;
		}
	}
}
