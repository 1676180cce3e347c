/*
 * Checks that each cell editor takes a cell's value, lets it be edited and hands back the edited
 * value, and that it tells its listeners whether editing stopped or was canceled. The record
 * helper logs each listener call into a list, so every test can assert both the resulting value
 * and the exact events. The combo and spinner editors hand back the cell's own component, the date
 * editor falls back to its starting date, and the text editor returns another field carrying the
 * edit.
 */
package app.admin;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.toedter.calendar.JDateChooser;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.regex.Pattern;

import javax.swing.JButton;
import javax.swing.JComboBox;
import javax.swing.JSpinner;
import javax.swing.JTextField;
import javax.swing.JToggleButton;
import javax.swing.SpinnerNumberModel;
import javax.swing.event.CellEditorListener;
import javax.swing.event.ChangeEvent;

import org.junit.jupiter.api.Test;

/** The value round trip of the cell editors: the cell's value in, the edited value out. */
class CellEditorTest {

    /** Records how editing ended. */
    private static List<String> record(ComponentCellEditor editor) {
        // Final so the anonymous listener can append to it; the list stays live, so events fired
        // after record returns still show up when a test reads it.
        final List<String> events = new ArrayList<String>();
        editor.addCellEditorListener(new CellEditorListener() {
            public void editingStopped(ChangeEvent e) {
                events.add("stopped");
            }

            public void editingCanceled(ChangeEvent e) {
                events.add("canceled");
            }
        });
        return events;
    }

    @Test
    void comboAndSpinnerEditTheCellsOwnComponentAndStopWhenTheChoiceIsMade() {
        JComboBox cellCombo = new JComboBox(new String[] { "x", "y", "z" });
        ComboBoxCellEditor comboEditor = new ComboBoxCellEditor();
        List<String> comboEvents = record(comboEditor);
        // The editor gets the cell's combo as its value and returns a combo to edit; choosing "z"
        // there copies the choice into the cell's combo and fires exactly one stopped event.
        JComboBox inner = (JComboBox) comboEditor.getTableCellEditorComponent(null, cellCombo, false, 0, 0);
        inner.setSelectedItem("z");
        assertSame(cellCombo, comboEditor.getCellEditorValue());
        assertEquals("z", cellCombo.getSelectedItem());
        assertEquals("[stopped]", comboEvents.toString());

        JSpinner cellSpinner = new JSpinner(new SpinnerNumberModel(5, 1, 10, 1));
        SpinnerWrapper spinnerEditor = new SpinnerWrapper();
        List<String> spinnerEvents = record(spinnerEditor);
        JSpinner innerSpinner = (JSpinner) spinnerEditor.getTableCellEditorComponent(null, cellSpinner, false, 0, 0);
        // The spinner needs a size and a layout before its arrow buttons get real bounds; without
        // them the point taken below would not lie on an arrow.
        innerSpinner.setSize(80, 20);
        innerSpinner.doLayout();
        Point arrow = null;
        // The press and release land one pixel inside the last JButton child found, which is one
        // of the spinner's arrows.
        for (Component c : innerSpinner.getComponents()) {
            if (c instanceof JButton) {
                arrow = new Point(c.getX() + 1, c.getY() + 1);
            }
        }
        innerSpinner.dispatchEvent(new MouseEvent(innerSpinner, MouseEvent.MOUSE_PRESSED, 0, 0, arrow.x, arrow.y, 1, false));
        // A value change while the arrow is still pressed must not end the edit, so the event list
        // stays empty until the release.
        innerSpinner.getModel().setValue(6);
        assertEquals("[]", spinnerEvents.toString());
        // Only the release ends the edit, with the last value, 6, written into the cell's spinner.
        innerSpinner.dispatchEvent(new MouseEvent(innerSpinner, MouseEvent.MOUSE_RELEASED, 0, 0, arrow.x, arrow.y, 1, false));
        assertSame(cellSpinner, spinnerEditor.getCellEditorValue());
        assertEquals(6, cellSpinner.getValue());
        assertEquals("[stopped]", spinnerEvents.toString());
    }

    @Test
    void aButtonCellIsEditedOnItsOwnButtonSoTheClickReachesItsListener() {
        JToggleButton cellButton = new JToggleButton("On");
        ToggleButtonWrapper editor = new ToggleButtonWrapper();
        List<String> events = record(editor);
        // The editor component is the cell's own button, so doClick toggles that button and its
        // click ends the edit.
        assertSame(cellButton, editor.getTableCellEditorComponent(null, cellButton, false, 0, 0));
        cellButton.doClick();
        assertTrue(((JToggleButton) editor.getCellEditorValue()).isSelected());
        assertEquals("[stopped]", events.toString());
    }

    @Test
    void closingTheComboPopupUnchosenCancelsAndDraggingNeverStartsAnEdit() {
        ComboBoxCellEditor editor = new ComboBoxCellEditor();
        List<String> events = record(editor);
        JComboBox inner = (JComboBox) editor.getTableCellEditorComponent(null, new String[0], false, 0, 0);
        // Closing the popup without a choice reports canceled, not stopped.
        inner.firePopupMenuCanceled();
        assertEquals("[canceled]", events.toString());

        assertTrue(editor.isCellEditable(new MouseEvent(inner, MouseEvent.MOUSE_PRESSED, 0, 0, 1, 1, 1, false)));
        assertFalse(editor.isCellEditable(new MouseEvent(inner, MouseEvent.MOUSE_DRAGGED, 0, 0, 1, 1, 1, false)));
    }

    @Test
    void aClearedDateChooserGivesBackTheDateTheEditStartedWith() {
        DateCellEditor editor = new DateCellEditor();
        Date start = new Date(86400000L);
        JDateChooser chooser = (JDateChooser) editor.getTableCellEditorComponent(null, start, false, 0, 0);
        Date later = new Date(2 * 86400000L);
        chooser.setDate(later);
        assertEquals(later, editor.getCellEditorValue());
        chooser.setDate(null);
        // With the chooser cleared, the value falls back to the date the edit started with rather
        // than null.
        assertEquals(start, editor.getCellEditorValue());
        // the next cell's edit falls back to its own date, not to the date the chooser last held
        chooser.setDate(later);
        Date next = new Date(3 * 86400000L);
        // Starting an edit on another row resets that fallback to the new cell's date.
        editor.getTableCellEditorComponent(null, next, false, 1, 0);
        chooser.setDate(null);
        assertEquals(next, editor.getCellEditorValue());
    }

    @Test
    void aStrictTextCellTakesOnlyTextMatchingItsPattern() throws Exception {
        TextCellEditor editor = new TextCellEditor();
        EditableTextField cell = new EditableTextField("12", Pattern.compile("[0-9]*"), true);
        JTextField field = (JTextField) editor.getTableCellEditorComponent(null, cell, false, 0, 0);
        // The strict pattern takes digits only, so "a" at offset 2 is refused and "3" is accepted,
        // giving "123".
        field.getDocument().insertString(2, "a", null);
        field.getDocument().insertString(2, "3", null);
        EditableTextField value = (EditableTextField) editor.getCellEditorValue();
        assertEquals("123", value.getText());
        assertTrue(value.isStrict());
        // The cell passed in still reads "12", so the value handed back is another field carrying
        // the edited text and the strict flag.
        assertEquals("12", cell.getText());
    }
}
