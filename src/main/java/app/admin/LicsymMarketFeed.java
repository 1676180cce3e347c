/*
 * Market feed for an exchange limited to a set of MarketLicsym values, keyed by those values
 * instead of a market name.
 */
package app.admin;

import com.syvaren.dictionary.util.MarketLicsym;

import java.util.Iterator;
import java.util.Set;

public final class LicsymMarketFeed extends MarketFeed {
    private final Set licsyms;

    public LicsymMarketFeed(String exchange, Set ls, String sTag) {
        super(exchange, "", sTag == null ? "" : sTag);
        this.licsyms = ls;
    }

    @Override
    public final String getKey() {
        StringBuilder b = new StringBuilder();
        // A set as large as MarketLicsym.values() is written as "ALL". Otherwise each licsym is
        // appended after a colon in set iteration order, so two licsyms give the exchange name
        // followed by two colon-prefixed entries.
        if (this.licsyms.size() == MarketLicsym.values().length) {
            b.append(this.getExchangeName() + ":ALL");
        } else {
            b.append(this.getExchangeName());

            MarketLicsym l;
            for (Iterator it = this.licsyms.iterator(); it.hasNext(); b.append(":" + l)) {
                l = (MarketLicsym) it.next();
            }
        }

        return b.toString();
    }
}
