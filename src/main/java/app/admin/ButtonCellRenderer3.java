/*
 * Renders a table cell as a new panel that holds whatever the wrapped renderer returns, with a
 * button labelled ">" on its east side, so every rendered cell shows the same kind of button next
 * to its usual content.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Component;

import javax.swing.JButton;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/**
 * CellRenderer that wraps another cell renderer, adding a button. 
 *
 */
public class ButtonCellRenderer3 implements TableCellRenderer {
	private final TableCellRenderer tcr;
	/**
	 * One button instance is placed into every panel this renderer builds, so changes made through
	 * getButton show in all rendered cells.
	 */
	private final JButton button;

	public ButtonCellRenderer3(final TableCellRenderer cr) {
		this(cr, ">", false);
	}

	/**
	 * 
	 * @param renderer
	 *            the decorated cell renderer
	 * @param label
	 *            the label of the button
	 */
	private ButtonCellRenderer3(final TableCellRenderer renderer,
		final String label, boolean dummy)
	{
		tcr = renderer;
		button = new JButton(label);
	}

	@Override
	public Component getTableCellRendererComponent(final JTable table,
		final Object obj, final boolean isSelected, final boolean hasFocus,
		final int row, final int column)
	{
		JPanel panel;

		// A fresh panel is built on each call; the wrapped renderer's component fills the centre
		// and the shared button sits on the east edge.
		panel = new JPanel(new BorderLayout());
		panel.add(tcr.getTableCellRendererComponent(table, obj, isSelected,
				hasFocus, row, column));
		panel.add(button, BorderLayout.EAST);
		return panel;
	}

	public final JButton getButton() {
		return button;
	}

}
