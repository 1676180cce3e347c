package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;
import ca.odell.glazedlists.matchers.Matcher;

/**
 * MatcherEditor whose Matcher hides the traders assigned to the group unless the show all check box is checked.
 */
final class HiddenTraderMatcherEditor extends AbstractMatcherEditor {

    /**
     * Matcher that actually does all the matching.
     */
    Matcher matcher;
    /**
     * panel which owns this editor.
     */
    final TraderGroupEditorPanel filterPanel;

    /**
     * Creates a new HiddenTraderMatcherEditor.
     * 
     * @param panel panel that owns this editor
     */
    public HiddenTraderMatcherEditor(TraderGroupEditorPanel panel) {
        super();
        this.filterPanel = panel;
        // The matcher is created before the listener is registered, so a check box event can never
        // fire with a null matcher.
        matcher = new HiddenTraderMatcher(this, filterPanel);
        fireChanged(matcher);
        // listen for checkbox events
        panel.showAllCheckBox.addItemListener(new FilterCheckBoxListener(this, panel));
    }

    /**
     * Notifies listeners that the matcher has changed.
     */
    final void fireMatcherChanged() {
        // The same matcher instance is re-fired because it reads the check box and assigned ids
        // live on each call, so filter lists must re-run it.
        fireChanged(matcher);
    }

}
