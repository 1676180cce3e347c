/*
 * Builds and holds the price server ExchangeFeeds described by a PriceServiceConfig, all during
 * construction. loadConfig gets specs from a ConfigFeedFactory and rejects the configuration if a
 * licsym appears in more than one spec for the same exchange. registerFeeds then groups the specs
 * by feed key into ExchangeFeeds, each receiving one market feed per spec. Feeds live in a
 * TreeMap, so getFeeds returns them sorted by key. A null logger turns logging off.
 */
package app.admin;

import com.syvaren.dictionary.util.MarketLicsym;
import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.configuration.ConfigurationErrorCode;
import com.obvevex.ostp.configuration.ConfigurationException;

import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.slf4j.Logger;

public final class PriceFeedRegistry {
    private final Map feedsByName = new TreeMap();
    private final Logger log;

    public PriceFeedRegistry(PriceServiceConfig config, Logger plog)
            throws ConfigurationException {
        this.log = plog;
        this.loadConfig(config);
    }

    public final ExchangeFeed[] getFeeds() {
        // Returns a new array on each call.
        return (ExchangeFeed[]) this.feedsByName.values().toArray(new ExchangeFeed[this.feedsByName.size()]);
    }

    private void loadConfig(PriceServiceConfig config)
            throws ConfigurationException {
        FeedFactory factory = new ConfigFeedFactory(config);
        Set feedSpecSet = factory.getFeedSpecs();
        // Make sure there are no duplicate markets defined for an exchange
        Map exchangeToMarketsMap = new HashMap();
        for (Iterator it = feedSpecSet.iterator(); it.hasNext(); ) {
            PriceServiceFeedSpec feedSpec = (PriceServiceFeedSpec) it.next();
            Set markets = (Set) exchangeToMarketsMap.get(feedSpec.getExchangeName());
            if (markets == null) {
                markets = new HashSet();
                exchangeToMarketsMap.put(feedSpec.getExchangeName(), markets);
            }
            for (MarketLicsym market : (Set<MarketLicsym>) feedSpec.getLicsyms()) {
                // Example: two specs for the same exchange both list one licsym; the second
                // Set.add returns false, and the exception is thrown before any feed is
                // registered.
                boolean success = markets.add(market);
                if (!success) {
                    throw new ConfigurationException(ConfigurationErrorCode.VALIDATION_FAILED,
                            "The market " + market + " is defined multiple times for exchange " + feedSpec.getExchangeName());
                }
            }
        }
        this.registerFeeds(feedSpecSet, factory);
        if (this.log != null) {
            for (ExchangeFeed feed : (Collection<ExchangeFeed>) this.feedsByName.values()) {
                this.log.info("Created Exchange Feed : Price Server [" + Sanitizer.encodeForHtml(feed.getName()) + "]");
            }
        }
    }

    private void registerFeeds(Set feedSpecSet, FeedFactory factory) {
        for (Iterator it = feedSpecSet.iterator(); it.hasNext(); ) {
            FeedSpec feedSpec = (FeedSpec) it.next();
            // The first spec for a key creates and stores the ExchangeFeed; later specs with that
            // key reuse it.
            ExchangeFeed feed = (ExchangeFeed) this.feedsByName.get(feedSpec.getFeedKey());
            if (feed == null) {
                if (this.log != null) {
                    this.log.info("Adding Exchange Feed : (" + feedSpec.getClass().getSimpleName() + ") " + Sanitizer.encodeForLogX(feedSpec));
                }
                feed = factory.createExchangeFeed(feedSpec);
                this.feedsByName.put(feedSpec.getFeedKey(), feed);
            }
            MarketFeed marketFeed = factory.createMarketFeed(feedSpec);
            // Every spec adds a market feed, but ExchangeFeed.addFeed drops one equal to a feed it
            // already holds.
            feed.addFeed(marketFeed);
        }
    }
}
