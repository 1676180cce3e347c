/*
 * A table for the commission panel. It draws Number cells with the plain default renderer. Columns
 * 1 to 3 (commission, short carry and long carry) are edited in a text field that uses the owner's
 * numeric filter, and the owner is marked dirty when such an edit ends.
 */
package app.admin;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

final class CommissionTable extends FontScaledTable
{
	final CommissionPanel owner;

	CommissionTable(CommissionPanel owner,TableModel dm)
	{
		super(dm);
		this.owner = owner;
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
		// commission, short carry and long carry columns
		if (column == 1 || column == 2 || column == 3)
		{
		    // A new editor and listener are built on every call, so each edit gets its own field
		    // and one listener.
		    cellEditor = new DefaultCellEditor(new JTextField(this.owner.numericFilter,null,4));
			cellEditor.addCellEditorListener(new CommissionTableEditListener(CommissionTable.this));
		}
		return cellEditor;
	}
}
