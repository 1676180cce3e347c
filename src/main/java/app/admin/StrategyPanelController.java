/*
 * Turns a TradeContext and a chosen leg into a Strategy and reports it to resultSink. execute
 * stamps the mode and handler onto the context, lets the handler approve it, then resolves inline
 * or, in byType mode, through an ExecuteTask. resolve stores the latest context and strategy in
 * fields, and later calls compare each new leg with them to extend or restart the strategy.
 */
package app.admin;

import static app.admin.Checks.equalsNullSafe;
import static app.admin.TradeContext.resolveGroup;

import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.StrategyGroup;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;
import com.obvevex.ostp.frontend.strategycreator.panels.StrategyEditorPanel;
import com.obvevex.ostp.frontend.strategycreator.panels.StrategySelectionListener;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;

import java.util.Map;

import javax.swing.SwingUtilities;

public final class StrategyPanelController {
    private Strategy strategy;
    private TradeContextHandler handler;
    StrategySelectionListener resultSink;
    private ExpansionMode mode;
    private TradeContext context;
    private double centerX, mouseX;
    private StrategyEditorPanel panel;

    public final void execute(TradeContext ctx, StrategyLegEditor editor, StrategyEditorPanel panel, Leg l) {
        ctx.setMode(this.mode);
        ctx.setHandler(this.handler);
        editor.setViewState(ctx);
        // A refused context reports a null strategy instead of resolving.
        if (this.handler.handle(ctx)) {
            if (this.mode.equals(ExpansionMode.byType)) {
                (new ExecuteTask(this, panel, ctx, editor, l)).start();
            } else {
                this.resultSink.onStrategySelected(this.resolve(ctx, editor, panel, l));
            }
        } else {
            this.resultSink.onStrategySelected((Strategy)null);
        }

    }

    public final Strategy resolve(TradeContext ctx, StrategyLegEditor editor, StrategyEditorPanel panel, Leg leg) {

        // Combo contract plus strategy: leg must be a ComboContract; a mutable copy is stored but
        // the read-only wrapper is returned.
        if (ctx.has(ContextKey.GLCONTRACT) && ctx.has(ContextKey.STRATEGY)) {
            this.context = ctx;
            ComboContract combo = (ComboContract) leg;
            ReadOnlyStrategy rw = new ReadOnlyStrategy(combo);
            this.strategy = new MutableStrategy(rw);
            return rw;
        } else if (ctx.has(ContextKey.EXCHANGE) && ctx.has(ContextKey.INSTRUMENT) && ctx.has(ContextKey.EXCHANGE) && ctx.has(ContextKey.STRATEGY) && ctx.has(ContextKey.SUBTRADE_TYPE)) {
            String tradeType = (String) ctx.get(ContextKey.SUBTRADE_TYPE);
            SLCInstrumentInfo info = ctx.getInstrument();
            TradeType ttype = (TradeType) ctx.get(ContextKey.STRATEGY);
            this.strategy = LegFilter.getInstance().findStrategy(info, ttype, tradeType);
            if (this.strategy == null) {
                SwingUtilities.invokeLater(new NoMatchNotifier(this));
            }
        } else {
            // Outside byLegs or stitchMode, or without exchange, group, instrument or leg, the
            // strategy is cleared, the handler is told and null is returned.
            if (!equalsNullSafe(this.mode, ExpansionMode.byLegs) && !equalsNullSafe(this.mode, ExpansionMode.stitchMode) || !ctx.has(ContextKey.EXCHANGE) || !ctx.has(ContextKey.GROUP) || !ctx.has(ContextKey.INSTRUMENT) || leg == null) {
                this.strategy = null;
                this.handler.handle(ctx);
                this.context = ctx;
                return this.strategy;
            }

            // Taken before the strategy is replaced, so it compares the leg with the previous
            // group and strategy.
            final boolean fromRate = this.needsRefresh(leg);

            Strategy strategy1 = editor.buildStrategy();

            // The editor's strategy is extended when the current one has legs and the leg keeps
            // the stored group and instrument, or needsRefresh holds; this reads this.context, so
            // it must be set. Otherwise an empty TT_NONE strategy starts.
            if (this.strategy != null && this.strategy.getLegCount() != 0 && strategy1 != null && ((this.context.get(ContextKey.GROUP) != null && equalsNullSafe((StrategyGroup) this.context.get(ContextKey.GROUP), resolveGroup(leg)) && equalsNullSafe(leg.getInstrumentInfo(), (SLCInstrumentInfo) this.context.get(ContextKey.INSTRUMENT))) || this.needsRefresh(leg)))
            {
                this.strategy = new MutableStrategy(editor.buildStrategy());
            } else {
                this.strategy = new MutableStrategy(TradeType.TT_NONE, (String) ctx.get(ContextKey.SUBTRADE_TYPE), (SLCInstrumentInfo) ctx.getInstrument(), 1.0D, 0.0D);
            }

            int index = 0;
            // Option legs append; a non-option leg appends in an OPTION group, takes the
            // volatility index in a VOLATILITY group, and goes to index 0 otherwise.
            if (leg == null || !leg.isOption()) {
                MutableStrategy m = (MutableStrategy) this.strategy;
                StrategyGroup group = m.computeGroup();
                if (group != null) {
                    switch (group) {
                        case OPTION:
                            index = this.strategy.getLegCount();
                            break;
                        case VOLATILITY:
                            if (leg.isOption()) {
                                index = this.strategy.getLegCount();
                            } else {
                                index = m.getVolatilityIndex();
                            }

                    }
                }
            } else {
                index = this.strategy.getLegCount();
            }

            // No panel gives centerX 0 and mouseX 0 and no option map, so the leg becomes a sell.
            this.centerX = panel == null ? 0.0D : (double) (panel.getWidth() / 2);
            // Width 401 gives centerX 200 by integer halving; mouse at x 150 gives 50 > 0, a buy,
            // while x 200 or more gives a sell.
            this.mouseX = panel == null ? 0.0D : (panel.getMousePosition() == null ? 0.0D : panel.getMousePosition().getX());
            Map optionMap = panel == null ? null : panel.getOptionMap();
            // A node in the panel's option map under the leg's getRate2 key fixes the side;
            // without one the mouse position decides.
            BuySell buySell = optionMap != null && optionMap.get(leg.getRate2()) != null ? ((OrderNode) optionMap.get(leg.getRate2())).getBuySell() : null;
            if (buySell == null) {
                ((MutableStrategy) this.strategy).insertLeg(index, leg, this.centerX - this.mouseX > 0.0D ? BuySell.BS_BUY : BuySell.BS_SELL, 1.0D);
            } else {
                ((MutableStrategy) this.strategy).insertLeg(index, leg, buySell, 1.0D);
            }

            // A regrouping leg marks the context VOLATILITY with the first leg's instrument;
            // otherwise the leg's own group and instrument apply.
            ctx.put(ContextKey.GROUP, fromRate ? StrategyGroup.VOLATILITY : resolveGroup(leg));
            ctx.put(ContextKey.INSTRUMENT, fromRate ? this.strategy.getLeg(0).getInstrumentInfo() : leg.getInstrumentInfo());
            this.handler.handle(ctx);
            this.context = ctx;
            this.context.setHandler(this.handler);
            editor.setViewState(ctx);
        }

        return this.strategy;
    }

