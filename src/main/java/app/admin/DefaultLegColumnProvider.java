/*
 * Picks which editing columns appear for each strategy leg and in what order, and supplies choice
 * lists and starting values for a leg being edited. Every choice reads the group of the wrapped
 * strategy's type through isGroup, and checks through isVolatilityLeg whether the leg is the last
 * leg of a volatility strategy. getColumns and initLeg look up legs of the stored strategy by the
 * given number, so that number must be a valid leg index. getOptions and initLeg cast their Object
 * argument to EditableLeg.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.StrategyGroup;
import com.obvevex.ostp.frontend.strategyviewer.core.Column;
import com.obvevex.ostp.frontend.strategyviewer.core.ColumnType;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;
import com.obvevex.ostp.frontend.strategyviewer.strategyrules.StrategyRule;

public final class DefaultLegColumnProvider
    implements LegColumnProvider
{

    /**
     * The strategy is checked with requireNonNull before it is stored; the rule argument is not
     * kept.
     */
    public DefaultLegColumnProvider(Strategy strategy, StrategyRule strategyRule)
    {
        DictionaryUtils.requireNonNull(strategy);
        this.strategy = strategy;
    }

    /**
     * True only for the final leg of a volatility-group strategy; with three legs, only leg 2
     * qualifies.
     */
    private boolean isVolatilityLeg(int leg)
    {
        return isGroup(StrategyGroup.VOLATILITY) && leg == strategy.getLegCount() - 1;
    }

    @Override
    public final Column[] getColumns(int leg)
    {
        // Future strategies, and underlying legs other than the volatility leg, get only ratio,
        // side and maturity; this test runs before the group checks below, so the order of these
        // branches decides which layout a leg gets.
        if(isGroup(StrategyGroup.FUTURE) || (strategy.getLeg(leg).isUnderlying() && !isVolatilityLeg(leg)))
            return (new Column[] {
                ColumnType.RATIO.toColumn(), ColumnType.SIDE.toColumn(), ColumnType.MATURITY.toColumn()
            });
        // User-defined strategies add strike, and also type for legs that are not underlying.
        if(isGroup(StrategyGroup.USER_DEFINED))
        {
            if(strategy.getLeg(leg).isUnderlying())
                return (new Column[] {
                    ColumnType.RATIO.toColumn(), ColumnType.SIDE.toColumn(), ColumnType.MATURITY.toColumn(), ColumnType.STRIKE.toColumn()
                });
            else
                return (new Column[] {
                    ColumnType.RATIO.toColumn(), ColumnType.SIDE.toColumn(), ColumnType.MATURITY.toColumn(), ColumnType.STRIKE.toColumn(), ColumnType.TYPE.toColumn()
                });
        }
        // The volatility leg puts side last, and a leg whose kind is 'S' drops the maturity
        // column.
        if(isVolatilityLeg(leg))
        {
            if(strategy.getLeg(leg).getKind() == 'S')
                return (new Column[] {
                    ColumnType.RATIO.toColumn(), ColumnType.STRIKE.toColumn(), ColumnType.SIDE.toColumn()
                });
            else
                return (new Column[] {
                    ColumnType.RATIO.toColumn(), ColumnType.MATURITY.toColumn(), ColumnType.STRIKE.toColumn(), ColumnType.SIDE.toColumn()
                });
        } else
        {
            // Any other leg gets all five columns, with type first and side last.
            return (new Column[] {
                ColumnType.TYPE.toColumn(), ColumnType.RATIO.toColumn(), ColumnType.MATURITY.toColumn(), ColumnType.STRIKE.toColumn(), ColumnType.SIDE.toColumn()
            });
        }
    }

    private boolean isGroup(StrategyGroup value)
    {
        // Reads the group from the strategy type on each call, so a change to the strategy's type
        // is seen at once.
        return strategy.getStrategyType().getStrategyGroup() == value;
    }

    @Override
    public final Strategy getStrategy()
    {
        return strategy;
    }

    @Override
    public final void initLeg(Object leg, int rule)
    {
        EditableLeg editableLeg = (EditableLeg)leg;
        // The leg number picks the strategy leg to copy from, and maturity is copied whatever the
        // group.
        editableLeg.setMaturity(strategy.getLeg(rule).getMaturity());
        // Only option and volatility strategies go further: an underlying leg takes the strategy's
        // volatility as its price, and any other leg takes the source leg's strike.
        if(!isGroup(StrategyGroup.OPTION) && !isGroup(StrategyGroup.VOLATILITY));
        else
        if(editableLeg.isUnderlyingLeg())
            editableLeg.setPrice(strategy.getVolatility());
        else
            editableLeg.setStrike(strategy.getLeg(rule).getStrike());
    }

    @Override
    public final String[] getOptions(Object leg, Column c)
    {
        EditableLeg editableLeg = (EditableLeg)leg;
        // Each handled column type returns its own choice list; any other type, such as RATIO,
        // falls out of the switch and throws.
        switch(c.getType())
        {
        case SIDE:
            return (new String[] {
                BuySell.BS_BUY.getLongName(), BuySell.BS_SELL.getLongName()
            });

        case MATURITY:           
            // Maturities depend on the leg's instrument info and its getFcp value.
            return ContractLookup2.listMaturities(editableLeg.getSlcInstrumentInfo(), editableLeg.getFcp());

        case STRIKE:
            // Strikes are narrowed further by the leg's current maturity, so the maturity should
            // be set before strikes are listed.
            return ContractLookup2.listStrikes(editableLeg.getSlcInstrumentInfo(), editableLeg.getFcp(), editableLeg.getMaturity());
            
        case TYPE:
            // An underlying leg may switch between future and stock; other legs are offered future
            // alone or put and call.
            if(editableLeg.isUnderlyingLeg())
                return (new String[] {
                    "Future", "Stock"
                });
            if(editableLeg.getType() == "Future")
                return (new String[] {
                    "Future"
                });
            else
                return (new String[] {
                    "Put", "Call"
                });
        }
        throw new IllegalArgumentException();
    }

    private final Strategy strategy;
}
