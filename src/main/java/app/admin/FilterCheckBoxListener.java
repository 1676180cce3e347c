package app.admin;

import java.awt.event.ItemEvent;
import java.awt.event.ItemListener;

/**
 * Listens for state changes of the show all check box and fires an update event.
 */
final class FilterCheckBoxListener implements ItemListener {
    /*
     * MatcherEditor that owns this listener.
     */
    private HiddenTraderMatcherEditor editor;

    /**
     * Creates a new FilterCheckBoxListener.
     * 
     * @param panel panel whose check box generates the events that this listener is listening for
     */
    FilterCheckBoxListener(HiddenTraderMatcherEditor editor, TraderGroupEditorPanel panel) {
        super();
        this.editor = editor;
    }

    /**
     * Tells the editor that its matcher has changed.
     * 
     * @see java.awt.event.ItemListener#itemStateChanged(java.awt.event.ItemEvent)
     */
    @Override
    public final void itemStateChanged(ItemEvent e) {
        // Fires for both selection and deselection, since either state change alters which traders
        // match.
        editor.fireMatcherChanged();
    }
}
