/*
 * Shows a cell's text in a modal read-only dialog instead of editing it in place. The dialog
 * blocks until its OK button, through DialogCloseListener2, disposes it. The method then returns
 * null and gives the table no component to place.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Dimension;
import java.awt.FlowLayout;
import java.awt.Frame;

import javax.swing.DefaultCellEditor;
import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;

/**
 * A table cell editor that pops up a text dialog for easier viewing.
 *
 */
public final class TextDialogCellEditor extends DefaultCellEditor {
    private static final long serialVersionUID = 1L;
    private final Frame owner;
    private final String title;

    public TextDialogCellEditor(Frame owner, String title) {
        super(new JTextField());
        this.owner = owner;
        this.title = title;
        ((JTextField) this.getComponent()).setEditable(false);
    }

    @Override
	public final Component getTableCellEditorComponent(JTable table,
			Object obj, boolean isSelected, int row, int column) {
    	// Null values and values whose text is empty open no dialog.
    	if (obj == null || obj.toString() == null || obj.toString().length() <= 0) {
    	    return null;
    	}

        JTextArea textArea = new JTextArea(obj.toString());
        textArea.setEditable(false);
        // Word wrapping keeps long text within the 600-by-400 window, so only vertical scrolling
        // is needed.
        textArea.setLineWrap(true);
        textArea.setWrapStyleWord(true);

        JButton button = new JButton("OK");
        JPanel buttonPanel = new JPanel(new FlowLayout(FlowLayout.CENTER));
        buttonPanel.add(button);

        // Because the dialog is modal, setVisible(true) below does not return until the dialog is
        // disposed.
        JDialog textDialog = new JDialog(owner, true);
        button.addActionListener(new DialogCloseListener2(this, textDialog));

        textDialog.setTitle(title);
        textDialog.setLayout(new BorderLayout());
        textDialog.add(new JScrollPane(textArea), BorderLayout.CENTER);
        textDialog.add(buttonPanel, BorderLayout.SOUTH);

        textDialog.setPreferredSize(new Dimension(600, 400));
        textDialog.pack();

        // Centres on the editor's read-only text field.
        textDialog.setLocationRelativeTo(getComponent());
        textDialog.setVisible(true);

    	return null;
    }
}
