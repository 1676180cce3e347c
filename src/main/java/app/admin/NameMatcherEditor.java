/*
 * Glazed Lists matcher editor that filters price service configs by name, using a
 * PriceServiceNameMatcher tied to the given view.
 */
package app.admin;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;
import ca.odell.glazedlists.matchers.Matcher;

//a matcher on an input field 
final class NameMatcherEditor extends AbstractMatcherEditor {

    private Matcher matcher;

    public NameMatcherEditor(PriceServiceConfigPanel view) {
        this.matcher = new PriceServiceNameMatcher(view);
    }

    public final void refresh() {
        // Fires the same matcher instance again; it reads the filter text live, so lists
        // re-evaluate against the current input.
        fireChanged(matcher);
    }
}
