/*
 * Picks cell editors for a trader table. In column 1, the row that TraderFieldType.fromIndex maps
 * to TRADER_ROW gets a text field 50 columns wide whose document applies the UPPER filter. Every
 * other cell uses the CurrencyTableView editor.
 */
package app.admin;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

final class TraderTable extends CurrencyTableView {

    private static final long serialVersionUID = -8863351361628228867L;

    TraderTable(SessionContext sessionContext, TableModel tablemodel) {
        super(tablemodel);
    }

    @Override
    public final TableCellEditor getCellEditor(int row, int col) {
        TableCellEditor defaultCellEditor;
        if (col == 1)
            switch (TraderFieldType.fromIndex(row)) {
            case TRADER_ROW:
                // A new document and field are built on each call, so no text carries over from an
                // earlier edit.
                RestrictedTextDocument upperCaseDoc = new RestrictedTextDocument(50, true, CharacterFilter.UPPER);
                defaultCellEditor = new DefaultCellEditor(new JTextField(upperCaseDoc, "", 50));
                break;

            default:
                defaultCellEditor = super.getCellEditor(row, col);
                break;
            }
        else
            defaultCellEditor = super.getCellEditor(row, col);
        return defaultCellEditor;
    }
}
