/*
 * Builds a CurrencyTableView over the given table model. The session context passed to the
 * constructor is not stored.
 */
package app.admin;

import javax.swing.table.TableCellEditor;
import javax.swing.table.TableModel;

/**
 * Adds nothing to CurrencyTableView; every cell uses the inherited editor.
 */
final class PlainEditorTable extends CurrencyTableView {

    private static final long serialVersionUID = -2870083333731336336L;

    PlainEditorTable(SessionContext sessionContext, TableModel tablemodel) {
        super(tablemodel);
    }

    @Override
    public final TableCellEditor getCellEditor(int row, int col) {
        // No row or column is special-cased here.
        return super.getCellEditor(row, col);
    }
}
