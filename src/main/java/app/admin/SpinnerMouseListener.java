package app.admin;

import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;

import javax.swing.JFormattedTextField;
import javax.swing.JSpinner;

/**
 * A double click in a spinner's text field selects its whole text.
 */
final class SpinnerMouseListener extends MouseAdapter {

    private final JFormattedTextField field;

    /**
     * Only the text field is kept.
     */
    SpinnerMouseListener(JSpinner spinner, JFormattedTextField field) {
        this.field = field;
    }

    @Override
    public void mouseClicked(MouseEvent e) {
        // Exactly two: the third click of a triple click counts 3 and does not select again.
        if (e.getClickCount() == 2) {
            field.selectAll();
        }
    }
}
