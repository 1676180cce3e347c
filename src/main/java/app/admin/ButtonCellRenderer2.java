/*
 * Draws a cell whose value is itself an AbstractButton by returning that same button after styling
 * it: a focus highlight or empty border, the table's font and, for check boxes, the table's
 * check-box alignment and a background that follows selection.
 */
package app.admin;

import java.awt.Component;

import javax.swing.AbstractButton;
import javax.swing.JCheckBox;
import javax.swing.JTable;
import javax.swing.UIManager;
import javax.swing.border.Border;
import javax.swing.border.EmptyBorder;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * Renderer for cells holding buttons.
 */
public class ButtonCellRenderer2 implements UIResource, TableCellRenderer {

	/**
	 * One static border shared by every instance, used when the cell lacks focus.
	 */
	private static final Border emptyBorder = new EmptyBorder(1, 1, 1, 1);

	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {
		AbstractButton button = (AbstractButton) value; // button cell
														// renderer
		if (hasFocus) {
			button.setBorder(UIManager.getBorder("Table.focusCellHighlightBorder"));
		} else {
			button.setBorder(emptyBorder);
		}
		button.setFont(table.getFont());
		if (button instanceof JCheckBox) {
			JCheckBox chkBox = (JCheckBox) button;
			// The table must be a BaseTable2; any other JTable makes this cast throw
			// ClassCastException.
			int alignment = ((BaseTable2) table).getCheckBoxAlignment();
			chkBox.setHorizontalAlignment(alignment);

			if (isSelected) {
				chkBox.setBackground(table.getSelectionBackground());
			} else {
				chkBox.setBackground(table.getBackground());
			}
		}
		return button;
	}
}
