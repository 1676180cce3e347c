/*
 * Renders table cells as one reused progress bar that copies its state from the JProgressBar
 * stored in the cell.
 */
package app.admin;

import java.awt.Component;

import javax.swing.JProgressBar;
import javax.swing.JTable;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

public class ProgressBarCellRenderer extends JProgressBar implements
	UIResource, TableCellRenderer
{

	private static final long serialVersionUID = 8248380632538568588L;

	public ProgressBarCellRenderer() {
	}

	/*
	 * (non-Javadoc)
	 * @see
	 * javax.swing.table.TableCellRenderer#getTableCellRendererComponent
	 * (javax.swing.JTable, java.lang.Object, boolean, boolean, int, int)
	 */
	@Override
	public Component getTableCellRendererComponent(final JTable table,
		final Object value, final boolean isSelected, final boolean hasFocus,
		final int row, final int column)
	{
		setFont(table.getFont());
		// Values that are not a JProgressBar change only the font, so the bar keeps whatever state
		// the previous progress bar cell gave it.
		if (value instanceof JProgressBar) {
			final JProgressBar bar = (JProgressBar) value;
			// Sharing the model makes the cell show the stored bar's current value and range.
			setModel(bar.getModel());
			setStringPainted(bar.isStringPainted());
			setForeground(bar.getForeground());
			setBackground(bar.getBackground());
			setBorder(bar.getBorder());
			setBorderPainted(bar.isBorderPainted());
			setString(bar.getString());
		}
		return this;
	}

} // ProgressBarCellRenderer
