/*
 * Mutable record of one MutableStrategy leg: its contract, buy/sell side and price.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.BuySell;

final class StrategyLeg2 {
  Leg contract;

  public double price;

  public BuySell side;

  StrategyLeg2(MutableStrategy strategy, Leg c, BuySell buySell, double newPrice) {
    this.contract = c;
    this.side = buySell;
    this.price = newPrice;
  }
}
