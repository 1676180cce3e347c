/*
 * Declares the contract view shared by single legs and combos: identity, labels, names, ratios,
 * price state, listener registration and display colours. Its constant fields resolve localized
 * message strings once, when the interface is initialized.
 */
package app.admin;

import com.syvaren.dictionary.util.GLContract;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.awt.Color;

public interface Leg {

/**
 * String concatenation turns each message's b() value into a String.
 */
String messageStr1000275 = MessagesDatabase.MSG_1000275.b() + "";
String messageStr1000276 = MessagesDatabase.MSG_1000276.b() + "";
String messageStr1000277 = MessagesDatabase.MSG_1000277.b() + "";
String messageStr1000278 = MessagesDatabase.MSG_1000278.b() + "";
String messageStr1000136 = MessagesDatabase.MSG_1000136.b() + "";
String messageStr1000139 = MessagesDatabase.MSG_1000139.b() + "";
String messageStr1000140 = MessagesDatabase.MSG_1000140.b() + "";
String messageStr1000126 = MessagesDatabase.MSG_1000126.b() + "";
String messageStr1000279 = MessagesDatabase.MSG_1000279.b() + "";
String messageStr1000280 = MessagesDatabase.MSG_1000280.b() + "";
String messageStr1000281 = MessagesDatabase.MSG_1000281.b() + "";
String messageStr1000282 = MessagesDatabase.MSG_1000282.b() + "";
/**
 * Interface fields are implicitly static and final, so initMessages runs once, when the interface
 * is initialized, and this field is always true.
 */
boolean initialized = initMessages();

static boolean initMessages() {
	String messageStr1000283 = MessagesDatabase.MSG_1000283.b() + "";
	String messageStr1000619 = MessagesDatabase.MSG_1000619.b() + "";
	String messageStr1000658 = MessagesDatabase.MSG_1000658.b() + "";
	return true;
}
GLContractInfo getContractInfo();
boolean isEnabled();
boolean isRoundable();
String getKey();
ObvevexExchange getExchange();
String getSymbol();
String getFirstLegName();
String getSecondLegName();
SLCInstrumentInfo getInstrumentInfo();
char getSideCode();
String getLabel();
double getStrikePrice();
String getMaturityCode();
String getLongLabel();
String getLegSummary();
String getAltLabel();
int getRatio();
boolean isOption();
boolean isIncluded();
boolean isHidden();
/**
 * The leg's price state, from which the pricers read bid and ask sizes and prices.
 */
PriceInfo getLegState();
void setFlag(short flag);
void addListener(ContractInfoListener listener);
void removeListener(ContractInfoListener listener);
void registerListener(ContractInfoListener listener, boolean register);
StyledCell getChart();
Color getBackgroundColor();
String getShortLabel();
GLContract getRate2();
/**
 * Ids of the underlying legs; a combo returns its legs' ids flattened, so the count can exceed
 * getLegCount.
 */
long[] getLegIds();
TradeType getStrategyType();
int getLegCount();
/**
 * Ratio of the leg at a zero-based index, used by combos when they build names and summaries.
 */
int getRatioAt(int index);
String getSecondaryLabel();
Color getTextColor();
String getName();
/**
 * Label for the given side; combos build their long, short and alt labels from these values.
 */
String getLabelFor(LegSide side);
String getDisplayName();
String getStrategyCode();
String getStrategyDescription();
String getTitle();
String getTooltip();
void setActive(boolean active);
String getLegRatios();
TradeType getTradeType();
GLContract getGlContract();
boolean isStrategy();
boolean isUdi();
String getOracleExchangeName();
ObvevexExchange getOracleExchange();
String getExchangeKey();
char getPutCall();
double getStrike();
String getFullMaturity();
boolean isPrimaryType();
boolean isSecondaryType();
boolean isStock();
PriceInfo getOrderBook();
StyledCell getMarketData();
String getMaturity();
int getFraction();
String getStockName();
String getMnemo();
String getDisplayGlid();
boolean isUnderlying();
char getKind();
}
