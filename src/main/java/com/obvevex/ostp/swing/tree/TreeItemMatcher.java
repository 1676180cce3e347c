/*
 * Decides which TreeItems pass the filter. It reads the editor's filter on every call, so a later
 * setFilter takes effect without a new matcher.
 */
package com.obvevex.ostp.swing.tree;

import ca.odell.glazedlists.matchers.Matcher;

final class TreeItemMatcher implements Matcher {

    /**
     * The TreeItemFilterEditor.
     */
    private TreeItemFilterEditor editor;

    /**
     * Creates a TreeItemMatcher.
     *
     * @param editor the TreeItemFilterEditor
     */
    TreeItemMatcher(final TreeItemFilterEditor editor) {
        this.editor = editor;
    }

    @Override
    public final boolean matches(final Object item) {
        final TreeItem i = (TreeItem) item;
        // A null item is rejected, and an item with a null user object always passes. Any other
        // item needs a filter that is set and matches, so before setFilter only items with null
        // data pass.
        return (i != null
                && (i.getUserObject() == null
                        || (editor.filter != null && editor.filter.matches(i.getUserObject()))));
    }
}
