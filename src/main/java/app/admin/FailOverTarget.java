/*
 * Immutable pair of display label and fail-over name for one price service item. Both are passed
 * to DictionaryUtils.requireNonNull before being stored, and the label later serves as the feed
 * key.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;

final class FailOverTarget {
    private final String label;
    private final String failOverName;

    FailOverTarget(String label, String failOverName) {
        DictionaryUtils.requireNonNull((Object) label);
        DictionaryUtils.requireNonNull((Object) failOverName);
        this.label = label;
        this.failOverName = failOverName;
    }

    public final String getLabel() {
        return this.label;
    }

    public final String getFailOverName() {
        return this.failOverName;
    }
}
