package com.syvaren.service2.descriptor.price.clientserver;

/**
 * The running market statistics the price service keeps for one contract, which its push
 * messages copy: prices (null when none), sizes, dates and trading flags, and the depth.
 */
public interface MarketStats {

    /**
     * Prices are boxed so that a missing one can be null; sizes and counts are plain ints.
     */
    Double getAsk();
    String getAskDate();
    int getAskImplied();
    int getAskVol();
    Double getBid();
    String getBidDate();
    int getBidImplied();
    int getBidVol();
    Double getClose();
    String getCloseDate();
    Double getHigh();
    String getHighDate();
    Double getIndicativeOpen();
    Double getLast();
    String getLastDate();
    long getLastTradeTime();
    boolean isLastImplied();
    int getLastVol();
    Double getLow();
    String getLowDate();
    Double getOpen();
    Double getOpenInterest();
    String getSettlementDate();
    Double getSettlementPrice();
    int getVolume();
    Double getValuationPrice();
    Double getClose2();
    int getToq();
    String getSuspensionIndicator();
    String getTradingPhase();
    Double getPercentVar();
    Double getLastPriceOTC();
    int getLastQuantityOTC();
    String getLastTradeTimeOTC();
    String getTransactionType();
    boolean isTrade();
    boolean isTradeOTC();
    Double getPreviousSettlementPrice();
    int getFastMarketIndicator();
    String getVariationSign();
    Double getVwap();
    Double getExchangeVwap();

    /**
     * The depth, with its levels best first on each side.
     */
    DepthFixed getDepthFixed();
}
