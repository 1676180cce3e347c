/*
 * Holds one TraderMatcher and fires it as a change on each notifyChanged call, so the filter list
 * applies it again to the current field text.
 */
package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;
import ca.odell.glazedlists.matchers.Matcher;

final class TraderMatcherEditor extends AbstractMatcherEditor
{
    private Matcher matcher;
    public TraderMatcherEditor( TraderSearchPanel2 panel )
    {
        matcher = new TraderMatcher(panel);
    }
    public final void notifyChanged()
    {
        fireChanged(matcher);  
    }
}
