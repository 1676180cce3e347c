package app.admin;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Wrapper around javax.swing.JOptionPane class which displays an information
 * message.
 *
 */
public final class InfoDialog extends JOptionPane {
  private static final long serialVersionUID = 1L;

  // ---------------- Instance Fields ------------------

  private final Component component;
  private final String title;
  private Window window;

  /**
   * Creates an information dialog.
   *
   * @param component component related to this message
   * @param title dialog title
   * @param message dialog message
   */
  public InfoDialog(Component component, String title, String message) {
    // Message and icon are fixed here; the title and parent are applied only when the dialog is
    // shown.
    super(message, JOptionPane.INFORMATION_MESSAGE);
    // TODO: Fine-tune the dialog size.
    this.setSize(360, 110);
    this.component = component;
    // Only a Window parent is refocused after closing; for other components the window stays null.
    if (component instanceof Window) {
      window = (Window) component;
    }
    this.title = title;
  }

  /**
   * Show the message dialog.
   */
  @Override
  public final void show() {
    JDialog dialog;

    // createDialog returns a modal dialog, so setVisible blocks until the user closes it.
    dialog = this.createDialog(component, title);
    dialog.setVisible(true);
    // Brings the owner back to the front once the modal dialog has closed.
    DictionaryUtils.bringToFront(window);
  }
}
