/*
 * Closes its dialog on any action by disposing it; createDialog attaches it to the Cancel button.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class CloseDialogAction implements ActionListener{
    private JDialog dialog;
    CloseDialogAction(JDialog dialog) {
        this.dialog = dialog;
    }
    @Override
    public final void actionPerformed(ActionEvent event) {
        this.dialog.dispose();
    }
}
