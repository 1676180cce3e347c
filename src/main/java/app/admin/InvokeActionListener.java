package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Forwards the action to the Admin Tool. */
final class InvokeActionListener implements ActionListener {
    @Override
    public void actionPerformed(final ActionEvent ae) {
        // Delegates to the static action handler.
        AdminTool.showAbout();
    }
}
