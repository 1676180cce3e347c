/*
 * Lets a cell pick a directory: a double click, or any non-mouse trigger, starts editing and shows
 * a JLabel, and a press on that label opens a JDirectoryChooser at the current NamedFile. The
 * choice is wrapped as a NamedFile, and notifyEditingStopped lets BaseTable2.editingStopped read
 * it through getCellEditorValue.
 */
package app.admin;

import com.l2fprod.common.swing.JDirectoryChooser;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.awt.event.MouseListener;
import java.io.File;
import java.util.EventObject;

import javax.swing.JLabel;
import javax.swing.JTable;
import javax.swing.table.TableCellEditor;

/**
 * A cell editor capable of selecting directories using a directory chooser
 * dialog
 */
public class DirectoryCellEditor extends BaseCellEditor implements MouseListener, TableCellEditor {

	private JLabel label;
	private NamedFile directory;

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
	 * Create a new directory cell editor.
	 */
	public DirectoryCellEditor() {
		label = new JLabel();
		label.addMouseListener(this);
	}

	// ---------------------------------
	// Implementation of TableCellEditor
	// ---------------------------------
	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
		// Kept for mousePressed, which seeds the chooser from it; the cast needs a NamedFile
		// value.
		this.directory = (NamedFile) value;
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
		label.setText(directory.getAbsolutePath());
		JDirectoryChooser chooser = new JDirectoryChooser(directory);
		chooser.showOpenDialog(null);
		final File file = chooser.getSelectedFile();
		// With no selection the previous directory stays, and editing still stops, committing that
		// unchanged value.
		if (file != null) {
			directory = new NamedFile(file.getAbsolutePath());
		}
		notifyEditingStopped();

	}

	@Override
	public void mouseReleased(MouseEvent e) {
	}

	@Override
	public Object getCellEditorValue() {

		return directory;
	}

}
