/*
 * Marks the panel's client as having unsaved edits whenever a watched text document changes,
 * unless the panel is filling its own fields at that moment.
 */
package app.admin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

import javax.swing.event.DocumentEvent;
import javax.swing.event.DocumentListener;

final class DirtyFlagListener implements ItemListener, DocumentListener {

    private ClientsPanel owner;

    DirtyFlagListener(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void insertUpdate(DocumentEvent e) {
        // Edits made while settingFields is set leave the client clean.
        if (!owner.settingFields)
            owner.clientDirty = true;
    }

    @Override
    public final void removeUpdate(DocumentEvent e) {
        if (!owner.settingFields)
            owner.clientDirty = true;
    }

    /**
     * changedUpdate reports attribute changes rather than text changes, and it is treated the same
     * way as an insert or a removal.
     */
    @Override
    public final void changedUpdate(DocumentEvent e) {
        if (!owner.settingFields)
            owner.clientDirty = true;
    }

    /**
     * Item changes never touch the client dirty flag.
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
    }

}
