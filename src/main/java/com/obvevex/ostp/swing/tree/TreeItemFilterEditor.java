package com.obvevex.ostp.swing.tree;

import ca.odell.glazedlists.matchers.AbstractMatcherEditor;

import com.syvaren.dictionary.util.DictionaryUtils;

/**
 * Hands out one shared TreeItemMatcher; filter changes are announced through relax and constrain,
 * not by new matchers.
 */
public final class TreeItemFilterEditor extends AbstractMatcherEditor {

    /**
     * The current filter.
     */
    TreeData filter;

    /**
     * A TreeItemFilterEditor creates {@code Matcher}s which accept a non-null {@code TreeItem} if its data is null
     * or the filter is set and matches its data.
     *
     * @see TreeItemMatcher
     */
    public TreeItemFilterEditor() {
        fireChanged(new TreeItemMatcher(this));
    }

    /**
     * Set the filter.
     */
    public final void setFilter(final TreeData model) {
        // The filter can be set only once; a second call fails the check.
        DictionaryUtils.checkArgument(filter == null);
        DictionaryUtils.requireNonNull(model);
        filter = model;
    }

    /**
     * Relax the filter
     */
    public final void relax() {
        // Tells listeners more items may now match, so the list re-checks items it had hidden.
        fireRelaxed(getMatcher());
    }

    /**
     * Constrain the filter
     */
    public final void constrain() {
        // Tells listeners fewer items may now match, so only shown items are re-checked.
        fireConstrained(getMatcher());
    }

}
