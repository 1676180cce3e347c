package com.syvaren.dictionary.util;

/**
 * The market types of the dictionary, with their database ids.
 */
public enum MarketLicsym {

    /**
     * The ids start at 1; getValueFromInt(0) gives null.
     */
    FUTURE(1),
    FUTURE_INDEX(2),
    OPTION(3),
    OPTION_FUTURE(4),
    STRATEGY(5),
    INDEX(6),
    CASH(7),
    CURRENCY(8);

    private final int value;

    MarketLicsym(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    public boolean isStrategy() {
        return this == STRATEGY;
    }

    /**
     * The market type with that database id, or null.
     */
    public static MarketLicsym getValueFromInt(int value) {
        for (MarketLicsym licsym : values()) {
            if (licsym.value == value) {
                return licsym;
            }
        }
        return null;
    }

    public static MarketLicsym getMarketLicsym(GLContract contract) {
        // Throws NullPointerException for a null contract.
        return contract.getMarketLicsym();
    }
}
