/*
 * Decides which tree rows pass the account-type filter. An account row passes when its type id
 * equals the id of the type currently selected in the combo. A client row passes when at least one
 * of its child accounts passes.
 */
package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.account.ClientAccType;
import com.obvevex.ostp.swing.tree.ClientNode;
import com.obvevex.ostp.swing.tree.TreeItem;

final class AccountTypeMatcher
        implements Matcher {

    private AccountSearchPanel owner;


    AccountTypeMatcher(AccountSearchPanel owner) {
        this.owner = owner;
    }


    public final boolean matches(Object item) {
        return matchesNode((TreeItem) item);
    }


    private boolean matchesNode(TreeItem node) {
        // The type is read from the combo on every call, so refiring this same matcher picks up a
        // new combo choice.
        ClientAccType accType = (ClientAccType) owner.accountTypeCombo.getSelectedItem();
        // Example: with type id 3 selected, a client whose accounts have types 1 and 3 is kept
        // because of its second account. A type-1 account row on its own is dropped.
        if (node instanceof ClientNode) {
            for (TreeItem accountNode : node.getChildren()) {
                if (matchesNode(accountNode)) {
                    return true;
                }
            }
            return false;
        } else {
            ClientAcc account = (ClientAcc) node.getUserObject();
            if (account.getClientAccTypeId() == accType.getClientAccTypeId()) {
                return true;
            }
            return false;
        }
    }
}
