/*
 * A reusable search box made of an optional bold label, a text field and an "X" clear button. The
 * constructors chain down to one that takes all settings. The defaults are a "Search:" label,
 * yellow as the invalid background and white as the valid one. The field gets validation colouring
 * and select-all-on-focus through TableUtils. clearText empties the field and then prompts key
 * listeners to re-read the text.
 */
package app.admin;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.event.KeyListener;

import javax.swing.JButton;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTextField;
import javax.swing.text.Document;

/**
 * Basic search field, extends JPanel and contains a JTextfield
 */
public final class FirmSearchField
        extends JPanel {

    private static final long serialVersionUID = 1L;
    final JTextField textField = new JTextField();
    private final JButton clearButton;


    public FirmSearchField() {
        // With no document, the text field keeps its default document.
        this(null);
    }


    public FirmSearchField(Document doc) {
        this(new JLabel("<html><b>Search:</b></html>"), doc);
    }


    private FirmSearchField(JLabel label, Document doc) {
        this(Color.YELLOW, Color.WHITE, label, doc);
    }


    private FirmSearchField(Color invalidColor, Color validColor, JLabel label, Document doc) {
        // A supplied document replaces the field's own, so outside code can share or constrain the
        // text.
        if (doc != null) {
            textField.setDocument(doc);
        }
        TableUtils.addValidationColors(textField, invalidColor, validColor, null);
        TableUtils.addFocusSelectAll(textField);
        clearButton = new JButton("X");
        clearButton.addActionListener(new SearchFieldActionListener(this));
        clearButton.setToolTipText("Clear the Filter");

        setLayout(new BorderLayout(0, 0));
        if (label != null) {
            // A null label leaves the west side empty, so the field and button take the full
            // width.
            add(label, BorderLayout.WEST);
        }
        add(textField, BorderLayout.CENTER);
        add(clearButton, BorderLayout.EAST);
    }


    /**
     * Get the text component.
     */
    public final JTextField getTextField() {
        return textField;
    }


    /**
     * Clear the text, reset the background and notify key listeners so that dependent filters update.
     */
    void clearText() {
        textField.setText("");
        // The background is reset directly because the text was set in code, not typed.
        textField.setBackground(Color.WHITE);
        for (KeyListener listener : textField.getKeyListeners()) {
            // A null event is passed, so every registered key listener must handle a null
            // argument. Listeners that filter on the field's text then update to the empty text.
            listener.keyReleased(null);
        }
    }
}