    /**
     * True only with a stored context whose group is set and differs from the leg's group, and a
     * strategy, which must be a MutableStrategy, compatible with the leg.
     */
    private boolean needsRefresh(Leg l) {
        if (this.context != null) {
            if ((StrategyGroup) this.context.get(ContextKey.GROUP) != null && !equalsNullSafe((StrategyGroup) this.context.get(ContextKey.GROUP), resolveGroup(l)) && this.strategy != null && ((MutableStrategy) this.strategy).isCompatible(l)) {

                return true;
            }
            return false;

        } else {
            return false;
        }
    }

    public final void reset() {
        if (this.context != null) {
            // Putting null keeps the keys present, so has() still reports them afterwards.
            this.context.put(ContextKey.SUBTRADE_TYPE, null);
            this.context.put(ContextKey.STRATEGY, null);
            this.handler.handle(this.context);
        }
    }

    public final void setContext(TradeContext ctx) {
        this.context = ctx;
    }

    public final void clearStrategy() {
        this.strategy = null;
    }

    public final void setStrategy(MutableStrategy s) {
        this.strategy = s;
        // A VOLATILITY strategy only replaces the field; other groups refresh instrument and group
        // from it and run the handler, which needs a stored context.
        if (!equalsNullSafe(StrategyGroup.VOLATILITY, s.computeGroup())) {
            this.context.put(ContextKey.INSTRUMENT, s.computeGroup() == null ? null : s.getLeg(0).getInstrumentInfo());
            // The group is kept only when the context is USER_DEFINED with strategy
            // TT_GENERIC_AAA.
            if (!equalsNullSafe(this.context.get(ContextKey.GROUP), StrategyGroup.USER_DEFINED) || !equalsNullSafe(this.context.get(ContextKey.STRATEGY), TradeType.TT_GENERIC_AAA)) {
                this.context.put(ContextKey.GROUP, s.computeGroup());
            }

            this.handler.handle(this.context);
        }

    }

    public final ExpansionMode getMode() {
        return this.mode;
    }

    public final StrategyEditorPanel getPanel() {
        return this.panel;
    }
}
