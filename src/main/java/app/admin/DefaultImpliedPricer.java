/*
 * Prices a combo from its legs' top of book. For each leg, the leg's buy or sell direction and the
 * combo side being priced choose between the leg's bid and ask. Prices stored into the combo's leg
 * state are first passed through roundToTick, which picks a rounding mode from the leg's
 * aggression setting. A depth refresh checks each non-execution leg's quantity before handing off
 * to the combo's depth calculator.
 */
package app.admin;

import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.datamodel.types.AggressionMode;

import java.math.RoundingMode;

public final class DefaultImpliedPricer implements ImpliedPricer {

@Override
public int getDepthQuantity(final ComboContract strategy, final int index, final boolean buySell, final boolean bid) {
    final PriceInfo priceState = strategy.getLegs()[index].getLegState();
    // A bought leg feeds the combo bid from its own bid, and a sold leg feeds it from its ask; the
    // combo ask side is the reverse.
    return buySell == bid ? priceState.getBidSize() : priceState.getAskSize();
}

@Override
public Double getDepthPrice(final ComboContract strategy, final int index, final boolean buySell, final boolean bid) {
    final PriceInfo priceState = strategy.getLegs()[index].getLegState();
    return buySell == bid ? priceState.getBidPrice() : priceState.getAskPrice();
}

@Override
public int getDepthQuantityAt(final ComboContract strategy, final int index, final boolean buySell, final boolean bid,
        final int position) {
    // The position is ignored, so every level reports the top-of-book quantity.
    return getDepthQuantity(strategy, index, buySell, bid);
}

@Override
public void setDepthPrice(final ComboContract strategy, final int index, Double price, final boolean bid) {
    // With depth enabled, level 0 of a roundable combo is recomputed rather than set. Any other
    // level stores the price, rounded unless it is null; a null price clears the level.
    if (UserSettings.getInstance().COMBO_DEPTH_ENABLED && index == 0 && strategy.isRoundable()) {
        refreshDepth(strategy, index, bid);
    } else {
        price = (null == price) ? null : Double.valueOf(roundToTick(price, strategy, bid));
        strategy.getLegState().updateLevel(index, price, bid);
    }
}

@Override
public void refreshDepth(final ComboContract strategy, final int level, final boolean bid) {
    final Leg[] legs = strategy.getLegs();
    for (int i=0; i<legs.length; i++) {
        if (!PriceInfo.isFxExecuteLeg(strategy, i)) {
            final GLContractInfo info = strategy.getContractInfo();
            final boolean buySell = info.getOrderEntryStratLegBuySell(BuySell.BS_BUY, i) == BuySell.BS_BUY;
            final int ratio = info.getOrderEntryLegRatio(i);
            final int qty = strategy.getPriceCalculator().getDepthQuantity(strategy, i, buySell, bid);
            // A zero quantity on any leg empties the combo's top level for that side and stops the
            // refresh. A quantity below the leg's ratio makes that leg recompute its price.
            if (qty == 0) {
                strategy.getLegState().updateLevel(0, null, bid);
                return;
            } else if (qty < ratio) {
                legs[i].getLegState().updateLegPrice(strategy);
            }
        }
    }
    strategy.getDepthCalculator().refreshDepth(strategy, 0, bid);
}

public static double roundToTick(double price, final Leg leg, final boolean bid) {
    if (leg.isRoundable() && !AppContext.getNullableValue().isValid()) {
        final AggressionMode aggression = AggressionMode.fromValue(leg.getContractInfo().getRounding());
        final RoundingMode rounding;
        final boolean buy = bid;
        switch (aggression) {
            case AGRESSIVE:
                // Aggressive rounding takes a bid up and an ask down, and passive does the
                // reverse. Any other mode, or a leg that is not roundable, returns the price
                // unchanged.
                rounding = buy ? RoundingMode.CEILING : RoundingMode.FLOOR;
                break;
            case PASSIVE:
                rounding = buy ? RoundingMode.FLOOR : RoundingMode.CEILING;
                break;
            default:
                rounding = null;
        }
        return null == rounding ? price : AppContext.getNullableValue().getAmount();
    }
    return price;
}
}
