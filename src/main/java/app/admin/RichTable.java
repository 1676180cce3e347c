package app.admin;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/**
 * BaseTable2 whose editing can be switched off or made to need more mouse clicks.
 */
public class RichTable extends BaseTable2 {

	private static final long serialVersionUID = 1L;

	/** Mouse clicks needed to start editing a cell; 0 leaves it to the cell editor. */
	private int editClickCount;

	private boolean editingEnabled = true;

	public RichTable() {
		super();
	}

	public RichTable(TableModel dm) {
		super(dm);
	}

	public RichTable(TableModel dm, boolean popup) {
		super(dm, popup);
	}

	/**
	 * Tells whether the table point (x, y) lies on the component: on its bounds when it is the
	 * table's editor component; otherwise the component is the selected cell's value, drawn over
	 * that cell. False for null.
	 */
	static boolean isPointOnComponent(JTable table, Component comp, int x, int y) {
		if (comp == null) {
			return false;
		}
		// An editor component is added to the table, so its bounds are in table coordinates.
		if (comp.getParent() == table) {
			return comp.getBounds().contains(x, y);
		}
		// A rendered value is not a child of the table, so the cell under the point must be the
		// selected cell.
		Point p = new Point(x, y);
		return table.rowAtPoint(p) == table.getSelectedRow() && table.columnAtPoint(p) == table.getSelectedColumn();
	}

	public final void setEditClickCount(int editClickCount) {
		this.editClickCount = editClickCount;
	}

	public final void setEditingEnabled(boolean editingEnabled) {
		this.editingEnabled = editingEnabled;
	}

	@Override
	public boolean editCellAt(int row, int column, EventObject e) {
		// Refuses every edit start, whether by mouse, by key or by a call with no event.
		if (!editingEnabled) {
			return false;
		}
		// Only mouse starts are counted, and with the default 0 any click passes.
		if (e instanceof MouseEvent && ((MouseEvent) e).getClickCount() < editClickCount) {
			return false;
		}
		boolean editing = super.editCellAt(row, column, e);
		if (editing && e instanceof MouseEvent) {
			// The table's UI hands the press that starts the edit on to the editor; consumed, it is
			// not handed on again by TableEditorMouseHandler, which would close a combo's list.
			((MouseEvent) e).consume();
		}
		return editing;
	}
}
