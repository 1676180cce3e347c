/*
 * Callback that the search panel uses for permission checks and for delivering selections.
 */
package app.admin;

import java.util.Set;

public interface SearchController {


    /**
     * Asked before a search or a clear is allowed to run.
     */
    public boolean canProceed(Object caller);

    public void applySelection(Object caller, Set clients, Set accounts);

    public boolean canChangeAccountType(Object caller);
}
