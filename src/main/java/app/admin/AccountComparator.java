package app.admin;

import java.util.Comparator;

/**
 * Orders objects that have a natural order by it (the rows of the account search tree, which keep
 * each account right after its client), and others by their string form (trader groups,
 * connection objects).
 */
final class AccountComparator implements Comparator {

    @Override
    public final int compare(Object o1, Object o2) {
        // Natural order is used only when both are Comparable; a mixed pair falls back to string
        // form.
        if (o1 instanceof Comparable && o2 instanceof Comparable) {
            return ((Comparable) o1).compareTo(o2);
        }
        // A null compares as the text "null".
        return String.valueOf(o1).compareTo(String.valueOf(o2));
    }
}
