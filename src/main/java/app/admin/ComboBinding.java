/*
 * A combo that resets, loads from and saves to a TradeContext.
 */
package app.admin;

public interface ComboBinding {
	void reset();

	boolean load(final TradeContext ctx);

	boolean save(final TradeContext ctx);
}
