/*
 * Read-only per-leg access to premium, ratio, side and contract, plus leg count.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.BuySell;

public interface StrategyLegView {

  double premiumAt(int elementAt);

  double ratioAt(int elementAt);

  BuySell sideAt(int elementAt);

  Leg contractAt(int elementAt);

  int legCount();
}
