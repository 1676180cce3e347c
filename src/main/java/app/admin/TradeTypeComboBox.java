/*
 * Combo for the SUBTRADE_TYPE key whose entries are the sub trade types the strategy rule cache
 * lists for the context's exchange, trade type and instrument. load queries the cache twice, once
 * through buildItems and again in updateSelection.
 */
package app.admin;

import static app.admin.ContractLookup2.instrumentCode;
import static app.admin.Checks.isNotEmpty;

import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRuleCache;

import java.util.List;

public final class TradeTypeComboBox extends RuleComboBox {
    public TradeTypeComboBox() {
        super(ContextKey.SUBTRADE_TYPE, "Type", 20);
    }

    @Override
    public final boolean updateSelection(TradeContext ctx) {
        final ObvevexExchange obvevexExchange = ctx.getExchange();
        final TradeType tradeType = (TradeType) ctx.get(ContextKey.STRATEGY);
        final SLCInstrumentInfo instrument = ctx.getInstrument();
        final List<String> found = StrategyRuleCache.getInstance().findSubTradeTypes(obvevexExchange, tradeType, instrumentCode(instrument));
        boolean blanker;
        // No types known: the combo is disabled, the context gets an empty subtype and selection
        // counts as successful.
        if (!isNotEmpty(found)) {
            this.comboBox.setEnabled(false);
            ctx.put(ContextKey.SUBTRADE_TYPE, "");
            blanker = true;
        } else {
            this.comboBox.setEnabled(true);
            blanker = super.updateSelection(ctx);
        }

        return blanker;
    }

    @Override
    protected final Object[] buildItems(TradeContext ctx) {
        // getExchange needs an EXCHANGE value in the context.
        final ObvevexExchange obvevexExchange = ctx.getExchange();
        final TradeType tradeType = (TradeType) ctx.get(ContextKey.STRATEGY);
        final SLCInstrumentInfo instrument = ctx.getInstrument();
        final List<String> found = StrategyRuleCache.getInstance().findSubTradeTypes(obvevexExchange, tradeType, instrumentCode(instrument));
        // With a GL contract in the context, a ? entry is placed first.
        if (ctx.has(ContextKey.GLCONTRACT)) {
            found.add(0, "?");
        }

        return found.toArray(new String[0]);
    }
}
