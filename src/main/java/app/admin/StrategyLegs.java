/*
 * Index-based description of a strategy's legs: each leg's type code, strike, ratio and side,
 * spread values per position, and trade type, count and instrument.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

public interface StrategyLegs {

  char legType(int index);

  TradeType tradeType();

  int legCount();

  int strike(int index);

  SpreadValue maturitySpread(int elementAt);

  SpreadValue strikeSpread(int elementAt);

  double ratio(int index);

  BuySell side(int index);

  SLCInstrumentInfo instrument();
}
