/*
 * Modal dialog that asks for the name of a new connection object. build must run before getName or
 * focusName, since the text field is created there. The caller's listener fires from both the OK
 * button and Enter in the field and reads the entered text through getName, while Cancel just
 * disposes the dialog.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.GridLayout;
import java.awt.Insets;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class NewConnectionDialog extends JDialog
{
	private static final long serialVersionUID = 2117470616322132571L;
	private final Frame owner;
	private JTextField nameField;

	public NewConnectionDialog(Frame owner)
	{
		super(owner, true);
		this.owner = owner;
	}

	public final void build(ActionListener okListener, String existingName)
	{
		JPanel mainPanel = new JPanel();

		// The allowed character set is uppercase letters, digits and underscore.
		RestrictedTextDocument nameDoc = new RestrictedTextDocument(50, false, CharacterFilter.UPPER);
		nameDoc.setAllowedChars("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_");
		nameField = new JTextField(nameDoc, "", 25);

		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");

		nameField.addActionListener(okListener);
		okButton.addActionListener(okListener);
		cancelButton.addActionListener(new CancelListener(this));

		nameField.setPreferredSize(new Dimension(250, 25));
		// The field starts empty on every build.
		nameField.setText(null);

		mainPanel.setLayout(new GridBagLayout());
		mainPanel.add(new JLabel("<html><b>Name </b></html>"),
				new GridBagConstraints(0, 0, 1, 1, 0.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.NONE,
						new Insets(5, 5, 0, 5), 0, 0));
		mainPanel.add(nameField,
				new GridBagConstraints(1, 0, 1, 1, 1.0, 0.0, GridBagConstraints.WEST, GridBagConstraints.HORIZONTAL,
						new Insets(5, 5, 0, 5), 0, 0));

		JPanel buttonPanel = new JPanel(new GridLayout(1, 0, 5, 5));
		buttonPanel.add(okButton);
		buttonPanel.add(cancelButton);
		JPanel southPanel = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		southPanel.add(buttonPanel);
		
		setLayout(new BorderLayout());
		add(mainPanel, BorderLayout.CENTER);
		add(southPanel, BorderLayout.SOUTH);

		setTitle("New Connection Object");
		this.setLocationRelativeTo(owner);
		this.pack();
		
		focusName();
	}
	
	/**
	 * Overrides Component.getName to return the typed name rather than the component name; it
	 * throws NullPointerException before build.
	 */
	@Override
	public final String getName()
	{
		return nameField.getText();
	}
	
	public final void focusName()
	{
		// give nameField the focus
		nameField.requestFocusInWindow();
		// Selecting all the text lets the user overwrite it by typing.
		nameField.selectAll();
	}
}
