/*
 * Feed spec for one price service config item, holding its exchange, its fail-over target and the
 * licsyms to carry.
 */
package app.admin;

import com.syvaren.dictionary.util.MarketLicsym;

import java.util.HashSet;
import java.util.Set;

final class PriceServiceFeedSpec extends FeedSpec {
    private final FailOverTarget failOver;
    private final Set licsyms = new HashSet();

    PriceServiceFeedSpec(FailOverTarget failOver, String exchangeName) {
        super(exchangeName);
        this.failOver = failOver;
    }

    /**
     * Null arrays and null elements are skipped and repeats merge in the set, so adding the same
     * licsym twice keeps one.
     */
    public final void addLicsyms(MarketLicsym... ls) {
        if (ls != null) {
            for (MarketLicsym l :
                    ls) {
                if (l != null) {
                    this.licsyms.add(l);
                }
            }
        }

    }

    public final Set getLicsyms() {
        // Returns the live set, which the registry reads for its duplicate check and the created
        // LicsymMarketFeed keeps as given.
        return this.licsyms;
    }

    public final FailOverTarget getFailOver() {
        return this.failOver;
    }

    @Override
    public final String getFeedKey() {
        // Specs sharing a fail-over label share one ExchangeFeed in the registry.
        return this.failOver.getLabel();
    }

    @Override
    public final String toString() {
        return "PriceService [" + this.failOver.getLabel() + "] - ExchangeName [" + this.getExchangeName() + "]";
    }

    @Override
    public final String encodeForLogX() {
        // Same text as toString, but with the label and exchange passed through
        // Sanitizer.encodeForHtml.
        return "PriceService [" + Sanitizer.encodeForHtml(this.failOver.getLabel()) + "] - ExchangeName [" + Sanitizer.encodeForHtml(this.getExchangeName()) + "]";
    }
}
