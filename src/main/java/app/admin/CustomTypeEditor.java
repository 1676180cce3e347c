/*
 * Edits a CustomType table cell as plain text. The cell's colours, alignment and text are copied
 * into one reused JTextField, and when editing ends the field's text is written back into that
 * same CustomType object.
 */
package app.admin;

import java.awt.Component;
import java.awt.event.MouseEvent;
import java.util.EventObject;

import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;

public class CustomTypeEditor extends BaseCellEditor implements TableCellEditor {
    private JTextField textField = new JTextField();  
    private CustomType value;  
 
    @Override
    public boolean isCellEditable(EventObject anEvent) {  
        // A mouse event starts editing only on a double click or more, while keyboard and other
        // events start it at once.
        if (anEvent instanceof MouseEvent) {  
            if ((((MouseEvent) anEvent).getClickCount() >= 2)) {
                return true;
            }
            return false; 
        }
        return true;  
    }

    @Override
    public Component getTableCellEditorComponent(JTable table, Object value,  
            boolean isSelected, int row, int column) {  
        // The cell value must be a CustomType; other types fail the cast.
        this.value = (CustomType) value;  
        textField.setForeground(this.value.getForeground());  
        textField.setBackground(this.value.getBackground());  
        textField.setHorizontalAlignment(this.value.getAlignment());  
        textField.setText(this.value.getText());  
        return textField;  
    }  

    @Override
    public Object getCellEditorValue() {  
        // Stores the String from the field as the new value, so the table gets back the original
        // object, now changed.
        value.setValue(textField.getText());  
        return value;  
    }  
    
    @Override
    public boolean stopCellEditing() {  
        // Runs the base class's stop hook before the standard stop processing.
        super.onStopEditing();
        return super.stopCellEditing();
    }
}
