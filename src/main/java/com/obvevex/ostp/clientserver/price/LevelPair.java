package com.obvevex.ostp.clientserver.price;

import java.io.Serializable;

/**
 * The bid and the ask levels of a market depth, best level first.
 */
public final class LevelPair implements Serializable {

    private static final long serialVersionUID = 1L;

    /** The size the feed sends for a level that holds nothing. */
    private static final int NO_VALUE = 999999998;

    private PriceLevel[] bids;
    private PriceLevel[] asks;
    private boolean bidsDirty;
    private boolean asksDirty;

    public PriceLevel[] getBids() {
        return bids;
    }

    public void setBids(PriceLevel[] bids) {
        // Stores the caller's array itself, so later changes to that array show here.
        this.bids = bids;
    }

    public PriceLevel[] getAsks() {
        return asks;
    }

    public void setAsks(PriceLevel[] asks) {
        this.asks = asks;
    }

    /**
     * Marks the bid or the ask side as being recomputed.
     */
    public void setDirty(boolean bid) {
        if (bid) {
            bidsDirty = true;
        } else {
            asksDirty = true;
        }
    }

    /**
     * A level with a price and a real quantity.
     */
    public static boolean isValid(PriceLevel level) {
        // Rejects null levels, null prices, zero or negative sizes, and the feed's empty-level
        // size 999999998.
        return level != null && level.getPrice() != null && level.getQuantity() > 0 && level.getQuantity() != NO_VALUE;
    }
}
