/*
 * Enables Expand All and Collapse All whenever the results table holds rows and disables them when
 * it is empty.
 */
package app.admin;

import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

final class ResultsChangeListener
        implements TableModelListener {

    private AccountSearchPanel owner;


    ResultsChangeListener(AccountSearchPanel owner) {
        this.owner = owner;
    }


    /**
     * This runs on every model event, including filtering and expand or collapse, so the buttons
     * follow the visible row count.
     */
    public final void tableChanged(TableModelEvent e) {
        owner.expandAllButton.setEnabled(owner.resultsTable.getRowCount() > 0);
        owner.collapseAllButton.setEnabled(owner.resultsTable.getRowCount() > 0);
    }
}
