package app.admin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

/**
 * sets the dirty flag on the account when a field changes
 */
final class DirtyTrackingListener implements ItemListener, DocumentListener {

    private ClientsPanel owner;

    DirtyTrackingListener(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        // Document edits are ignored while clientFieldsChanged is set, so only unflagged edits
        // mark the account dirty.
        if (!owner.clientFieldsChanged)
            owner.accountDirty = true;
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        if (!owner.clientFieldsChanged)
            owner.accountDirty = true;
    }

    @Override
    public final void changedUpdate(DocumentEvent e) {
        if (!owner.clientFieldsChanged)
            owner.accountDirty = true;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // Unlike document edits, item changes mark the account dirty without checking
        // clientFieldsChanged.
        owner.accountDirty = true;
    }

}
