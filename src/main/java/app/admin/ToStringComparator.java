package app.admin;

import java.util.Comparator;

/**
 * Orders objects by their text, e.g. trader groups by their description.
 */
public final class ToStringComparator implements Comparator {

    @Override
    public final int compare(final Object o1, final Object o2) {
        // Null elements throw NullPointerException; text is compared by char value, so case
        // counts.
        return o1.toString().compareTo(o2.toString());
    }
}
