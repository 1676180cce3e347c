/*
 * Turns the desk chosen in a combo box into a Glazed Lists filter over location rows. Each
 * selection builds a DeskMatcher from the chosen text and the shared list of extra desk
 * descriptions, or fires match-all for "ALL"; addValue and clearValues fire nothing themselves.
 */
package com.obvevex.admin.admintool.panels.location;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.util.ArrayList;
import java.util.List;

import javax.swing.JComboBox;

public final class DeskFilterEditor extends AbstractMatcherEditor implements ActionListener
{

    private final JComboBox comboBox;
    private final List selectedValues = new ArrayList();

    public DeskFilterEditor(JComboBox box)
    {
        comboBox = box;
        comboBox.addActionListener(this);
    }

    public final void addValue(String desk)
    {
        selectedValues.add(desk);
    }

    public final void clearValues()
    {
        selectedValues.clear();
    }

    public final void actionPerformed(ActionEvent e)
    {
        // A null selection leaves the current filter in place.
        if (comboBox.getSelectedItem() == null)
        {
            return;
        }
        String s = comboBox.getSelectedItem().toString();
        if (s.equals("ALL"))
        {
            fireMatchAll();
        }
        else if (s.equals("NONE"))
        {
            // "NONE" becomes "NULL", the text DeskMatcher gives rows with no desk.
            fireChanged(new DeskMatcher("NULL", selectedValues));
        }
        else if (s.equals("-"))
        {
            fireChanged(new DeskMatcher(s, selectedValues));
        }
        else
        {
            fireChanged(new DeskMatcher(s, selectedValues));
        }
    }
}
