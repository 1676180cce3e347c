/*
 * Holds one contract's market statistics as read from a MarketStats at construction. The
 * constructor copies every price, volume, date and status value once, so later changes to the
 * stats object are not seen; the only field set afterwards is receivedTime. Getters return the
 * stored values and toString lists them all for logging.
 */
package com.syvaren.service2.descriptor.price.clientserver;

import com.syvaren.dictionary.util.GLContract;

import java.io.Serializable;

public final class PushMarketData implements Serializable {
	private static final long serialVersionUID = -7612454605776445208L;

	/**
	 * Given separately from the stats and printed through its own toString.
	 */
	protected GLContract contract;
	/**
	 * Not taken from MarketStats; stays 0 until setReceivedTime is called.
	 */
	private long receivedTime;
	/**
	 * Prices are boxed, so any of them holds null if the stats gave null, and the getters ending
	 * in Double pass that null on.
	 */
	private Double last;
	private String lastDate;
	private int lastVol;
	private boolean lastImplied;
	private Double bid;
	private String bidDate;
	private int bidVol;
	/**
	 * The implied flag for bid and ask is an int, unlike the boolean lastImplied, and is copied as
	 * given.
	 */
	private int bidImplied;
	private Double ask;
	private String askDate;
	private int askVol;
	private int askImplied;
	private Double open;
	private Double high;
	private String highDate;
	private Double low;
	private String lowDate;
	private Double close;
	private String closeDate;
	private Double openInterest;
	private Double vwap;
	private Double exchangeVwap;
	private Double settlementPrice;
	private String settlementDate;
	private Double previousSettlementPrice;
	private int volume;
	private Double valuationPrice;
	private Double indicativeOpen;
	
	private Double close2;
	/**
	 * Read back through getTheoriticalOpeningQuantity and printed under that name.
	 */
	private int toq;
	private String suspensionIndicator;
	private String tradingPhase;
	private Double percentVar;
	private Double lastPriceOTC;
	private int lastQuantityOTC;
	private String lastTradeTimeOTC;
	private String transactionType;
	private boolean isTrade;
	/**
	 * Kept as the raw int from the stats, not as an enum constant.
	 */
	private int fastMarketIndicator;
	private String variationSign;

	/**
	 * Copied from the stats like isTrade; the two flags are independent fields.
	 */
	private boolean isTradeOTC;
	private long lastTradeTime;

	/**
	 * Leaves every field at its default: contract and all strings null, numbers 0, flags false, so
	 * the date fields lack the null-to-empty mapping the other constructor applies.
	 */
	@Deprecated
	public PushMarketData() {
	}

