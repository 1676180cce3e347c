package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Reload saves the account through the owner, passing true.
 */
final class ReloadListener implements ActionListener {

    private ClientsPanel owner;

    ReloadListener(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        owner.saveAccount(true);
    }
}
