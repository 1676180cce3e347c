/*
 * Orders traders by name with String.compareTo, so case matters; it sets the table's initial
 * order.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

import java.util.Comparator;

final class TraderNameComparator2 implements Comparator {
    TraderNameComparator2(TraderSearchPanel2 panel) {

    }

    @Override
    public final int compare(Object o1, Object o2) {
        Trader trader1 = (Trader) o1;
        Trader trader2 = (Trader) o2;
        return trader1.getTrader().compareTo(trader2.getTrader());
    }
}
