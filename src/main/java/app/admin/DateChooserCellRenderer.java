package app.admin;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;

import javax.swing.JTable;
import javax.swing.plaf.UIResource;
import javax.swing.table.TableCellRenderer;

/**
 * Renders a date cell by reusing one JDateChooser instance for every cell, so each call must set
 * all the state it depends on.
 */
public class DateChooserCellRenderer extends JDateChooser
	implements UIResource, TableCellRenderer
{

	private static final long serialVersionUID = 7671111207740309668L;

	public DateChooserCellRenderer() {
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
		// A cell value that is neither a chooser nor a Date shows an empty date.
		if (value instanceof JDateChooser) {
			setDate(((JDateChooser) value).getDate());
		} else if (value instanceof java.util.Date) {
			setDate((java.util.Date) value);
		} else {
			setDate(null);
		}
		return this;
	}
}
