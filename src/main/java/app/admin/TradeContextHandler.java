package app.admin;

/**
 * Acts on a trade context once its values are set; the result tells whether a strategy can be
 * resolved from it.
 */
public interface TradeContextHandler {

    /**
     * False when no strategy can be resolved from the context.
     */
    boolean handle(TradeContext context);
}
