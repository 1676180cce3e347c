/*
 * Value key over exchange, symbol, market, depth and level, with equality and hashing on all five
 * fields and a slash-joined toString.
 */
package app.admin;

import com.syvaren.dictionary.util.MarketLicsym;

public final class FeedContractKey {
    private String exchange;
    private String symbol;
    private MarketLicsym market;
    private int depth;
    private int level;

    public final int getLevel() {
        return this.level;
    }

    @Override
    public final int hashCode() {
        final int prime = 31;
        int result1 = 1;
        // Uses the usual multiply-by-31 fold over the five fields; with every field null or zero
        // the result is 31^5 = 28629151.
        result1 = prime * result1 + this.level;
        result1 = prime * result1 + (this.exchange == null ? 0 : this.exchange.hashCode());
        result1 = prime * result1 + (this.symbol == null ? 0 : this.symbol.hashCode());
        result1 = prime * result1 + (this.market == null ? 0 : this.market.hashCode());
        result1 = prime * result1 + this.depth;
        return result1;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        } else if (obj == null) {
            return false;
        } else if (this.getClass() != obj.getClass()) {
            return false;
        } else {
            FeedContractKey other = (FeedContractKey) obj;
            // obj must be exactly a FeedContractKey. Depth and level compare as ints, the market
            // by reference, and the two strings through Checks.equalsNullSafe.
            return this.depth == other.depth && this.level == other.level && this.market == other.market && Checks.equalsNullSafe((Object) this.exchange, (Object) other.exchange) && Checks.equalsNullSafe((Object) this.symbol, (Object) other.symbol);
        }
    }

    @Override
    public final String toString() {
        return this.exchange + "/" + this.symbol + "/" + this.market + "/" + this.depth + "/" + this.level;
    }
}
