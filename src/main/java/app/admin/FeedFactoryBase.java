/*
 * Shared factory methods for price service specs. Both cast the FeedSpec to PriceServiceFeedSpec,
 * so any other spec type fails with ClassCastException.
 */
package app.admin;

abstract class FeedFactoryBase extends FeedFactory {
    FeedFactoryBase() {
    }

    @Override
    public final ExchangeFeed createExchangeFeed(FeedSpec feedSpec) {
        PriceServiceFeedSpec ps = (PriceServiceFeedSpec) feedSpec;
        FailOverTarget failOver = ps.getFailOver();
        // The exchange feed is named after the fail-over label.
        return new ExchangeFeed(failOver.getLabel(), failOver.getFailOverName());
    }

    @Override
    public final MarketFeed createMarketFeed(FeedSpec feedSpec) {
        PriceServiceFeedSpec ps = (PriceServiceFeedSpec) feedSpec;
        return new LicsymMarketFeed(ps.getExchangeName(), ps.getLicsyms(), ps.getTag());
    }
}
