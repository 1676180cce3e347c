/*
 * Table for the UTI panel. It draws Number cells with the plain default renderer and gives column
 * 1, the number column, a text-field editor limited to digits that marks the panel dirty when an
 * edit ends.
 */
package app.admin;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

final class UtiTable extends FontScaledTable
{
	final UtiPanel utiPanel;

	UtiTable(UtiPanel utiPanel,TableModel dm,boolean scrollable)
	{
		super(dm,false);
		this.utiPanel = utiPanel;
	}

	@Override
    protected final void createDefaultRenderers()
    {
        super.createDefaultRenderers();
        registerRendererClassName(Number.class,
                "javax.swing.table.DefaultTableCellRenderer");
    }
	
	@Override
    public final TableCellEditor getCellEditor(final int row,final int column)
	{
		TableCellEditor cellEditor = super.getCellEditor(row,column);
		// number column accepts digits only
		if (column == 1)
		{
			// A new document, field and editor are built on each call, so each edit starts in its
			// own restricted field.
			RestrictedTextDocument doc = new RestrictedTextDocument("0123456789",10);
			JTextField textField = new JTextField(doc,"",4);
			cellEditor = new DefaultCellEditor(textField);
			cellEditor.addCellEditorListener(new UtiTableEditListener(this));
		}
		return cellEditor;
	}
}
