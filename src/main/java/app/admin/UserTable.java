/*
 * Picks cell editors for a user table. In column 1, the IP_ADDRESS_PATTERN row gets a text field
 * 255 columns wide. The LAST_LOGIN_ROW row gets a field 4 columns wide whose document is given the
 * ten digits as its character set. Every other cell uses the CurrencyTableView editor.
 */
package app.admin;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

final class UserTable extends CurrencyTableView {

    private static final long serialVersionUID = 1L;

    UserTable(SessionContext sessionContext, TableModel tablemodel) {
        super(tablemodel);
    }

    @Override
    public final TableCellEditor getCellEditor(int row, int col) {
        TableCellEditor defaultCellEditor;
        if (col == 1)
            switch (UserRow.byIndex(row)) {
            case IP_ADDRESS_PATTERN:
                // A new document and field are built on each call, so edits never share text. The
                // limit given to the document matches the field's column count.
                RestrictedTextDocument maxDoc = new RestrictedTextDocument(255, true);
                defaultCellEditor = new DefaultCellEditor(new JTextField(maxDoc, "", 255));
                break;

            case LAST_LOGIN_ROW:
                // Passing CharacterFilter.NONE applies no case filter, unlike the upper-case
                // filter used in the trader table.
                RestrictedTextDocument numbersOnlyDoc = new RestrictedTextDocument("0123456789", 4, CharacterFilter.NONE);
                defaultCellEditor = new DefaultCellEditor(new JTextField(numbersOnlyDoc, "", 4));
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
