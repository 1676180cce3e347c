/*
 * Runs later on the event thread for each permanent-focus change seen by TableEditFocusListener,
 * and sets the table's terminateEditOnFocusLost property back to TRUE once focus lands on the
 * armed editor or inside it.
 */
package app.admin;

import java.awt.Component;
import java.awt.Container;
import java.beans.PropertyChangeEvent;

import javax.swing.SwingUtilities;

final class FocusEventTask implements Runnable
{
    private PropertyChangeEvent event;
    private TableEditFocusListener owner;

    FocusEventTask(TableEditFocusListener owner,
                          PropertyChangeEvent event)
    {
        this.owner = owner;
        this.event = event;
    }
    @Override
    public final void run()
    {
        Container ancestor;
        if (event.getNewValue() == null)
        {
        }
        else if (owner.editorComponent.equals(event.getNewValue()))
        {
            owner.table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        }
        else if ((ancestor = SwingUtilities.getAncestorOfClass(owner.editorComponent.getClass(), (Component)event.getNewValue())) == null)
        {
        }
        else if (ancestor.equals(owner.editorComponent))
        {
            owner.table.putClientProperty("terminateEditOnFocusLost", Boolean.TRUE);
        }
    }
}
