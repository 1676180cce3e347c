/*
 * Sends each panel button press, and Enter in the search field, to the matching panel operation.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class SearchActionListener
        implements ActionListener {

    private AccountSearchPanel owner;


    SearchActionListener(AccountSearchPanel owner) {
        this.owner = owner;
    }


    public final void actionPerformed(ActionEvent e) {
        Object src = e.getSource();

        if (src == owner.clearButton) {
            // Clearing needs the controller's consent, the same as searching.
            if (owner.controller.canProceed(owner)) {
                owner.searchField.setText(null);

                // reset account type filter and show all accounts
                owner.accountTypeCheckBox.setSelected(false);
                owner.clearResults();
            }
        } else if (src == owner.searchButton) {
            if (owner.controller.canProceed(owner)) {
                // Passing true shows the results-limited warning, because the user asked for this
                // search.
                owner.search(true);

            }
        } else if (owner.selectAccountsButton != null && src == owner.selectAccountsButton) {
            owner.applySelection();
        } else if (src == owner.searchField) {
            // Enter in the field goes through doClick, so it is gated by canProceed just like the
            // button.
            owner.searchButton.doClick();
        } else if (src == owner.expandAllButton) {
            owner.expandAll();
        } else if (src == owner.collapseAllButton) {
            owner.collapseAll();
        }
    }
}
