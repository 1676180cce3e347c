/*
 * Orders admin functions by the natural ordering of their descriptions.
 */
package app.admin;

import com.obvevex.ostp.clientserver.admin.AdminFunction;

import java.util.Comparator;

/** Orders admin functions by their description. */
final class AdminEntryComparator implements Comparator {
    /** constructor. */
    AdminEntryComparator() {
    }

    @Override
    public int compare(final Object a, final Object b) {
        // The comparator is raw, so any argument that is not an AdminFunction fails here with a
        // ClassCastException.
        final AdminFunction x = (AdminFunction) a;
        final AdminFunction y = (AdminFunction) b;
        return x.getDescription().compareTo(y.getDescription());
    }
}
