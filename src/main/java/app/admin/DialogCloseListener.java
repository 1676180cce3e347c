package app.admin;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

/**
 * Action listener that closes the dialog when an action is performed.
 * @see ErrorDialog
 */
final class DialogCloseListener implements ActionListener {
  /** Dialog that gets closed. */
  private ErrorDialog window;

  /**
   * Constructor.
   *
   * @param errorDialog the dialog that gets closed
   */
  DialogCloseListener(final ErrorDialog errorDialog) {
    this.window = errorDialog;
  }

  @Override
  public void actionPerformed(final ActionEvent e) {
    // Hiding before disposing takes the dialog off screen first; dispose then releases its native
    // resources, so the dialog should not be reused after this.
    window.setVisible(false);
    window.dispose();
  }
}
