/*
 * Defines how a combo's implied prices and quantities are read from its legs, stored per book
 * level and refreshed.
 */
package app.admin;

public interface ImpliedPricer {

/**
 * buySell is true for a leg the combo buys, and bid selects the combo side being priced.
 */
int getDepthQuantity(final ComboContract strategy, final int index, final boolean buySell, final boolean bid);
Double getDepthPrice(final ComboContract strategy, final int index, final boolean buySell, final boolean bid);
int getDepthQuantityAt(final ComboContract strategy, final int index, final boolean buySell, final boolean bid, final int position);
void setDepthPrice(final ComboContract strategy, final int index, final Double price, final boolean bid);
void refreshDepth(final ComboContract strategy, final int qty, final boolean bid);
}
