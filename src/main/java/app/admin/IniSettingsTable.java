/*
 * Ini settings table that swaps in restricted text-field editors for the first two columns and
 * attaches a listener to every editor it returns, so any finished or cancelled edit marks the
 * owning panel changed.
 */
package app.admin;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

final class IniSettingsTable extends FontScaledTable {

	private static final long serialVersionUID = 485740167890700010L;
	/**
	 * Read by TableEditDirtyListener to reach the panel's change flag.
	 */
	final OracleIniSettingsPanel panel;

	IniSettingsTable(OracleIniSettingsPanel panel, TableModel model) {
		super(model);
		this.panel = panel;
	}
	
	@Override
	public final TableCellEditor getCellEditor(int row, int column)  {
	    TableCellEditor tmpEditor = super.getCellEditor(row, column);
	    
	    // A new editor is built on each call, with column as the view index JTable passes; column
	    // 0 accepts only ASCII letters, digits and underscore, at most 255 characters, filtered
	    // with CharacterFilter.UPPER.
	    if (column == 0) {
	    	RestrictedTextDocument doc = new RestrictedTextDocument(
					"abcdefghijklmnopqrstuvwxyzABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_",
					255, CharacterFilter.UPPER);
	    	
	    	JTextField tf = new JTextField(doc, "", 4);
	    	tmpEditor = new DefaultCellEditor(tf);
		} 
	    
	    if (column == 1) {
		 	// Value column: at most 255 characters. The meaning of the boolean flag lies in
		 	// RestrictedTextDocument.
		 	RestrictedTextDocument doc = new RestrictedTextDocument(255,  true);
			JTextField tf = new JTextField(doc, "", 4);
	    	tmpEditor = new DefaultCellEditor(tf);
		}	    	    

	   
	    // Added to whichever editor is returned, including the inherited one for any other column.
	    tmpEditor.addCellEditorListener(new TableEditDirtyListener(this));
	      
	    return tmpEditor;
	 } 
}
