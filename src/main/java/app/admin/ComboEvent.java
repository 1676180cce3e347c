package app.admin;

import java.util.EventObject;

public final class ComboEvent extends EventObject {

private static final long serialVersionUID = 1;

/**
 * Constructor
 * @param source the price info the event comes from
 */
public ComboEvent(final PriceInfo source) {
    super(source);
    // Builds a summary from the source's market and its price info when the event is made.
    new OrderSummary(source.getMarket(), source);
}
}
