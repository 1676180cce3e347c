/*
 * Orders traders by the natural ordering of their getTrader() values; TraderSearchPanel uses it to
 * keep its combo list sorted.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

import java.util.Comparator;

/**
 * Comparator for sorting Trader Lists in the Model.
 *
 */
final class TraderNameComparator implements Comparator {
    /** Constructor. */
    TraderNameComparator(final TraderSearchPanel panel) {
    }

    @Override
    public int compare(final Object a, final Object b) {
        // The comparator is raw, so a non-Trader argument throws a ClassCastException.
        final Trader x = (Trader) a;
        final Trader y = (Trader) b;
        return x.getTrader().compareTo(y.getTrader());
    }
}
