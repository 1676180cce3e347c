/*
 * Turns off a JTable's terminateEditOnFocusLost while one editor component is active inside a
 * desktop pane, and watches permanent focus changes so FocusEventTask can turn it back on once
 * focus reaches the editor. Arming registers this object as an ancestor listener on the editor and
 * as a focus-manager listener. Removing the editor from its hierarchy unregisters both.
 */
package app.admin;

import java.awt.Component;
import java.awt.KeyboardFocusManager;
import java.beans.PropertyChangeEvent;
import java.beans.PropertyChangeListener;

import javax.swing.JComponent;
import javax.swing.JOptionPane;
import javax.swing.JTable;
import javax.swing.SwingUtilities;
import javax.swing.event.AncestorEvent;
import javax.swing.event.AncestorListener;

public final class TableEditFocusListener implements PropertyChangeListener, AncestorListener
{
    final JTable table;
    JComponent editorComponent;

    public TableEditFocusListener(JTable table)
    {
        this.table = table;
    }

    public final void armFocusTermination(Component component)
    {
        JTable table;
        // Arms only when the table sits in a JDesktopPane, its property is currently TRUE and the
        // component is a JComponent; otherwise nothing changes.
        if (JOptionPane.getDesktopPaneForComponent(table = this.table) != null)
        {
            if (Boolean.TRUE.equals(table.getClientProperty("terminateEditOnFocusLost")))
            {
                if (component instanceof JComponent)
                {
                    table.putClientProperty("terminateEditOnFocusLost", Boolean.FALSE);
                    editorComponent = (JComponent) component;
                    editorComponent.addAncestorListener(this);
                    KeyboardFocusManager.getCurrentKeyboardFocusManager().addPropertyChangeListener("permanentFocusOwner", this);
                }
            }
        }
    }

    @Override
    public final void propertyChange(PropertyChangeEvent event)
    {
        SwingUtilities.invokeLater(new FocusEventTask(this, event));
    }

    @Override
    public final void ancestorRemoved(AncestorEvent event)
    {
        event.getComponent().removeAncestorListener(this);
        KeyboardFocusManager.getCurrentKeyboardFocusManager().removePropertyChangeListener("permanentFocusOwner", this);
    }

    @Override
    public final void ancestorAdded(AncestorEvent event)
    {
    }

    @Override
    public final void ancestorMoved(AncestorEvent event)
    {
    }
}
