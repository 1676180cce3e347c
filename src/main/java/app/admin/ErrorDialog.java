package app.admin;

import java.awt.Container;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.Window;
import java.io.PrintWriter;
import java.io.StringWriter;

import javax.swing.Icon;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTextArea;
import javax.swing.ScrollPaneConstants;
import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

public class ErrorDialog extends JDialog {

	/*
	 * Fields
	 */
	private static final long serialVersionUID = 1L;

	private static final Icon errorIcon = UIManager.getIcon("OptionPane.errorIcon");

	JTextArea messageArea;
	JTextArea detailsArea;

	private JButton detailsButton;
	private JButton clipboardButton;
	JScrollPane detailsScroll;

	private ErrorDialog(Frame parent) {

		super(parent, true);

		initLayout();
	}

	private ErrorDialog(Dialog parent) {

		super(parent, true);

		initLayout();
	}

	/**
	 * Builds the error dialog layout.
	 */
	private void initLayout() {
		GridBagLayout gbl = new GridBagLayout();
		getContentPane().setLayout(gbl);

		GridBagConstraints gbc = new GridBagConstraints();

		gbc.anchor = GridBagConstraints.CENTER;
		gbc.fill = GridBagConstraints.NONE;
		gbc.gridheight = 1;
		// Insets around the error icon that separate it from the message area and dialog edges.
		gbc.insets = new Insets(22, 12, 11, 17);
		getContentPane().add(new JLabel(errorIcon), gbc);

		// Create message area
		messageArea = new JTextArea();
		DictionaryUtils.styleAsLabel(messageArea);

		gbc.anchor = GridBagConstraints.NORTH;
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridheight = 1;
		gbc.gridwidth = 2;
		gbc.gridx = 1;
		gbc.weightx = 1;
		gbc.insets = new Insets(12, 0, 0, 11);
		getContentPane().add(messageArea, gbc);

		// Create panel containing buttons
		JPanel buttonPane = new JPanel(new GridLayout(1, 0, 5, 0));
		JButton closeButton = new JButton("Ok");
		buttonPane.add(closeButton);
		clipboardButton = new JButton("Clipboard");
		clipboardButton.setToolTipText("Copy to Clipboard");
		buttonPane.add(clipboardButton);
		detailsButton = new JButton("Details >>");
		buttonPane.add(detailsButton);

		gbc.fill = GridBagConstraints.NONE;
		gbc.gridx = 1;
		gbc.gridy = 1;
		gbc.gridwidth = 1;
		gbc.weightx = 1;
		// A tiny vertical weight puts almost all extra height into the details area at row 2.
		gbc.weighty = 0.0001;
		gbc.anchor = GridBagConstraints.NORTHEAST;
		gbc.insets = new Insets(12, 0, 11, 5);
		getContentPane().add(buttonPane, gbc);

		// Create detail text area
		detailsArea = new JTextArea(7, 60);
		detailsScroll = new JScrollPane(detailsArea);
		detailsScroll.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_ALWAYS);

		detailsArea.setEditable(false);

		// Add components
		gbc.fill = GridBagConstraints.BOTH;
		gbc.gridwidth = 5;
		gbc.gridx = 0;
		gbc.gridy = 2;
		gbc.weighty = 1;

		gbc.insets = new Insets(0, 10, 10, 10);

		getContentPane().add(detailsScroll, gbc);

		Dimension preferredSize = detailsScroll.getPreferredSize();
		// The zero-height filler keeps the dialog as wide as the details area plus 15 px even
		// while details are hidden.
		Dimension dimension = new Dimension(preferredSize.width + 15, 0);

		// Add filler
		Container filler = new Container();
		filler.setMinimumSize(dimension);
		filler.setPreferredSize(dimension);
		filler.setMaximumSize(dimension);

		gbc.gridy = 3;
		gbc.weighty = 0;
		gbc.insets = new Insets(0, 11, 0, 0);
		getContentPane().add(filler, gbc);

