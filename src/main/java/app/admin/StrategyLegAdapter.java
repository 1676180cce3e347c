package app.admin;

import com.obvevex.ostp.frontend.strategyviewer.core.StrategyModel;

/**
 * Presents the columns a LegColumnProvider gives each leg as a strategy model.
 */
public final class StrategyLegAdapter implements StrategyModel {

    /**
     * Held by reference, so later changes in the provider show through the adapter.
     */
    private final LegColumnProvider columns;

    public StrategyLegAdapter(LegColumnProvider columns) {
        this.columns = columns;
    }
}
