/*
 * Abstract factory that lists the feed specs to build and turns each spec into an exchange feed
 * and a market feed.
 */
package app.admin;

import java.util.Set;

abstract class FeedFactory {

    public abstract MarketFeed createMarketFeed(FeedSpec feedSpec);

    public abstract ExchangeFeed createExchangeFeed(FeedSpec feedSpec);

    public abstract Set getFeedSpecs();
}