	/**
	 * Null date strings become "", but only the seven ask, bid, close, high, last, low and
	 * settlement dates; other strings such as tradingPhase or variationSign keep a null from the
	 * stats.
	 */
	public PushMarketData(final GLContract contract, final MarketStats stats) {
		this.contract = contract;
		this.ask = stats.getAsk();
		// Example: stats with no ask date give askDate "", which toString prints as "askDate: "
		// with nothing after it.
		this.askDate = stats.getAskDate() == null ? "" : stats.getAskDate();
		this.askImplied = stats.getAskImplied();
		this.askVol = stats.getAskVol();
		this.bid = stats.getBid();
		this.bidDate = stats.getBidDate() == null ? "" : stats.getBidDate();
		this.bidImplied = stats.getBidImplied();
		this.bidVol = stats.getBidVol();
		this.close = stats.getClose();
		this.closeDate = stats.getCloseDate() == null ? "" : stats.getCloseDate();
		this.high = stats.getHigh();
		this.highDate = stats.getHighDate() == null ? "" : stats.getHighDate();
		this.indicativeOpen = stats.getIndicativeOpen();
		this.last = stats.getLast();
		this.lastDate = stats.getLastDate() == null ? "" : stats.getLastDate();
		// lastTradeTime is a long copied here, while lastTradeTimeOTC below is kept as a string.
		this.lastTradeTime = stats.getLastTradeTime();
		this.lastImplied = stats.isLastImplied();
		this.lastVol = stats.getLastVol();
		this.low = stats.getLow();
		this.lowDate = stats.getLowDate() == null ? "" : stats.getLowDate();
		this.open = stats.getOpen();
		this.openInterest = stats.getOpenInterest();
		this.settlementDate = stats.getSettlementDate() == null ? "" : stats.getSettlementDate();
		this.settlementPrice = stats.getSettlementPrice();
		this.volume = stats.getVolume();
		this.valuationPrice = stats.getValuationPrice();

		this.close2 = stats.getClose2();
		this.toq = stats.getToq();
		this.suspensionIndicator = stats.getSuspensionIndicator();
		this.tradingPhase = stats.getTradingPhase();
		this.percentVar = stats.getPercentVar();
		// The OTC price, quantity and time are copied as given, with no null-to-empty mapping for
		// the time string.
		this.lastPriceOTC = stats.getLastPriceOTC();
		this.lastQuantityOTC = stats.getLastQuantityOTC();
		this.lastTradeTimeOTC = stats.getLastTradeTimeOTC();
		this.transactionType = stats.getTransactionType();
		this.isTrade = stats.isTrade();
		this.isTradeOTC = stats.isTradeOTC();
		this.previousSettlementPrice = stats.getPreviousSettlementPrice();
		this.fastMarketIndicator = stats.getFastMarketIndicator();
		this.variationSign = stats.getVariationSign();
		this.vwap = stats.getVwap();
		this.exchangeVwap = stats.getExchangeVwap();
	}

	/**
	 * The only setter; call it after construction to stamp the arrival time.
	 */
	public final void setReceivedTime(long receivedTime) {
		this.receivedTime = receivedTime;
	}
	
	public final long getReceivedTime() {
		return receivedTime;
	}
	
	/**
	 * Unboxing this result into a double throws a NullPointerException when ask is null.
	 */
	public final Double getAskDouble() {
		return ask;
	}

	public final String getAskDate() {
		return askDate;
	}

	public final int getAskImplied() {
		return askImplied;
	}

	public final int getAskVol() {
		return askVol;
	}

	public final Double getBidDouble() {
		return bid;
	}

	public final String getBidDate() {
		return bidDate;
	}

	public final int getBidImplied() {
		return bidImplied;
	}

	public final int getBidVol() {
		return bidVol;
	}

	public final Double getCloseDouble() {
		return close;
	}

	public final String getCloseDate() {
		return closeDate;
	}

	public final GLContract getContract() {
		return contract;
	}

	public final Double getHighDouble() {
		return high;
	}

	public final String getHighDate() {
		return highDate;
	}

	public final Double getIndicativeOpenDouble() {
		return indicativeOpen;
	}

	public final Double getLastDouble() {
		return last;
	}

	public final long getLastTradeTime() {
		return lastTradeTime;
	}

	public final String getLastDate() {
		return lastDate;
	}

	public final boolean isLastImplied() {
		return lastImplied;
	}

	public final int getLastVol() {
		return lastVol;
	}

	public final Double getLowDouble() {
		return low;
	}

	public final String getLowDate() {
		return lowDate;
	}

	public final Double getOpenDouble() {
		return open;
	}

	public final Double getOpenInterestDouble() {
		return openInterest;
	}

	public final Double getVwapDouble() {
		return vwap;
	}

	/**
	 * Returns exchangeVwap, a value kept apart from vwap; both come from the stats.
	 */
	public final Double getexchangeVwapDouble() {
		return exchangeVwap;
	}

	public final String getSettlementDate() {
		return settlementDate;
	}

	public final Double getSettlementPriceDouble() {
		return settlementPrice;
	}

	public final Double getPreviousSettlementPriceDouble() {
		return previousSettlementPrice;
	}

	public final int getVolume() {
		return volume;
	}

	public final Double getValuationPriceDouble() {
		return valuationPrice;
	}

	public final Double getClose2Double() {
		return close2;
	}

