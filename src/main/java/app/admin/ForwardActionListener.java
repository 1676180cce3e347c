/*
 * Opens the admin tool's help at AdminTool.helpUrl whenever the action it listens to fires.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/** Opens web help file. */
final class ForwardActionListener implements ActionListener {
    @Override
    public void actionPerformed(final ActionEvent ae) {
        AdminTool.showHelp(AdminTool.helpUrl);
    }
}