		// Add listeners
		closeButton.addActionListener(new DialogCloseListener(this));
		detailsButton.addActionListener(new DetailsToggleListener(this));
		clipboardButton.addActionListener(new CopyToClipboardListener(this));
	}

	/**
	 * Toggles the visible state of the details panel.
	 * 
	 * @param isVisible if we should display the details panel.
	 */
	final void setDetailsVisible(boolean isVisible) {

		if (isVisible) {

			// Move scrollbar to top
			detailsArea.setCaretPosition(0);
			detailsScroll.setVisible(true);
			detailsButton.setText("Details <<");

		} else {
			detailsScroll.setVisible(false);
			detailsButton.setText("Details >>");
		}
		// Repacking resizes the dialog to fit whether details are shown or hidden.
		pack();
	}

	public static void showError(Container parent, String title, String message, Throwable throwable) {

		ErrorDialog.showErrorDialog(WindowUtils.findWindow(parent), title, message, throwable);
	}

	/**
	 * Displays an error dialog with troubleshooting details.
	 * 
	 * @param parent owner window for the dialog
	 * @param title dialog title
	 * @param message user-facing error message
	 * @param throwable exception to display details for
	 */
	public static void showErrorDialog(Window parent, String title, String message, Throwable throwable) {

		StringWriter sw = new StringWriter();
		PrintWriter pw = new PrintWriter(sw);
		// The stack trace is rendered here, so a null throwable fails before any dialog is built.
		throwable.printStackTrace(pw);
		String details = sw.getBuffer().toString();

		ErrorInfo errorInfo = new ErrorInfo(title, message, details);

		// Construct the dialog with the proper parent in order for it to be modal
		Window owner = parent;
		ErrorDialog dialog;

		// A Dialog owner is used as such so the modal dialog stacks over it; any other owner is
		// cast to Frame.
		if (owner instanceof Dialog) {
			dialog = new ErrorDialog((Dialog)owner);

		} else {
			dialog = new ErrorDialog((Frame)owner);
		}

		ErrorDialog errorDialog = dialog;
		errorDialog.setTitle(errorInfo.getTitle());
		errorDialog.messageArea.setText(errorInfo.getMessage());

		// Check if we have a details string
		String detailString = errorInfo.getDetails();
		// details is always set from the trace above, so this fallback only applies if ErrorInfo
		// returns null; getThrowable always returns null, which leaves an empty string.
		if (detailString == null) {

			if (errorInfo.getThrowable() != null) {

				StringWriter stringWriter = new StringWriter();
				PrintWriter printWriter = new PrintWriter(stringWriter);
				errorInfo.getThrowable().printStackTrace(printWriter);
				detailString = stringWriter.toString();

			} else {
				detailString = "";
			}
		}

		// Check if a details string was returned
		if ((detailString != null) && (!detailString.equals(""))) {

			String errorDetail = detailString;
			errorDialog.detailsArea.setText(errorDetail);

			// Hide details panel
			errorDialog.setDetailsVisible(false);
			errorDialog.detailsButton.setVisible(true);

		} else {

			// Hide details panel
			errorDialog.setDetailsVisible(false);
			errorDialog.detailsButton.setVisible(false);
		}
		dialog.pack();
		dialog.setDefaultCloseOperation(JDialog.DISPOSE_ON_CLOSE);
		dialog.setLocationRelativeTo(owner);
		// The dialog is modal, so this call blocks until the user closes it; the owner is then
		// brought forward.
		dialog.setVisible(true);
		DictionaryUtils.bringToFront(owner);
	}

	/**
	 * Logs an error and then either shows a dialog, shows a message or does nothing more.
	 * 
	 * @param parent owner window
	 * @param title message title
	 * @param text user-facing message
	 * @param throwable exception to report
	 * @param errorMode 0 for dialog, 1 for message, any other value for log only
	 */
	public static void handleError(Window parent, String title, String text, Exception throwable, int errorMode) {

		Logger logger = LoggerFactory.getLogger(ErrorDialog.class);
		// Only the caller's text is encoded for HTML; the exception message is logged as is.
		String message = Sanitizer.encodeForHtml(text) + " : " + throwable.getLocalizedMessage();

		logger.error(message, throwable);

		switch (errorMode) {

			// Show dialog box
			case 0:
				ErrorDialog.showErrorDialog(parent, text, throwable.getMessage(), throwable);
				break;

			// Show message
			case 1:
				ModalMessageDialog.showMessage(parent, title, text + " : " + throwable.getMessage());
				break;

			// Do nothing
			default:
				break;
		}
	}

}
