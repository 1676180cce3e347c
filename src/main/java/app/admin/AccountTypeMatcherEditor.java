/*
 * Connects the account-type check box and combo to the results FilterList.
 */
package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;
import ca.odell.glazedlists.matchers.Matcher;

final class AccountTypeMatcherEditor
        extends AbstractMatcherEditor {


    /**
     * Shared with AccountTypeItemListener, which reaches the panel's controls and flags through
     * this field.
     */
    final AccountSearchPanel owner;
    private final AccountTypeMatcher matcher;


    public AccountTypeMatcherEditor(AccountSearchPanel owner) {
        this.owner = owner;
        this.matcher = new AccountTypeMatcher(owner);

        // The combo must already exist when the editor is built, since the listener is attached
        // here.
        owner.accountTypeCombo.addItemListener(new AccountTypeItemListener(this, owner));
    }


    public final void refreshMatcher() {
        // The unchecked state shows every row whatever the combo holds.
        if (owner.accountTypeCheckBox.isSelected()) {
            fireChanged(matcher);
        } else {
            fireMatchAll();  //show unfiltered by account type
        }
        // Client and account counts change with the filter, so the status summary is rebuilt.
        owner.updateStatus();
    }


    public final void showAll() {
        fireMatchAll();
    }
}
