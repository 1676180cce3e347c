/*
 * Table for ConnectionPanel values that picks its rendering, editing and tooltips by model column,
 * so moving columns in the view does not change which column gets which treatment. Column 0 is
 * drawn grey with white text, read-only cells of column 3 are disabled, Integer values in column 2
 * get a digits-only editor, and column 1 shows a hint tooltip.
 */
package app.admin;

import java.awt.Color;
import java.awt.Component;
import java.awt.event.MouseEvent;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.table.TableModel;

final class ValueTable extends FontScaledTable {

	private static final long serialVersionUID = 1L;

	/**
	 * The panel argument is not kept.
	 */
	ValueTable(ConnectionPanel panel, TableModel model) {
		super(model);
	}

	@Override
	protected final void createDefaultRenderers() {
		super.createDefaultRenderers();
		// Number cells use a plain DefaultTableCellRenderer instead of JTable's right-aligned
		// number renderer.
		registerRendererClassName(Number.class, "javax.swing.table.DefaultTableCellRenderer");
	}

	@Override
	public final TableCellEditor getCellEditor(int row, int column) {
		if (convertColumnIndexToModel(column) == 2) {
			Object value = getValueAt(row, column);
			if (value instanceof Integer) {
				// Nine digits allow at most 999,999,999, which stays below Integer.MAX_VALUE of
				// 2,147,483,647.
				RestrictedTextDocument doc = new RestrictedTextDocument("0123456789", 9);
				JTextField field = new JTextField(doc, "", 12);
				DefaultCellEditor cellEditor = new DefaultCellEditor(field);
				return cellEditor;
			} else {
				return super.getCellEditor(row, column);
			}
		} else {
			return super.getCellEditor(row, column);
		}
	}

	@Override
	public final Component prepareRenderer(TableCellRenderer renderer, int row, int column) {

		Component c = super.prepareRenderer(renderer, row, column);

		if (c != null) {
			int modelIndex = convertColumnIndexToModel(column);

			if (modelIndex == 0 ) {
				c.setBackground(Color.GRAY);
				c.setForeground(Color.WHITE);
			} else if (modelIndex == 3 && !getModel().isCellEditable(row, modelIndex) ) {
				c.setEnabled(false);
			} else {
				// The renderer component is reused across cells, so this branch restores the state
				// that the other branches change.
				c.setEnabled(true);
				c.setBackground(Color.WHITE);
				c.setForeground(getForeground());
			}
		} 
		return c;
	}

	/**
	 * Override the tooltip lookup to obtain per cell tooltips.
	 * 
	 * @param event
	 *            MouseEvent resulting from moving a mouse.
	 * @return String tooltip text for the cell.
	 */
	@Override
	public final String getToolTipText(MouseEvent event) {
		/** Column of the cell that is under the mouse. */
		int col = convertColumnIndexToModel(columnAtPoint(event.getPoint()));

		if (col == 1) {
			return "Double click to view description in a new window";

		} else {
			return super.getToolTipText(event);
		}
	}

}
