/*
 * Lets a cell pick a file: a double click, or any non-mouse trigger, starts editing and shows a
 * JLabel, and a press on that label opens a JFileChooser at the current File. notifyEditingStopped
 * then makes BaseTable2.editingStopped store getCellEditorValue into the cell.
 */
package app.admin;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.EventObject;

import javax.swing.JFileChooser;
import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor capable of selecting files using a file chooser dialog
 */
public class FileCellEditor extends BaseCellEditor implements MouseListener, TableCellEditor {

	private JLabel label;
	private File file;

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
	 * Create a new file cell editor with the default file chooser.
	 */
	public FileCellEditor() {
		label = new JLabel();
		label.addMouseListener(this);
	}

	// ---------------------------------
	// Implementation of TableCellEditor
	// ---------------------------------
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Kept for mousePressed, which opens the chooser at this file.
		this.file = (File) value;

		return label;
	}

	public void mouseClicked(MouseEvent e) {
	}

	public void mouseEntered(MouseEvent e) {
	}

	public void mouseExited(MouseEvent e) {
	}

	public void mousePressed(MouseEvent e) {
		label.setText(file.getAbsolutePath());
		JFileChooser chooser = new JFileChooser(file);

		chooser.showOpenDialog(null);
		final File dummy = chooser.getSelectedFile();
		// A null selection keeps the old file; editing still stops and commits it.
		if (dummy != null) {
			this.file = dummy;
		}

		notifyEditingStopped();

	}

	public void mouseReleased(MouseEvent e) {
	}

	public Object getCellEditorValue() {

		return file;
	}

}
