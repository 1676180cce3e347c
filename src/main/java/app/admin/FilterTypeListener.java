package app.admin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class FilterTypeListener
        implements ItemListener {

    private AccountSearchPanel owner;


    FilterTypeListener(AccountSearchPanel owner) {
        this.owner = owner;
    }


    /**
     * Events are handled only while listening is true. If the controller refuses the change,
     * the check box is set back to its previous state with events off, so the reverting change
     * does not recurse.
     */
    public final void itemStateChanged(ItemEvent e) {
        if (owner.listening) {
            if (owner.controller.canChangeAccountType(owner)) {
                owner.accountTypeCombo.setEnabled(e.getStateChange() == ItemEvent.SELECTED);
                owner.matcherEditor.refreshMatcher();
            } else {
                owner.listening = false;
                owner.accountTypeCheckBox.setSelected(e.getStateChange() != ItemEvent.SELECTED);
                owner.listening = true;
            }
        }
    }
}
