/*
 * Base description of one feed to build, holding an exchange name and a tag.
 */
package app.admin;

abstract class FeedSpec implements LogEncodable {
    private final String exchangeName;
    private final String tag;

    FeedSpec(String exchangeName) {
        this(exchangeName, null);
    }

    private FeedSpec(String exchangeName, String tag) {
        this.exchangeName = exchangeName;
        this.tag = "";
    }

    /**
     * Key by which PriceFeedRegistry groups specs; specs with equal keys add their market feeds to
     * one ExchangeFeed.
     */
    public abstract String getFeedKey();

    public final String getExchangeName() {
        return this.exchangeName;
    }

    public final String getTag() {
        return this.tag;
    }
}
