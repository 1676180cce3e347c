/*
 * Holds the legs of one strategy as an observable list for editing, and builds a new strategy back
 * from them. setStrategy drops any previous legs, then creates one leg per strategy leg through
 * the subclass's createLeg and adds it to the shared legs list. buildStrategy later reads those
 * legs back in list order. The list is wrapped so that property changes on each
 * WritableStrategyLeg are reported as list updates. Column visibility is not recomputed here,
 * because updateColumn is overridden to do nothing.
 */
package app.admin;

import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;
import ca.odell.glazedlists.ObservableElementList;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.frontend.strategyviewer.core.Column;
import com.obvevex.ostp.frontend.strategyviewer.core.ColumnType;
import com.obvevex.ostp.frontend.strategyviewer.core.Strategy;
import com.obvevex.ostp.frontend.strategyviewer.core.StrategyVisitor;
import com.obvevex.ostp.frontend.strategyviewer.core.WritableStrategyLeg;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class StrategyLegEditor extends StrategyLegModel
{
    private final List items = new ArrayList();
    protected Strategy strategy;
    private TradeContext viewState;

    public final void setStrategy(Strategy strategy)
    {
    	// clear runs first so the old legs unsubscribe their contracts, and strategy is already
    	// null if the check below fails.
    	clear();
        DictionaryUtils.requireNonNull(strategy);
        this.strategy = strategy;
        WritableStrategyLeg leg;
        boolean vol;
        for (int i = 0; i < this.strategy.getLegCount(); i++)
        {
                // In a four-leg volatility strategy only i == 3 is marked, and that leg receives
                // the reference price and volatility instead of its own leg price and strike.
                vol = TradeType.isVolatility(this.strategy.getStrategyType()) && i == this.strategy.getLegCount() - 1;
                leg = (WritableStrategyLeg)createLeg(
                        i, 
                        this.strategy.getStrategyType(), 
                        this.strategy.getLeg(i),
                        this.strategy.getStratLegBuySell(BuySell.BS_BUY, i), 
                        vol ? this.strategy.getReferencePrice() : this.strategy.getLegPrice(i), // the last leg of a volatility strategy takes the strategy's own ratio and price
                        vol ? this.strategy.getVolatility() : this.strategy.getLeg(i).getStrike()
                        );
                // The strike is written again after creation, so the leg holds the source strike
                // even when the volatility was passed in that argument slot.
                leg.setStrike(this.strategy.getLeg(i).getStrike());
                legs.add(leg);
        }
        updateColumns();
    }
    
    @Override
    protected ColumnModel createColumnModel()
    {
        // Called from the base class field initializer before this class's fields are set, so it
        // may rely only on getColumns, which reads no instance state.
        return new DefaultColumnModel(getColumns());
    }

    @Override
    protected final EventList createLegList()
    {
        // GlazedLists' bean connector listens for property changes on each leg and republishes
        // them as updates of that element, so views refresh when a leg field changes.
        return new ObservableElementList(super.createLegList(), GlazedLists.beanConnector(WritableStrategyLeg.class));
    }

    public final void accept(final StrategyVisitor visitor)
    {
        DictionaryUtils.requireNonNull(visitor);
        visitor.begin(this);
        ((DefaultColumnModel) model).accept(visitor);
        visitor.end();
    }

    public final void refreshLeg(WritableStrategyLeg leg, Column column)
    {
    	legs.indexOf(leg);
        // items is never filled, so this loop does nothing
        for (Object item : items)
        {
        }
    }

    public Column[] getColumns()
    {
        // The full default column set in display order; subclasses may override it to change what
        // the column model holds.
        return new Column[] { 
            	ColumnType.SIDE.toColumn(),
                ColumnType.RATIO.toColumn(),
                ColumnType.SYMBOL.toColumn(), 
                ColumnType.MATURITY.toColumn(),
                ColumnType.TYPE.toColumn(), 
                ColumnType.STRIKE.toColumn(),
                ColumnType.PRICE.toColumn()
                , ColumnType.EXCHANGE.toColumn()
                , ColumnType.INSTRUMENT_NAME.toColumn()
                , ColumnType.INSTRUMENT_CODE.toColumn()
                , ColumnType.STOCK_NAME.toColumn()
                , ColumnType.QUANTITY.toColumn()
                , ColumnType.BID.toColumn()
                , ColumnType.BIDQTY.toColumn()
                , ColumnType.ASK.toColumn()
                , ColumnType.ASKQTY.toColumn()
                , ColumnType.LAST.toColumn()
        };
    }

    public final Strategy getStrategy()
    {
        return strategy;
    }

    public final Strategy buildStrategy()
    {
        // Returns null when no strategy is set, for example after clear.
        if (strategy != null)
        {
            
            double ratio;
            double price;
            // For volatility strategies the last edited leg supplies the ratio and price, falling
            // back to the stored reference price and volatility when there are no legs; other
            // strategies keep the stored values.
            if (TradeType.isVolatility(strategy.getStrategyType()))
            {
                ratio = Checks.isNotEmpty(legs) ? 
                                ((WritableStrategyLeg) legs.get(legs.size() - 1)).getRatio() : strategy.getReferencePrice();
                price = Checks.isNotEmpty(legs) ? 
                                ((WritableStrategyLeg) legs.get(legs.size() - 1)).getPrice() : strategy.getVolatility();  
            }
            else 
            {
                 ratio = strategy.getReferencePrice();
                 price = strategy.getVolatility();                  
            }
            MutableStrategy result = new MutableStrategy(strategy.getStrategyType(), strategy.getName(), strategy.getInstrument(), ratio, price);

            // Legs are added in list order, so reordering the list reorders the built strategy;
            // only contract, side and ratio are carried over.
            for (Iterator it = legs.iterator(); it.hasNext();)
            {
                WritableStrategyLeg leg = (WritableStrategyLeg) it.next();
                result.addLeg(leg.getContract(), leg.getSide(), leg.getRatio());
            }
            
            return result;
        }

        return null;
    }
    
    /**
     * Does nothing, so updateColumns leaves each column's visibility as the model created it
     * instead of applying the base class rules.
     */
    @Override
    protected void updateColumn(Column column)
    {
    }

    public final void setViewState(TradeContext viewState)
    {
        this.viewState = viewState;
    }

    public final TradeContext getViewState()
    {
        return viewState;
    }

    @Override
    public final void clear()
    {
        // Each leg unsubscribes its contract before the list is emptied; the base clear is not
        // called, so context keeps its value.
        for (Iterator it = legs.iterator(); it.hasNext();)
           ((WritableStrategyLeg) it.next()).unsubscribeContract();
        legs.clear();
        strategy = null;
    }    
}
