package app.admin;

import java.awt.Component;
import java.awt.Window;

import javax.swing.JOptionPane;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Wrapper around javax.swing.JOptionPane class.
 *
 */
public final class ModalMessageDialog extends BaseMessageDialog {
  private static final long serialVersionUID = 4599083379592427818L;

  private Window ownerWindow;

  /**
   * Creates a warning dialog with OK and Cancel options.
   *
   * @param parent parent component for this message
   * @param title warning title
   * @param message warning message
   */
  public ModalMessageDialog(
	  final Component parent, 
	  final String title, 
	  final String message) 
  {
    // Defaults to an OK/Cancel warning.
    this(parent, title, message, JOptionPane.OK_CANCEL_OPTION, true);
  }

  /**
   * Creates a new dialog.
   *
   * @param parent parent component for this message
   * @param title warning title
   * @param message warning message
   * @param option The kind of option to be used
   * @param modal not used; the dialog is always modal
   */
  public ModalMessageDialog(
	  final Component parent, 
	  final String title,
	  final String message,
	  final int option, 
	  final boolean modal) 
  {
    // Passes true for modal, so show() blocks until the dialog is dismissed.
    super(message, JOptionPane.WARNING_MESSAGE, option, true);
    setSize(360, 110);
    super.parent = parent;
    super.title = title;
    // Only a Window parent is recorded to be brought forward afterwards.
    if (parent instanceof Window) {
      ownerWindow = (Window) parent;
    }
  }

  /**
   * Shows a warning.
   *
   * @param parent parent component for this message
   * @param title warning title
   * @param message warning message
   */
  public static void showMessage(
	  final Component parent, 
	  final String title,
	  final String message) 
  {
    // Static shortcut that uses JOptionPane directly and never builds an instance.
    showMessageDialog(parent, message, title, JOptionPane.WARNING_MESSAGE);
    if (parent instanceof Window) {
      DictionaryUtils.bringToFront((Window) parent);
    }
  }

  /**
   * Shows the message dialog.
   */
  @Override
  public final void show() {
    // Returns only after the modal dialog closes, so the owner is raised after dismissal.
    super.show();
    DictionaryUtils.bringToFront(ownerWindow);
  }
}
