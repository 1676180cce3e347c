/*
 * Offers the three order purposes (none, trade at settlement, trade at close) through one shared
 * EnumLookup built over the private Purpose enum. Each purpose answers its numeric code from
 * getValue and its label from toString.
 */
package app.admin;

/**
 * Lookup over the purposes an order can be placed with, with one shared instance.
 */
public final class TradeAtOptionType extends EnumLookup {

    private static final TradeAtOptionType instance = new TradeAtOptionType();

    private TradeAtOptionType() {
        super(Purpose.class);
    }

    public static TradeAtOptionType getInstance() {
        return instance;
    }

    private enum Purpose implements CodedEnum {
        NONE(0, "None"),
        TRADE_AT_SETTLEMENT(1, "Trade At Settlement"),
        TRADE_AT_CLOSE(2, "Trade At Close");

        /**
         * Kept as an Integer so getValue hands it back as an Object with no conversion.
         */
        private final Integer value;
        private final String description;

        Purpose(int value, String description) {
            this.value = value;
            this.description = description;
        }

        @Override
        public Object getValue() {
            return value;
        }

        @Override
        public String toString() {
            return description;
        }
    }
}
