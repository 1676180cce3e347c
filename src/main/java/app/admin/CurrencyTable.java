/*
 * Builds a fresh text editor for every edit and restricts typing by column: column 0 takes up to
 * three capital letters, and columns 1 and 2 take only digits and dots. Each editor reports a stop
 * or a cancel to TableEditStopListener, which marks the panel dirty.
 */
package app.admin;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

final class CurrencyTable extends FontScaledTable {

	private static final long serialVersionUID = 1L;
	final CurrencyPanel panel;
	
	CurrencyTable(CurrencyPanel panel, TableModel model) {
		super( model );
		this.panel = panel;
	}
	
	@Override
	public final TableCellEditor getCellEditor(int row, int column) {
		DefaultCellEditor edt;
		RestrictedTextDocument filtered = null;
		if ( column == 0 ) {
			filtered = new RestrictedTextDocument( "ABCDEFGHIJKLMNOPQRSTUVWXYZ", 3 );
		}
		else if ( column ==1 ) {
			filtered = new RestrictedTextDocument("0123456789.");
		}
		else if ( column == 2 ) {
			filtered = new RestrictedTextDocument("0123456789.");
		}
		
		// For any other column the document is null, and JTextField creates its own default
		// document, so input there is unrestricted.
		JTextField t = new JTextField( filtered, "", 4 );
		
		edt = new DefaultCellEditor( t );
		edt.addCellEditorListener( new TableEditStopListener( this ) );
		return edt;

	}
}
