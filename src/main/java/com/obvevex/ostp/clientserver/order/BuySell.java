package com.obvevex.ostp.clientserver.order;

/**
 * Side of an order or of a strategy leg. The codes are the database values.
 */
public enum BuySell {
    BS_BUY(1, 'B', "Buy"),
    BS_SELL(2, 'S', "Sell"),
    /**
     * BS_NONE has code 0 and a blank char, which getShortName trims to an empty string.
     */
    BS_NONE(0, ' ', "");

    private final int value;
    private final char buySellChar;
    private final String longName;

    BuySell(int value, char buySellChar, String longName) {
        this.value = value;
        this.buySellChar = buySellChar;
        this.longName = longName;
    }

    /**
     * "B", "S", or "" for BS_NONE.
     */
    public String getShortName() {
        return String.valueOf(buySellChar).trim();
    }

    public char getBuySellChar() {
        return buySellChar;
    }

    public String getLongName() {
        return longName;
    }

    /**
     * Buy and sell swap; BS_NONE stays BS_NONE.
     */
    public BuySell getOpposite() {
        switch (this) {
        case BS_BUY:
            return BS_SELL;
        case BS_SELL:
            return BS_BUY;
        // Only BS_NONE reaches this branch, since the enum has three constants.
        default:
            return BS_NONE;
        }
    }

    /**
     * An unknown code gives BS_NONE.
     */
    public static BuySell fromInt(int value) {
        for (BuySell side : values()) {
            if (side.value == value) {
                return side;
            }
        }
        // Unknown codes fall back to BS_NONE rather than throwing, e.g. fromInt(7) gives BS_NONE.
        return BS_NONE;
    }
}
