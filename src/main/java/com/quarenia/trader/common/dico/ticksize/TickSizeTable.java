/*
 * Holds one exchange's tick size rules as an array of TickSizeTableItem. The create factory turns
 * each entry of a TickSizeRulesMessage into an item and keeps only those whose rule type is 0.
 * sortItems then orders that array in place by logical table id and threshold, so callers that
 * need this order must call it after construction. The constructor stores the caller's array and
 * getItems returns that same reference, so changes through either are seen by the table.
 */
package com.quarenia.trader.common.dico.ticksize;

import app.admin.Checks;

import com.syvaren.dictionary.util.ExchangeLicsym;
import com.syvaren.ostp.ordermanager.fix.impl.sle.TickSizeRulesMessage;

import java.io.Serializable;
import java.util.Arrays;

public class TickSizeTable implements Serializable {
    
    private static final long serialVersionUID = -5229146880638109596L;
    
    private ExchangeLicsym exchangeLicsym;
    private TickSizeTableItem[] items;
    
    public TickSizeTable() {
    }
    
    public TickSizeTable(ExchangeLicsym exchangeLicsym, TickSizeTableItem[] items) {
        this.exchangeLicsym = exchangeLicsym;
        this.items = items;
    }
    
    public ExchangeLicsym getExchangeLicsym() {
        return exchangeLicsym;
    }
    
    public TickSizeTableItem[] getItems() {
        return items;
    }
    
    /**
     * Sorts the stored array in place using TickSizeTableItem.compareTo, so later reads through
     * getItems see the sorted order.
     */
    public void sortItems() {
        if (Checks.isNotEmpty(items)) {
            Arrays.sort(items);
        }
    }
    
    public static TickSizeTable create(ExchangeLicsym exchangeLicsym, TickSizeRulesMessage message) {
        
        // Every entry is turned into an item before the filter runs, so each entry's decimal
        // fields are parsed even when its rule type is not 0. A malformed value in any entry fails
        // the whole call.
        TickSizeTableItem[] items = message.getEntries().stream()
                .map(TickSizeTableItem::new)
                .filter(item -> item.getRuleType() == 0)
                .toArray(TickSizeTableItem[]::new);
        
        return new TickSizeTable(exchangeLicsym, items);
    }

    @Override
    public String toString() {
        return exchangeLicsym + " - " + Arrays.toString(items);
    }
}
