/*
 * Refreshes the enabled state of the panel's action buttons from the current selection and row
 * count.
 */
package app.admin;

final class ButtonStateUpdater
        implements Runnable {

    private SelectionUpdateListener selectionListener;


    ButtonStateUpdater(SelectionUpdateListener selectionListener) {
        this.selectionListener = selectionListener;
    }

    public final void run() {
        // The select button exists only when the panel was built to show it.
        if (selectionListener.owner.selectAccountsButton != null) {
            //enable buttons as appropriate
            if (selectionListener.owner.multiSelect) {
                // In multi-select mode any selected row is enough, since a selected client brings
                // along its accounts.
                selectionListener.owner.selectAccountsButton
                        .setEnabled(selectionListener.owner.resultsTable.getSelectedRowCount() > 0);
            } else {
                // In single-select mode the selected row must be an account node. A client row
                // keeps the button disabled.
                selectionListener.owner.selectAccountsButton.setEnabled(selectionListener.owner.isAccountRowSelected());
            }
        }
        //enable expand/collapse buttons if table is not empty
        selectionListener.owner.expandAllButton.setEnabled(selectionListener.owner.resultsTable.getRowCount() > 0);
        selectionListener.owner.collapseAllButton.setEnabled(selectionListener.owner.resultsTable.getRowCount() > 0);
    }
}
