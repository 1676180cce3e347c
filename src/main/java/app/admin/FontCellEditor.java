/*
 * Lets a cell pick a font: a double click, or any non-mouse trigger, starts editing and shows a
 * JLabel, and a press on that label opens JFontChooser.showDialog with the current Font.
 * notifyEditingStopped then makes BaseTable2.editingStopped store getCellEditorValue into the
 * cell.
 */
package app.admin;

import com.l2fprod.common.swing.JFontChooser;

import java.awt.Component;
import java.awt.Font;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor capable of selecting fonts using a font chooser dialog
 */
public class FontCellEditor extends BaseCellEditor implements MouseListener, TableCellEditor {

	private JLabel label;
	private Font font;

	@Override
	public boolean isCellEditable(EventObject anEvent) {
		if (anEvent instanceof MouseEvent) {
			if (((MouseEvent) anEvent).getClickCount() >= 2) {
				return true;
			}
			return false;
		} else {
			return true;
		}
	}

	/**
	 * Create a new font cell editor with the default font chooser.
	 */
	public FontCellEditor() {
		label = new JLabel();
		label.addMouseListener(this);
		new JFontChooser();
	}

	// ---------------------------------
	// Implementation of TableCellEditor
	// ---------------------------------
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		this.font = (Font) value;
		return label;
	}

	@Override
	public void mouseClicked(MouseEvent e) {
	}

	@Override
	public void mouseEntered(MouseEvent e) {
	}

	@Override
	public void mouseExited(MouseEvent e) {
	}

	@Override
	public void mousePressed(MouseEvent e) {
		// Label shows family, numeric style and size; Dialog bold 12 gives "Dialog,1,12".
		label.setText(font.getFamily() + "," + font.getStyle() + "," + font.getSize());
		final Font dummy = JFontChooser.showDialog(null, "Choose font", font);
		// A null result keeps the previous font; editing still stops and commits it.
		if (dummy != null) {
			this.font = dummy;
		}

		notifyEditingStopped();

	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public Object getCellEditorValue() {

		return font;
	}

}
