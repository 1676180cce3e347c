/*
 * Base model that owns the legs list and the column model, and decides from the current legs and
 * the context whether each column is shown. Both are built in field initializers by overridable
 * factory methods, so the subclass versions run before any subclass field is set. updateColumns
 * passes every column of the model through updateColumn.
 */
package app.admin;

import ca.odell.glazedlists.BasicEventList;
import ca.odell.glazedlists.EventList;
import ca.odell.glazedlists.GlazedLists;

import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.frontend.strategyviewer.core.Column;
import com.obvevex.ostp.frontend.strategyviewer.core.StrategyLeg;

import java.util.Iterator;
import java.util.List;

public abstract class StrategyLegModel
{
    /**
     * Runs during construction, before subclass fields are initialized, so overrides of
     * createColumnModel and createLegList must not read subclass state.
     */
    protected ColumnModel model = createColumnModel();
    protected EventList legs = createLegList();
    private ComboContract context;

	protected StrategyLegModel() {
		super();
	}

	protected EventList createLegList()
    {
        // The thread-safe wrapper takes the list's lock on each single call.
        return GlazedLists.threadSafeList(new BasicEventList());
    }

    public void clear()
    {
        legs.clear();
        context = null;
    }
    
    public final EventList getLegs()
    {
        return legs;
    }

    protected final void updateColumns()
    {
        for (Iterator it = model.getColumns().iterator(); it.hasNext();)
        {
            updateColumn((Column) it.next());
        }
    }

    protected abstract ColumnModel createColumnModel();
    
    protected abstract StrategyLeg createLeg(
    		int idx,
    		TradeType strategyType,
    		Leg leg,
    		BuySell side, 
    		double ratio, 
    		double price); 
    
    protected void updateColumn(Column column)
    {
        switch(column.getType())
        {
        // Stock name, instrument code and symbol keep their current visibility.
        case STOCK_NAME:
        case INSTRUMENT_CODE: 
            return;
        case SYMBOL: 
            return;
        case INSTRUMENT_NAME: 
            // Compares each pair of legs and shows the column at the first pair whose instrument
            // names differ; with names A, A, B the pair (0, 2) differs and the column shows, while
            // A, A or a single leg leaves it hidden.
            for (int i = 0; i < legs.size(); i++)
            {
                for (int j = i + 1; j < legs.size(); j++)
                {
                    if (!((StrategyLeg) legs.get(i)).getInstrumentName().equals(((StrategyLeg) legs.get(j)).getInstrumentName()))
                    {
                        column.setVisible(true);
                        return;
                    }
                }
            }
            column.setVisible(false);
            return;
        case MATURITY: 
            // Maturity and exchange follow the context rather than the legs, so the context must
            // be set before these cases run.
            column.setVisible(Checks.hasText(context.getDisplayName()));
            return;
        case EXCHANGE: 
            column.setVisible(context.getExchange() != null);
            return;
        case STRIKE: 
            // Strike shows if any leg's contract reports isIncluded; an empty leg list hides it.
            for (Iterator it = legs.iterator(); it.hasNext();)
            {
                Leg leg = ((StrategyLeg) it.next()).getContract();
                if (leg.isIncluded())
                {
                    column.setVisible(true);
                    return;
                }
            }
            column.setVisible(false);
            return;
        case RATIO: 
            // Ratio is hidden only when every leg has a ratio of exactly 1; ratios 1, 1, 2 show
            // it.
            for (Iterator it = legs.iterator(); it.hasNext();)
            {
                if (((StrategyLeg) it.next()).getRatio() != 1)
                {
                    column.setVisible(true);
                    return;
                }
            }
            column.setVisible(false);
            return;
        case COEFFICIENT: 
            column.setVisible(!ColumnVisibilityRules.forContext(context).isHidden());
            return;
        case PRICE: 
            // Price shows only for volatility strategy types; a column type not handled in this
            // switch keeps its visibility.
            if (TradeType.isVolatility(context.getStrategyType()))
            {
                column.setVisible(true);
                return;
            }
            column.setVisible(false);
        }
    }

	public final List filterLegs(List leg) {
		// prepare is called on every request, before the held legs are filtered against the given
		// list.
		LegFilter.prepare();
		return LegFilter.filter(legs, leg);
	}
}
