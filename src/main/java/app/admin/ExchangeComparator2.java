/*
 * Sorts PriceServiceConfigItem objects by exchange name in natural String order, and puts items
 * with a null exchange after all others.
 */
package app.admin;

import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;

import java.util.Comparator;

/**
 * Orders price service items by exchange; items without an exchange come last.
 */
final class ExchangeComparator2 implements Comparator {

    ExchangeComparator2(PriceServiceItemsPanel panel) {
    }

    @Override
    public final int compare(final Object o1, final Object o2) {
        final String e1 = ((PriceServiceConfigItem) o1).getExchange();
        final String e2 = ((PriceServiceConfigItem) o2).getExchange();
        if (e1 == null || e2 == null) {
            // Two nulls tie. A null first argument returns 1 and a null second argument returns
            // -1, so null against "A" gives 1 and the null item sorts after "A".
            return e1 == null ? (e2 == null ? 0 : 1) : -1;
        }
        return e1.compareTo(e2);
    }
}
