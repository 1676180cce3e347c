/*
 * Ends the admin tool with exit code 0 whenever the action it listens to fires.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** handle system exit. */
final class ExitActionListener implements ActionListener {
    @Override
    public void actionPerformed(final ActionEvent ae) {
        AdminTool.exit(0);
    }
}
