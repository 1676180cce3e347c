package app.admin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class OwnerItemListener implements ItemListener {

    private ClientsPanel owner;

    OwnerItemListener(ClientsPanel owner) {
        this.owner = owner;
    }

    @Override
    public final void itemStateChanged(ItemEvent e) {
        // Any item change marks the clearing keys dirty, with no check of the owner's flags.
        owner.accountKeysDirty = true;
    }

}
