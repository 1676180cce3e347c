/*
 * Modal dialog that asks for a name made of upper-case letters, digits and underscores. showDialog
 * builds the content and wires the caller's listener to both Enter in the field and the OK button,
 * while Cancel only disposes the dialog. The caller then reads the typed text through getName.
 * showDialog must run before getName or focusNameField, because the field is created there. It
 * packs the dialog but does not make it visible.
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

public final class NameInputDialog extends JDialog
{
	private static final long serialVersionUID = 1L;

	private final Frame owner;
	private JTextField nameField;

	public NameInputDialog(final Frame owner)
	{
		super(owner,true);
		this.owner = owner;
	}

	public final void showDialog(final ActionListener listener)
	{
		JPanel panel = new JPanel();
		final RestrictedTextDocument doc = new RestrictedTextDocument(50,false,CharacterFilter.UPPER);
		doc.setAllowedChars("ABCDEFGHIJKLMNOPQRSTUVWXYZ0123456789_");
		this.nameField = new JTextField(doc,"",25);
		JButton okButton = new JButton("OK");
		JButton cancelButton = new JButton("Cancel");

		this.nameField.addActionListener(listener);
		okButton.addActionListener(listener);
		cancelButton.addActionListener(new DialogCancelListener(NameInputDialog.this));

		this.nameField.setPreferredSize(new Dimension(250,25));
		// Clears the field, so it starts empty each time showDialog builds the content.
		this.nameField.setText(null);

		panel.setLayout(new GridBagLayout());

		// The label column keeps its natural width (weight 0), while the field column takes all
		// extra horizontal space (weight 1.0, HORIZONTAL fill).
		panel.add(new JLabel("<html><b>Name </b></html>"),new GridBagConstraints(0,0,1,1,0.0,0.0,GridBagConstraints.WEST,GridBagConstraints.NONE,new Insets(
				5,5,0,5),0,0));
		panel.add(this.nameField,new GridBagConstraints(1,0,1,1,1.0,0.0,GridBagConstraints.WEST,GridBagConstraints.HORIZONTAL,new Insets(5,5,0,5),0,0));

		JPanel buttonsPanel = new JPanel(new GridLayout(1,0,5,5));
		buttonsPanel.add(okButton);
		buttonsPanel.add(cancelButton);
		JPanel buttonsPanelFlow = new JPanel(new FlowLayout(FlowLayout.RIGHT));
		buttonsPanelFlow.add(buttonsPanel);

		this.setLayout(new BorderLayout());
		this.add(panel,BorderLayout.CENTER);
		this.add(buttonsPanelFlow,BorderLayout.SOUTH);

		this.setLocationRelativeTo(owner);
		this.pack();
		this.focusNameField();
	}

	/**
	 * Overrides Component.getName to return the typed text, so the dialog's component name is
	 * whatever the user has entered.
	 */
	@Override
	public final String getName()
	{
		return this.nameField.getText();
	}

	public final void focusNameField()
	{
		this.nameField.requestFocusInWindow();
		this.nameField.selectAll();
	}
}