	public final int getTheoriticalOpeningQuantity() {
		return toq;
	}

	public final String getSuspensionIndicator() {
		return suspensionIndicator;
	}

	public final String getTradingPhase() {
		return tradingPhase;
	}

	public final Double getPercentVar() {
		return percentVar;
	}

	public final Double getLastPriceOTC() {
		return lastPriceOTC;
	}

	public final int getLastQuantityOTC() {
		return lastQuantityOTC;
	}

	public final String getLastTradeTimeOTC() {
		return lastTradeTimeOTC;
	}

	public final String getTransactionType() {
		return transactionType;
	}

	public final boolean isTrade() {
		return isTrade;
	}

	public final boolean isTradeOTC() {
		return isTradeOTC;
	}

	/**
	 * Returns the int as copied; no lookup to a FastMarketIndicator constant happens here.
	 */
	public final int getFastMarketIndicator() {
		return fastMarketIndicator;
	}

	public final String getVariationSign() {
		return variationSign;
	}

	@SuppressWarnings("boxing")
	@Override
	public final String toString() {
		// Null boxed fields print as the text null, so an unstamped object with no ask begins
		// "[PushMarketData, received Time: 0, contract: ..., ask: null".
		final StringBuilder builder = new StringBuilder();
		builder.append("[PushMarketData");
		builder.append(", received Time: ").append(receivedTime);
		builder.append(", contract: ").append(contract);
		builder.append(", ask: ").append(ask);
		builder.append(", askDate: ").append(askDate);
		builder.append(", askImplied: ").append(askImplied);
		builder.append(", askVol: ").append(askVol);
		builder.append(", bid: ").append(bid);
		builder.append(", bidDate: ").append(bidDate);
		builder.append(", bidImplied: ").append(bidImplied);
		builder.append(", bidVol: ").append(bidVol);
		builder.append(", close: ").append(close);
		builder.append(", closeDate: ").append(closeDate);
		builder.append(", high: ").append(high);
		builder.append(", highDate: ").append(highDate);
		// The label indicative_open differs from the field name, so log readers must match this
		// spelling.
		builder.append(", indicative_open: ").append(indicativeOpen);
		builder.append(", last: ").append(last);
		builder.append(", lastDate: ").append(lastDate);
		builder.append(", lastImplied: ").append(lastImplied);
		builder.append(", lastVol: ").append(lastVol);
		builder.append(", low: ").append(low);
		builder.append(", lowDate: ").append(lowDate);
		builder.append(", open: ").append(open);
		builder.append(", openInterest: ").append(openInterest);
		builder.append(", settlementDate: ").append(settlementDate);
		builder.append(", settlementPrice: ").append(settlementPrice);
		builder.append(", volume: ").append(volume);
		builder.append(", valuationPrice: ").append(valuationPrice);
		builder.append(", close2: ").append(close2);
		// toq is printed under its long name, matching its getter.
		builder.append(", theoriticalOpeningQuantity: ").append(toq);
		builder.append(", suspensionIndicator: ").append(suspensionIndicator);
		builder.append(", tradingPhase: ").append(tradingPhase);
		builder.append(", percentVar: ").append(percentVar);
		builder.append(", lastPriceOTC: ").append(lastPriceOTC);
		builder.append(", lastQuantityOTC: ").append(lastQuantityOTC);
		builder.append(", lastTradeTimeOTC: ").append(lastTradeTimeOTC);
		builder.append(", transactionType: ").append(transactionType);
		// lastTradeTime is printed here, after transactionType, not in field order.
		builder.append(", lastTradeTime: ").append(lastTradeTime);		
		builder.append(", isTrade: ").append(isTrade);
		builder.append(", isTradeOTC: ").append(isTradeOTC);
		builder.append(", fastMarketIndicator: ").append(fastMarketIndicator);
		builder.append(", variationSign: ").append(variationSign);
		builder.append(", vwap: ").append(vwap);
		builder.append(", exchangeVwap: ").append(exchangeVwap);
		builder.append("]");
		return builder.toString();
	}

}
