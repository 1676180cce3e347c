package app.admin;

import java.awt.Component;

import javax.swing.DefaultCellEditor;
import javax.swing.JTextField;

/**
 * Starts editing the trader name cell and selects its text. This is a runnable so that it can be invoked later.
 */
final class TraderNameEditTask implements Runnable {
    private TraderEditorPanel tab;

    TraderNameEditTask(TraderEditorPanel tab) {
        super();
        this.tab = tab;
    }

    @Override
    public final void run() {
        // editCellAt returns false when the cell is not editable or editing is refused, so the
        // focus and selection steps only run once an editor exists.
        if(tab.personalDetailsTable.editCellAt(0, 1)) {
        	// The cast assumes the name column uses a DefaultCellEditor wrapping a JTextField; any
        	// other editor throws ClassCastException here.
        	Component component = ((DefaultCellEditor)tab.personalDetailsTable.getCellEditor()).getComponent();
        	component.requestFocusInWindow();
        	((JTextField)component).selectAll();
            tab.personalDetailsTable.setRowSelectionInterval(0, 0);
            tab.personalDetailsTable.setColumnSelectionInterval(1, 1);
        } else {
            tab.logger.info("editTraderName() could not edit the trader cell");
        }
    }

}
