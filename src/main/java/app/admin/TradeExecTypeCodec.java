/*
 * Shared single lookup over the TradeExecType constants, created once in the static initializer
 * and returned by getInstance.
 */
package app.admin;

/**
 * Trade exec CodedEnum lookup
 * @see TradeExecType
 */
public final class TradeExecTypeCodec extends EnumLookup {

  private static final TradeExecTypeCodec instance;

  static {
    instance = new TradeExecTypeCodec();
  }

  private TradeExecTypeCodec() {
    super(TradeExecType.class);
  }

  public static TradeExecTypeCodec getInstance() {
    return instance;
  }

}
