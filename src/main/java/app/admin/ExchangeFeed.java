/*
 * Groups the MarketFeed objects that PriceFeedRegistry assigns to one feed key, under the name
 * taken from the fail-over label.
 */
package app.admin;

import java.util.Vector;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Container for the market feeds of one price server.
 */
public class ExchangeFeed {
    private static final Logger log = LoggerFactory.getLogger(ExchangeFeed.class);
    private final String name;
    private final Vector feeds;

    public ExchangeFeed(String pName, String failOverConfigName) {
        this.feeds = new Vector();
        this.name = pName;
    }

    public final String getName() {
        return this.name;
    }

    public final void addFeed(MarketFeed feed) {
        // Vector.contains compares with MarketFeed.equals, by exchange and market name, so a feed
        // equal to one already held is not added again.
        if (!this.feeds.contains(feed)) {
            this.feeds.addElement(feed);
        }
    }

    public final void clearFeeds() {
        try {
            // Any exception raised while clearing is logged and not rethrown.
            this.feeds.removeAllElements();
        } catch (Exception e) {
            log.error("Error calling ExchangeIdPriceFeed.destroy_(): " + e.getLocalizedMessage(), e);
        }
    }
}
