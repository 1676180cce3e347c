/*
 * Handles changes to the account-type combo box. When the selection changes, the combo first
 * reports the deselected item, which is stored in lastAccountType, and then the newly selected
 * one. The filter is refreshed only if the controller allows it. Otherwise the stored item is
 * selected again.
 */
package app.admin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

final class AccountTypeItemListener
        implements ItemListener {

    private AccountTypeMatcherEditor editor;


    AccountTypeItemListener(AccountTypeMatcherEditor editor, AccountSearchPanel owner) {
        this.editor = editor;
    }


    public final void itemStateChanged(ItemEvent e) {
        // Events caused by the panel's own programmatic changes arrive while listening is false
        // and are ignored.
        if (editor.owner.listening) {
            if (e.getStateChange() == ItemEvent.SELECTED) {
                if (editor.owner.controller.canChangeAccountType(editor.owner)) {
                    editor.refreshMatcher();
                } else {
                    // Listening is turned off while the previous type is restored, so that the
                    // restore does not re-enter this handler.
                    editor.owner.listening = false;
                    editor.owner.accountTypeCombo.setSelectedItem(editor.owner.lastAccountType);
                    editor.owner.listening = true;
                }
            } else {
                editor.owner.lastAccountType = e.getItem();
            }
        }
    }
}
