package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Marks the client dirty when the user picks another qualifier; not while the client is being
 * shown.
 */
final class ReloadListener implements ActionListener {

    private ClientsPanel owner;

    ReloadListener(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void actionPerformed(final ActionEvent e) {
        if (!owner.settingFields)
            owner.clientDirty = true;
    }
}
