package app.admin;

/**
 * The label the client shows prices under.
 */
public interface PriceValues {

    /**
     * The only abstract member, so implementations can be lambdas.
     */
    String getLabel();
}
