/*
 * Orders traders by hub code with String.compareTo, so case matters; initSortedLists uses it to
 * drop duplicate hubs and to sort the hub list.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

import java.util.Comparator;

final class HubCodeComparator implements Comparator {
    HubCodeComparator(TraderSearchPanel2 panel) {

    }
    @Override
    public final int compare(Object obj1, Object obj2){
        Trader trader1 = (Trader)obj1;
        Trader trader2 = (Trader)obj2;
        return trader1.getHubCode().compareTo(trader2.getHubCode());
    }
}
