/*
 * Edits cells whose values are text field components by handing the table a fresh copy of the
 * field, keeping the pattern and strictness of an EditableTextField or the password of a
 * JPasswordField. Losing focus ends editing, and the copied field itself becomes the cell's new
 * value.
 */
package app.admin;

import java.awt.Component;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JPasswordField;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

/**
 * CellEditor allowing editable text fields to be dynamically rendered per row.
 * Editing starts on a double click and stops when the field loses focus.
 */
@SuppressWarnings("serial")
public class TextCellEditor extends BaseCellEditor implements FocusListener, TableCellEditor {
    private JTextField editor;

    @Override
    public boolean isCellEditable(EventObject object) {
        // Mouse clicks start editing only from a double click; keyboard and other events start it
        // at once.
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
        // Returns the component, not its text, so the model receives a text field like the one it
        // held.
        return editor;
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row,
            int column) {
        // Must check for subclasses first
        if (value instanceof EditableTextField) {
            EditableTextField source = (EditableTextField) value;
            editor = new EditableTextField(source.getText(), source.getPattern(), source.isStrict());
            editor.addFocusListener(this);
            return editor;
        } else if (value instanceof JPasswordField) {
            JPasswordField source = (JPasswordField) value;
            editor = new JPasswordField(new String(source.getPassword()));
            editor.addFocusListener(this);
            return editor;
        } else {
            // Any other value must be a JTextField, or the cast throws ClassCastException.
            JTextField source = (JTextField) value;
            editor = new JTextField(source.getText());
            editor.addFocusListener(this);
            return editor;
        }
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
        // Editing always stops without validation, so any text is accepted.
        notifyEditingStopped();
        return true;
    }
}
