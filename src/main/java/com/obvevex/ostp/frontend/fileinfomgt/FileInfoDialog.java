/*
 * Modal dialog that collects a server-side path and a local content location for one file
 * operation, showing or hiding its rows according to the mode. The caller builds it and calls
 * setVisible(true), which blocks until the OK or Cancel handler disposes it, then reads
 * isConfirmed, getPathText, getContentText or isPathChanged. The Select button's
 * PathSelectListener writes its choice straight into contentField.
 */
package com.obvevex.ostp.frontend.fileinfomgt;

import app.admin.Checks;

import java.awt.BorderLayout;
import java.awt.GridBagConstraints;
import java.awt.GridBagLayout;
import java.awt.Insets;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JComponent;
import javax.swing.JDialog;
import javax.swing.JLabel;
import javax.swing.JOptionPane;
import javax.swing.JPanel;
import javax.swing.JTextField;

public final class FileInfoDialog extends JDialog implements ActionListener {
    private static final long serialVersionUID = 3592873722617533235L;
    private final JTextField pathField = new JTextField(40);
    /**
     * Package-private so PathSelectListener can fill it after the user picks a file or directory.
     */
    final JTextField contentField = new JTextField(33);
    private final JButton okButton = new JButton("OK");
    private final JButton cancelButton = new JButton("CANCEL");

    /**
     * Set only when OK passes the check in actionPerformed; Cancel or closing the window leaves it
     * false.
     */
    private boolean confirmed;
    private final String originalPath;
    private final FileInfo fileInfo;
    private final FileInfoMode mode;

    public FileInfoDialog(final FileInfo info, final FileInfoMode mode) {
        this.setLayout(new BorderLayout());
        this.fileInfo = info;
        this.mode = mode;
        // Kept so isPathChanged can compare against the path the dialog opened with; null when no
        // FileInfo is given, as in ADD.
        this.originalPath = info == null ? null : info.getPath();

        final JPanel dataPanel = new JPanel();
        dataPanel.setLayout(new GridBagLayout());

        final GridBagConstraints constraints = new GridBagConstraints();
        constraints.insets = new Insets(2, 2, 2, 2);

        // The path field is prefilled only when there is an original path, and it stays editable
        // in every mode except UPLOAD, so an upload keeps its target path fixed.
        if (Checks.hasText(originalPath)) {
            this.pathField.setText(originalPath);
            this.pathField.setEditable(FileInfoMode.isEditable(mode));
        }

        // UPLOAD_DIR has no single target path, so the path row is left out.
        if (mode != FileInfoMode.UPLOAD_DIR) {
            addRow(new JLabel("Path: "), this.pathField, constraints, dataPanel);
        }

        final JPanel valuePanel = new JPanel();
        valuePanel.setLayout(new GridBagLayout());

        constraints.insets = new Insets(2, 1, 2, 1);
        final JButton selectButton = new JButton("Select");
        selectButton.addActionListener(new PathSelectListener(this, mode));
        addRow(this.contentField, selectButton, constraints, valuePanel);
        // A rename needs only a new path, so the content row is built but not added.
        if (mode != FileInfoMode.RENAME) {
            addRow(new JLabel("Content: "), valuePanel, constraints, dataPanel);
        }

        final JPanel buttonsPanel = new JPanel();
        buttonsPanel.add(this.okButton);
        this.okButton.addActionListener(this);
        buttonsPanel.add(this.cancelButton);
        this.cancelButton.addActionListener(this);

        this.getContentPane().add(dataPanel, BorderLayout.CENTER);
        this.getContentPane().add(buttonsPanel, BorderLayout.SOUTH);
        this.getRootPane().setDefaultButton(this.okButton);

        this.setModal(true);
        this.setResizable(false);
        // For example, ADD gives "Add new file configuration", while RENAME gives "Rename "
        // followed by the FileInfo's toString.
        setTitle(mode + " " + (mode == FileInfoMode.ADD ? "new file configuration" : (info == null ? "" : this.fileInfo)));
        this.pack();
        this.setLocationRelativeTo(null);
    }

    /**
     * Lays out one two-cell row. The first argument goes right-aligned with RELATIVE width and the
     * second left-aligned with REMAINDER, so the next add starts a new row. It changes anchor and
     * gridwidth on the shared constraints.
     */
    private static void addRow(final JComponent rightComponent, final JComponent leftComponent,
        final GridBagConstraints constraints, final JPanel panel) {
        constraints.anchor = GridBagConstraints.EAST;
        constraints.gridwidth = GridBagConstraints.RELATIVE;
        panel.add(rightComponent, constraints);
        constraints.anchor = GridBagConstraints.WEST;
        constraints.gridwidth = GridBagConstraints.REMAINDER;
        panel.add(leftComponent, constraints);
    }

    public final boolean isConfirmed() {
        return this.confirmed;
    }

    public final String getPathText() {
        return this.pathField.getText();
    }

    public final String getContentText() {
        return this.contentField.getText();
    }

    public final boolean isPathChanged() {
        // A null-safe comparison, so the null original path in ADD is compared without failing.
        return !Checks.equalsNullSafe(this.originalPath, this.pathField.getText());
    }

    @Override
    public final void actionPerformed(final ActionEvent ae) {
        if (ae.getSource() == this.okButton) {
            if (mode != FileInfoMode.UPLOAD_DIR) {
                // The warning appears when the content field is empty, unless the mode is RENAME
                // and the path field has text. It returns without disposing, so the user can
                // correct the input, and UPLOAD_DIR skips the check entirely.
                if (!(Checks.hasText(this.pathField.getText()) && (mode == FileInfoMode.RENAME))
                    && !Checks.hasText(contentField.getText())) {
                    JOptionPane.showMessageDialog(null, "All file information's has to be set", "Warining",
                        JOptionPane.WARNING_MESSAGE);
                    return;
                }
            }
            this.confirmed = true;
        }
        // Both buttons end here, which releases the setVisible call blocked in the caller.
        this.dispose();
    }

}
