package app.admin;

import javax.swing.JFrame;
import javax.swing.JOptionPane;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Wrapper around javax.swing.JOptionPane class which displays option dialogs
 * with a question icon.
 *
 */
public final class OptionDialog extends JOptionPane {

  // ---------------- Instance Fields ------------------

  private final JFrame frame;
  private final String title;
  private final String message;
  private final int messageType;
  private final String[] options;

  /**
   * Creates a dialog with yes and no options.
   *
   * @param frame the parent frame that this dialog hangs off
   * @param title dialog title
   * @param message dialog message
   */
  public OptionDialog(final JFrame frame, final String title,
	  final String message)
  {
    // Defaults to a plain yes/no choice.
    this(frame, title, message, JOptionPane.YES_NO_OPTION);
  }

  /**
   * Creates a dialog with the given kind of options.
   *
   * @param frame the parent frame that this dialog hangs off
   * @param title dialog title
   * @param message dialog message
   * @param messageType the option type passed to the dialog, e.g.
   *          YES_NO_OPTION
   */
  public OptionDialog(final JFrame frame, final String title,
	  final String message, final int messageType)
  {

    // TODO: Fine-tune the dialog size.
    setSize(360, 110);
    this.frame = frame;
    this.title = title;
    this.message = message;
    this.messageType = messageType;
    // A null options array makes JOptionPane build its buttons from the option type.
    options = null;
  }

  /**
   * Creates a dialog with custom options.
   *
   * @param frame the parent frame that this dialog hangs off
   * @param title dialog title
   * @param message dialog message
   * @param options the options the user can select form
   */
  public OptionDialog(final JFrame frame, final String title,
	  final String message, final String[] options)
  {

    // TODO: Fine-tune the dialog size.
    setSize(360, 110);
    this.frame = frame;
    this.title = title;
    this.message = message;
    // With -1 as the option type, JOptionPane shows the custom options array instead.
    messageType = -1;
    this.options = options;
    setWantsInput(true);
  }

  /**
   * Prompt the user for a choice.
   * 
   * @return the chosen index
   */
  public final int promptChoice() {
    int result;

    // Blocks until the user chooses; it returns the button index, or CLOSED_OPTION if the dialog
    // is closed.
    result =
	    showOptionDialog(frame, message, title, messageType,
		    QUESTION_MESSAGE, null, options, null);
    DictionaryUtils.bringToFront(frame);

    return result;
  }

  /**
   * Prompt the user for a choice, with the second option as the default.
   *
   * @param defaultIndex not used
   *
   * @return the chosen index
   */
  public final int promptChoiceWithDefault(int defaultIndex) {
    int result;

    // Preselects options[1], so this needs the custom-options constructor and at least two
    // options.
    result =
	    JOptionPane.showOptionDialog(frame, message, title, -1,
		    JOptionPane.QUESTION_MESSAGE, null, options,
		    this.options[1]);
    // Restores focus to the frame after the modal dialog closes.
    DictionaryUtils.bringToFront(frame);

    return result;
  }
}
