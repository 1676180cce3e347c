/*
 * Closes and releases the dialog passed in when the button it listens to is pressed.
 */
package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JDialog;

final class DialogCloseListener2 implements ActionListener {
    private JDialog dialog;

    DialogCloseListener2(TextDialogCellEditor cellEditor, JDialog dialog) {
        this.dialog = dialog;
    }

    @Override
	public final void actionPerformed(ActionEvent e) {
        dialog.dispose();
    }
}
