package app.admin;

import ca.odell.glazedlists.matchers.Matcher;

import com.obvevex.ostp.clientserver.user.Trader;

/**
 * Matcher that does not match traders assigned to the group unless the show all check box is checked.
 */
final class HiddenTraderMatcher implements Matcher {

    /**
     * MatcherEditor which owns this Matcher.
     */
    private HiddenTraderMatcherEditor editor;

    /**
     * Creates a new HiddenTraderMatcher.
     * 
     * @param filterPanel panel that owns this Matcher 
     */
    HiddenTraderMatcher(HiddenTraderMatcherEditor editor, TraderGroupEditorPanel filterPanel) {
        this.editor = editor;
    }

    /**
     * Matches every trader if the show all check box is checked.
     * 
     * @return false only if the check box is not checked and the trader has been assigned to the current group
     * @see ca.odell.glazedlists.matchers.Matcher#matches(Object)
     */
    @Override
    public final boolean matches(Object item) {
        // Items are assumed to be Trader; any other element type throws ClassCastException.
        Trader trader = (Trader) item;
        // The check box is read on every call rather than cached, so toggling it takes effect as
        // soon as the editor fires a change.
        if(editor.filterPanel.showAllCheckBox.isSelected()) { 
            return true;
        }

        // Assigned traders are hidden; a trader whose id is not in the assigned set always
        // matches.
        if(editor.filterPanel.assignedTraderIds.contains(trader.getTraderId())) {
            return false;
        }

        return true;
    }
};
