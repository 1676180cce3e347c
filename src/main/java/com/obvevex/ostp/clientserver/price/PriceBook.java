/*
 * Holds one contract's top of book and daily statistics as received from the price feed, in a
 * serializable object that readers query through getters. Only the bid and ask prices and the bid,
 * ask, implied and own sizes have setters; every other field changes only through copy. Clear
 * resets a book by copying a fresh one over it. Because copy lists each field by hand, it is the
 * single place that decides what a reset or a copy carries.
 */
package com.obvevex.ostp.clientserver.price;

import java.io.Serializable;

/**
 * The top of book and the day's statistics of one contract, as the price feed sends them. Prices
 * are Doubles, null when the feed has none; sizes are ints. A combo book also tells whether it
 * carries combo and leg data.
 */
public final class PriceBook implements Serializable {

    private static final long serialVersionUID = 1L;

    /**
     * Each price stays null until it is set, and clear returns it to null; readers must check
     * before unboxing.
     */
    private Double bidPrice, askPrice, lastPrice, highPrice, lowPrice, openPrice, closePrice, settlementPrice, previousPrice, highValue, lowValue, openValue, closeValue, tradeDate, expiry, bidQuote, askQuote, vwap, percentChange, referencePrice;
    /**
     * Sizes and codes are ints, so an unset one reads as 0 and cannot be told apart from a real
     * zero.
     */
    private int bidSize, askSize, lastSize, referenceSize, status, volume, ratio, impliedBidSize, impliedAskSize, ownBidSize, ownAskSize, fastMarketCode;
    private String lastTime, tradeVenue, venue, quote, tradeTime, settlementFlag;
    /**
     * All flags start false; hasLegData needs both legIds and legCount, while hasComboData reads
     * comboData alone.
     */
    private boolean impliedBid, impliedAsk, impliedLast, comboData, legIds, legCount;

    public Double getBidPrice() {
        return bidPrice;
    }

    public Double getAskPrice() {
        return askPrice;
    }

    public Double getLastPrice() {
        return lastPrice;
    }

    public Double getHighPrice() {
        return highPrice;
    }

    public Double getLowPrice() {
        return lowPrice;
    }

    public Double getOpenPrice() {
        return openPrice;
    }

    public Double getClosePrice() {
        return closePrice;
    }

    public Double getSettlementPrice() {
        return settlementPrice;
    }

    public Double getPreviousPrice() {
        return previousPrice;
    }

    public Double getHighValue() {
        return highValue;
    }

    public Double getLowValue() {
        return lowValue;
    }

    public Double getOpenValue() {
        return openValue;
    }

    public Double getCloseValue() {
        return closeValue;
    }

    public Double getTradeDate() {
        return tradeDate;
    }

    public Double getExpiry() {
        return expiry;
    }

    public Double getBidQuote() {
        return bidQuote;
    }

    public Double getAskQuote() {
        return askQuote;
    }

    public Double getVwap() {
        return vwap;
    }

    public Double getPercentChange() {
        return percentChange;
    }

    public Double getReferencePrice() {
        return referencePrice;
    }

    public int getBidSize() {
        return bidSize;
    }

    public int getAskSize() {
        return askSize;
    }

    public int getLastSize() {
        return lastSize;
    }

    public int getReferenceSize() {
        return referenceSize;
    }

    public int getStatus() {
        return status;
    }

    public int getVolume() {
        return volume;
    }

    public int getRatio() {
        return ratio;
    }

    public int getFastMarketCode() {
        return fastMarketCode;
    }

    public String getLastTime() {
        return lastTime;
    }

    public String getTradeVenue() {
        return tradeVenue;
    }

    public String getVenue() {
        return venue;
    }

    public String getQuote() {
        return quote;
    }

    public String getTradeTime() {
        return tradeTime;
    }

    public String getSettlementFlag() {
        return settlementFlag;
    }

    public boolean isImpliedBid() {
        return impliedBid;
    }

    public boolean isImpliedAsk() {
        return impliedAsk;
    }

    public boolean isImpliedLast() {
        return impliedLast;
    }

