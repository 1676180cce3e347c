package app.admin;

import java.awt.Component;

import javax.swing.JDialog;
import javax.swing.JOptionPane;

/**
 * Wrapper around javax.swing.JOptionPane class.
 *
 */
public abstract class BaseMessageDialog extends JOptionPane {

  // ---------------- Instance Fields ------------------

  protected Component parent;
  protected String title;
  private final boolean modal;
  private JDialog dialog;

  /**
   * Creates a new dialog.
   * 
   * @param message the message for the dialog
   * @param messageType not used; the dialog always shows a warning
   * @param option The kind of option to be used
   * @param modal true to create modal dialog, false otherwise
   */
  public BaseMessageDialog(final String message, final int messageType,
	  final int option, final boolean modal)
  {
    // The icon is always WARNING_MESSAGE, whatever messageType is passed.
    super(message, JOptionPane.WARNING_MESSAGE, option);
    this.modal = modal;
  }

  /**
   * Show the message dialog.
   */
  @Override
  public void show() {
    final Component frame;

    // With no parent, the shared root frame supplies the text direction.
    frame = parent != null ? parent : getRootFrame();
    setComponentOrientation(frame.getComponentOrientation());
    // The dialog itself is still created with the possibly null parent.
    dialog = createDialog(parent, title);
    dialog.setModal(modal);
    // Packing after setModal sizes the dialog to its content.
    dialog.pack();
    dialog.setVisible(true);
  }
}
