/*
 * Copies the error dialog's message, a blank line, and its details to the system clipboard when
 * the button is pressed.
 */
package app.admin;

import java.awt.Toolkit;
import java.awt.datatransfer.Clipboard;
import java.awt.datatransfer.StringSelection;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

final class CopyToClipboardListener implements ActionListener {

	private ErrorDialog dialog;

	CopyToClipboardListener(ErrorDialog dialog) {
		super();
		this.dialog = dialog;
	}

	@Override
	public final void actionPerformed(ActionEvent event) {

		String text = dialog.messageArea.getText() + "\n\n" + dialog.detailsArea.getText();
        StringSelection selection = new StringSelection(text);

        Clipboard system = Toolkit.getDefaultToolkit().getSystemClipboard();
        // The selection also acts as clipboard owner.
        system.setContents(selection, selection);
	}

}
