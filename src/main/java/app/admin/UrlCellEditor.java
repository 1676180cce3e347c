package app.admin;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.net.MalformedURLException;
import java.net.URL;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * CellEditor allowing editable URLs to be dynamically rendered per row. This
 * widget converts strings into URLs.
 */
@SuppressWarnings("serial")
public class UrlCellEditor extends BaseCellEditor implements FocusListener, TableCellEditor {

	private JTextField editor;
	private URL originalUrl;

	@Override
	public boolean isCellEditable(EventObject object) {
		if (object instanceof MouseEvent) {
			if (((MouseEvent) object).getClickCount() >= 2)
				return true;
			else
				return false;
		}
		return true;
	}

	@Override
	public Object getCellEditorValue() {
		try {
			StringBuffer userUrl = new StringBuffer(editor.getText());
			if (!userUrl.toString().matches("[a-zA-Z]+://.*")) {
				// user didn't specify a protocol, or at least not properly, so add it ourselves.
				userUrl.insert(0, "http://");
			}
			return new URL(userUrl.toString());
		} catch (MalformedURLException e) {
			// Invalid input keeps the original URL
		}
		// Reached only when the text cannot be parsed; the cell keeps the URL it had when editing
		// began.
		return originalUrl;
	}

	@Override
	public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
			int column) {
		URL URLField = (URL) value;
		// Kept so that invalid input can fall back to it.
		originalUrl = URLField;
		editor = new EditableTextField(URLField.toString(), RichTable.uriPattern, true);
		editor.addFocusListener(this);
		return editor;

	}

	@Override
	public void focusGained(FocusEvent arg0) {
	}

	@Override
	public void focusLost(FocusEvent arg0) {
		stopCellEditing();
	}

	@Override
	public boolean stopCellEditing() {
		notifyEditingStopped();
		return true;
	}
}