    /**
     * comboData has no setter, so a book shows combo data only after a book carrying it has been
     * copied in.
     */
    public boolean hasComboData() {
        return comboData;
    }

    public boolean hasLegData() {
        // For example, legIds true and legCount false gives false; one flag alone never counts as
        // leg data.
        return legIds && legCount;
    }

    /**
     * Whether the prices carry the ids of the legs they come from.
     */
    public boolean getLegIds() {
        return legIds;
    }

    /**
     * Whether the prices carry the number of legs they come from.
     */
    public boolean getLegCount() {
        return legCount;
    }

    /**
     * Setting a price to null marks that side as having no price.
     */
    public void setBidPrice(Double bidPrice) {
        this.bidPrice = bidPrice;
    }

    public void setAskPrice(Double askPrice) {
        this.askPrice = askPrice;
    }

    public void setBidSize(int bidSize) {
        this.bidSize = bidSize;
    }

    public void setAskSize(int askSize) {
        this.askSize = askSize;
    }

    public void setImpliedBidSize(int impliedBidSize) {
        this.impliedBidSize = impliedBidSize;
    }

    public void setImpliedAskSize(int impliedAskSize) {
        this.impliedAskSize = impliedAskSize;
    }

    public void setOwnBidSize(int ownBidSize) {
        this.ownBidSize = ownBidSize;
    }

    public void setOwnAskSize(int ownAskSize) {
        this.ownAskSize = ownAskSize;
    }

    /**
     * Empties the book: no prices, no sizes, no flags.
     */
    public void clear() {
        // A new book holds Java defaults, so after the copy every Double and String is null, every
        // int is 0 and every boolean is false. A field missing from copy keeps its value through
        // clear.
        copy(new PriceBook(), this);
    }

    /**
     * Copies every value of one book into another.
     */
    public static void copy(PriceBook from, PriceBook to) {
        // Assigns field by field. The values are either primitives or immutable Doubles and
        // Strings, so afterwards neither book can change a value held by the other. A null book on
        // either side throws NullPointerException, and copying a book onto itself changes nothing.
        to.bidPrice = from.bidPrice;
        to.askPrice = from.askPrice;
        to.lastPrice = from.lastPrice;
        to.highPrice = from.highPrice;
        to.lowPrice = from.lowPrice;
        to.openPrice = from.openPrice;
        to.closePrice = from.closePrice;
        to.settlementPrice = from.settlementPrice;
        to.previousPrice = from.previousPrice;
        to.highValue = from.highValue;
        to.lowValue = from.lowValue;
        to.openValue = from.openValue;
        to.closeValue = from.closeValue;
        to.tradeDate = from.tradeDate;
        to.expiry = from.expiry;
        to.bidQuote = from.bidQuote;
        to.askQuote = from.askQuote;
        to.vwap = from.vwap;
        to.percentChange = from.percentChange;
        to.referencePrice = from.referencePrice;
        to.bidSize = from.bidSize;
        to.askSize = from.askSize;
        to.lastSize = from.lastSize;
        to.referenceSize = from.referenceSize;
        to.status = from.status;
        to.volume = from.volume;
        to.ratio = from.ratio;
        to.impliedBidSize = from.impliedBidSize;
        to.impliedAskSize = from.impliedAskSize;
        to.ownBidSize = from.ownBidSize;
        to.ownAskSize = from.ownAskSize;
        to.fastMarketCode = from.fastMarketCode;
        to.lastTime = from.lastTime;
        to.tradeVenue = from.tradeVenue;
        to.venue = from.venue;
        to.quote = from.quote;
        to.tradeTime = from.tradeTime;
        to.settlementFlag = from.settlementFlag;
        // The flags are copied too, so hasLegData and hasComboData give the same answers on both
        // books afterwards.
        to.impliedBid = from.impliedBid;
        to.impliedAsk = from.impliedAsk;
        to.impliedLast = from.impliedLast;
        to.comboData = from.comboData;
        to.legIds = from.legIds;
        to.legCount = from.legCount;
    }
}
