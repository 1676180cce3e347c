/*
 * Modal dialog that shows an HTML resource with one button per choice and returns the label of the
 * button pressed. askChoice passes its arguments to ChoiceDialogTask and runs it on the Swing
 * event thread through ThreadUtil. showChoiceDialog builds the dialog, and setVisible blocks until
 * the dialog is disposed, after which selectedButton is read. If the window is closed without
 * pressing a button, selectedButton stays null and callers receive null.
 */
package com.quarenia.trader.sso.client.app;

import app.admin.Checks;
import app.admin.WindowUtils;
import app.admin.FileUtil;
import app.admin.ThreadUtil;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.Container;
import java.awt.FlowLayout;
import java.awt.Font;
import java.awt.event.ActionListener;

import javax.swing.JButton;
import javax.swing.JDialog;
import javax.swing.JEditorPane;
import javax.swing.JPanel;
import javax.swing.JScrollPane;

public final class ChoiceDialog extends JDialog {
    
    private static final long serialVersionUID = 6467971776674297172L;
    
    /**
     * Volatile because the button listener writes it on the event thread, and showChoiceDialog
     * reads it after the modal setVisible call returns.
     */
    private volatile String selectedButton;
    
    private ChoiceDialog(final String resourcePath, final String defaultButton, final String... choices) {
        super();
        DictionaryUtils.requireNonEmpty(choices);
        
        final String html = FileUtil.readText(resourcePath);
        final JEditorPane editor = new JEditorPane("text/html", html);
        
        editor.setEditable(false);
        
        final JScrollPane scroller = new JScrollPane(editor, JScrollPane.VERTICAL_SCROLLBAR_AS_NEEDED, 
                JScrollPane.HORIZONTAL_SCROLLBAR_AS_NEEDED);

        // One listener serves every button. It records the label of the pressed button and then
        // disposes the dialog, which ends the modal wait in showChoiceDialog.
        final ActionListener listener = event -> {
            final Object source = event.getSource();
            
            if (source instanceof JButton) {
                selectedButton = ((JButton) source).getText();
            }

            this.dispose();
        };
        
        final JPanel buttonPanel = new JPanel();
        
        buttonPanel.setLayout(new FlowLayout());
        
        for (String choice : choices) {
            final JButton choiceButton = new JButton(choice);
            choiceButton.addActionListener(listener);
            buttonPanel.add(choiceButton);
            
            // The default choice is marked only visually, by giving its button a bold font.
            if (Checks.equalsNullSafe(defaultButton, choice)) {
                choiceButton.setFont(choiceButton.getFont().deriveFont(Font.BOLD));
            }
        }
        
        final Container container = getContentPane();
        
        container.setLayout(new BorderLayout());
        container.add(scroller, BorderLayout.CENTER);
        container.add(buttonPanel, BorderLayout.SOUTH);
        
        // Modality must be set before showChoiceDialog calls setVisible, because it is what makes
        // that call block until the dialog closes.
        this.setModal(true);
        this.setResizable(true);
        this.setTitle("Warning");
        this.setSize(600, 420);
        WindowUtils.centerOnScreen((Component) this);
    }
    
    public static String showChoiceDialog(final String resourcePath, final String defaultButton, final String... choices) {
        final ChoiceDialog dialog = new ChoiceDialog(resourcePath, defaultButton, choices);
        dialog.setVisible(true);
        return dialog.selectedButton;
    }
    
    /**
     * Returns the chosen label, or null when the dialog is closed without a choice. Failures from
     * the task reach the caller as checked exceptions.
     */
    public static String askChoice(final String resourcePath, final String defaultButton, final String... choices) 
            throws Exception {
        return (String) ThreadUtil.callOnEventThreadChecked(new ChoiceDialogTask(resourcePath, defaultButton, choices));
    }
}
