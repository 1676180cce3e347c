package app.admin;

import com.obvevex.ostp.clientserver.order.TradeType;

/**
 * Whether the leg coefficient column is shown for a strategy: only user-defined strategies have
 * coefficients.
 */
public final class ColumnVisibilityRules {

    private final boolean hidden;

    private ColumnVisibilityRules(boolean hidden) {
        this.hidden = hidden;
    }

    public static ColumnVisibilityRules forContext(ComboContract context) {
        // The column is hidden for a null context and for any strategy type that is not
        // user-defined.
        return new ColumnVisibilityRules(context == null || !TradeType.isUserDefined(context.getStrategyType()));
    }

    public boolean isHidden() {
        return hidden;
    }
}
