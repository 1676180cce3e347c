/*
 * Renders table cells with one reused JSpinner. For a spinner value it takes on that spinner's
 * model, font and text-field settings; for any other value it only takes the table's font, one
 * point smaller.
 */
package app.admin;

import java.awt.Component;
import java.awt.Font;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;
import javax.swing.JTable;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * Uses a JSpinner to render in a table. If getTableCellRendererComponent(...) receives an instance of JSpinner it
 * copies the content and model of its editor to the renderer.
 * 
 */
public class SpinnerCellRenderer extends JSpinner implements UIResource, TableCellRenderer {

	private static final long serialVersionUID = 3265625592508825767L;

	/*
	 * (non-Javadoc)
	 * @see javax.swing.table.TableCellRenderer#getTableCellRendererComponent(javax.swing.JTable, java.lang.Object,
	 * boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
		if (value instanceof JSpinner) {
			final JSpinner spinner = (JSpinner) value;

			// The model is shared, not copied, so the renderer shows the cell spinner's current
			// value.
			setModel(spinner.getModel());
			if (spinner.getEditor() instanceof JSpinner.DefaultEditor) {
				final Font spinnerFont = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField().getFont();
				// Fonts are made one point smaller than the source, so 12 becomes 11.
				setFont(spinnerFont.deriveFont(spinnerFont.getStyle(), spinnerFont.getSize() - 1));

				final JFormattedTextField src = ((JSpinner.DefaultEditor) spinner.getEditor()).getTextField();
				final JFormattedTextField dest = ((JSpinner.DefaultEditor) getEditor()).getTextField();
				// Copying the formatter factory makes the value display in the cell spinner's
				// format. The cast requires the renderer's own editor to be a DefaultEditor too.
				dest.setFormatterFactory(src.getFormatterFactory());
				dest.setForeground(src.getForeground());
				dest.setEditable(src.isEditable());
				dest.setFont(spinnerFont.deriveFont(spinnerFont.getStyle(), spinnerFont.getSize() - 1));
			} else {
				// With a non-default editor, only the font is applied, one point below the
				// table's.
				final float font = table.getFont().getSize() - 1;
				setFont(table.getFont().deriveFont(font));
			}

		} else {
			// The model from the previous spinner cell is kept; only the font changes.
			setFont(table.getFont().deriveFont(table.getFont().getSize() - 1f));

		}

		// The same component is returned for every cell, so state left by one call carries over
		// into the next.
		return this;
	}

}
