/*
 * Orders traders by desk description through DictionaryUtils.compareIgnoreCase, or through
 * DictionaryUtils.compareObjects when either is null; initSortedLists uses it both to drop
 * duplicate desks and to sort the desk list.
 */
package app.admin;

import com.obvevex.ostp.clientserver.user.Trader;

import java.util.Comparator;

final class DeskDescComparator implements Comparator {
    DeskDescComparator(TraderSearchPanel2 panel) {

    }

    @Override
    public final int compare(Object obj1, Object obj2){
        Trader trader1 = (Trader)obj1;
        Trader trader2 = (Trader)obj2;
        if (trader1 != null && trader2 != null )
            return com.syvaren.dictionary.util.DictionaryUtils.compareIgnoreCase(trader1.deskDesc, trader2.deskDesc);
        else
            return com.syvaren.dictionary.util.DictionaryUtils.compareObjects(trader1, trader2);
    }
}
