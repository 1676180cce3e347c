/*
 * Routes button commands from the clients panel to the panel's client, account and clearing-key
 * operations, choosing the branch by the event's action command string. It reads and writes the
 * owner panel's state directly: the clientDirty and accountDirty flags, the current client and
 * account, and the client tree. New-client and new-account commands first ask whether to keep
 * unsaved edits when the matching dirty flag is set. Save and delete commands ask for confirmation
 * through an OptionDialog and act only when the choice is 0. A command that matches no branch does
 * nothing.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.account.ClientAcc;
import com.obvevex.ostp.clientserver.client.Client;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JOptionPane;

final class ActionCommandHandler implements ActionListener {

    private ClientsPanel owner;

    ActionCommandHandler(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(ActionEvent evt) {
        // A dirty client is tested before the plain CLIENT_NEW branch below, so the keep-changes
        // prompt appears only when there are unsaved client edits.
        if (owner.clientDirty && evt.getActionCommand().equals("CLIENT_NEW")) {
            int confirm = ClientsPanel.confirmClientChange();
            // Choice 0 saves the pending edits only if validation passes; if it fails, nothing is
            // saved and the tree is left as it is.
            if (confirm == 0) {
                if (owner.validateClient()) {
                    owner.saveClient2(false);
                    owner.collapseTree();
                }
            } else if (confirm == 1) {
                // Choice 1 discards the edits by replacing the panel's client with a fresh Client
                // and showing it next to a fresh, empty account; the tree is not collapsed on this
                // path.
                owner.client = new Client();
                owner.showClient(owner.client);
                owner.showAccount(new ClientAcc());
            } else {
                Checks.noop();
            }
        } else if (evt.getActionCommand().equals("CLIENT_NEW")) {
            owner.collapseTree();
        } else if (evt.getActionCommand().equals("ACCOUNT_NEW") && owner.accountDirty) {
            // Choice 0 clears accountDirty only when both validation and save succeed, and
            // otherwise returns without showing a new account. Choices 2 and -1 also return. Any
            // other choice, such as 1, discards the edits and falls through to show a blank
            // account.
            int confirm = ClientsPanel.confirmAccountChange();
            if (confirm == 0) {
                if (owner.validateAccount() && owner.saveAccount(false)) {
                    owner.accountDirty = false;
                } else
                    return;
            } else if (confirm == 2 || confirm == -1)
                return;
            owner.showAccount(new ClientAcc());
        } else if (evt.getActionCommand().equals("ACCOUNT_NEW")) {
            // A null client or a negative id means no stored client is selected, so an account
            // cannot be attached to it yet.
            if (owner.client == null || owner.client.getClientId() < 0) {
                DictionaryUtils.showMessage(AdminTool.getInstance(), "Please select a client before creating an account", "Error", JOptionPane.ERROR_MESSAGE);
            } else
                owner.showAccount(new ClientAcc());
        } else if (evt.getActionCommand().equals("CLIENT_SAVE")) {
            if (owner.validateClient()) {
                // An id of -1 leaves the institution out of the prompt, because the client has not
                // been stored yet.
                OptionDialog d = new OptionDialog(AdminTool.getInstance(), "Save Client Changes",
                        "Are you sure you wish to save client " + (owner.client.getClientId() == -1 ? "" : owner.client.getInstitution()) + "?",
                        JOptionPane.OK_OPTION);
                int confirm = d.promptChoice();
                if (confirm == 0)
                    owner.saveClient2(true);
            }
        } else if (evt.getActionCommand().equals("ACCOUNT_SAVE")) {
            if (owner.validateAccount()) {
                OptionDialog d = new OptionDialog(AdminTool.getInstance(), "Save Account Changes", "Are you sure you wish to save account " + (owner.account.getClientAccId() == -1 ? "" : owner.account.getBtrieveAccount()) + "?",
                        JOptionPane.OK_OPTION);
                int confirm = d.promptChoice();
                if (confirm == 0) {
                    owner.saveAccount(true);
                }
            }
        } else if (evt.getActionCommand().equals("CLIENT_DELETE")) {
            // An id of -1 means the panel holds a client that was never stored, so there is
            // nothing on the server to delete.
            if (owner.client.getClientId() == -1) {
                InfoDialog id = new InfoDialog(AdminTool.getInstance(), "Delete Client", "No client to delete !");
                id.show();
                return;
            }
            OptionDialog d = new OptionDialog(AdminTool.getInstance(), "Delete Client", "Are you sure you wish to delete client " + owner.client.getInstitution() + " ?",
                    JOptionPane.OK_OPTION);
            int confirm = d.promptChoice();
            if (confirm == 0) {
                owner.deleteClient(owner.client);
            }
        } else if (evt.getActionCommand().equals("ACCOUNT_DELETE")) {
            // Same guard as for clients: an account id of -1 has no stored account to delete.
            if (owner.account.getClientAccId() == -1) {
                InfoDialog id = new InfoDialog(AdminTool.getInstance(), "Delete Account", "No account to delete !");
                id.show();
                return;
            }
            OptionDialog d = new OptionDialog(AdminTool.getInstance(), "Delete Account", "Are you sure you wish to delete account " + owner.account.getBtrieveAccount() + " ?",
                    JOptionPane.OK_OPTION);
            int confirm = d.promptChoice();
            if (confirm == 0)
                owner.deleteAccount(owner.account);
        } else if (evt.getActionCommand().equals("CLEARING_KEYS_EXPORT")) {
            // Any exception from the export is logged and shown in an error dialog instead of
            // escaping the event handler. The message names the current account.
            try {
                owner.exportAccountClearingKeys();
            } catch (Exception e) {
                var error = "Failed to export Clearing keys for Account \"" + owner.account.toString() + "\" :Invalid export directory " + e.getMessage();
                owner.logger.error(error);
                JOptionPane.showMessageDialog(owner.getParent(), error
                        , "Error Export Clearing Keys", JOptionPane.ERROR_MESSAGE);
            }
        } else if (evt.getActionCommand().equals("CLEARING_KEYS_IMPORT")) {
            owner.importClearingKeys();
        }
    }

}
