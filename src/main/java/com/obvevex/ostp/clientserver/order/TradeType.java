package com.obvevex.ostp.clientserver.order;

/**
 * Strategy types of a contract. The value is the database code, the code the short name shown
 * in contract names.
 */
public enum TradeType {
    /**
     * TT_NONE has an empty code and a null group, so fromCode("") returns it.
     */
    TT_NONE(0, "", "None", null),
    TT_STRIP(1, "STRIP", "Strip", StrategyGroup.FUTURE),
    TT_PAK(2, "PAK", "Pack", StrategyGroup.FUTURE),
    TT_PAK_MONTH(3, "PAKM", "Pack Month", StrategyGroup.FUTURE),
    TT_PAK_CALENDAR(4, "PAKC", "Pack Calendar", StrategyGroup.FUTURE),
    TT_PAK_BUTTERFLY(5, "PAKB", "Pack Butterfly", StrategyGroup.FUTURE),
    TT_BUNDLE(6, "BUN", "Bundle", StrategyGroup.FUTURE),
    TT_BUNDLE_SPREAD(7, "BUNS", "Bundle Spread", StrategyGroup.FUTURE),
    /**
     * TT_RATIO is the only OPTION type, so isOptionStrategy is true for it alone.
     */
    TT_RATIO(8, "RATIO", "Ratio Spread", StrategyGroup.OPTION),
    TT_VOLATILITY(9, "VOL", "Volatility", StrategyGroup.VOLATILITY),
    TT_GENERIC_AAA(10, "GEN", "Generic", StrategyGroup.USER_DEFINED);

    private final int value;
    private final String code;
    private final String description;
    private final StrategyGroup strategyGroup;

    TradeType(int value, String code, String description, StrategyGroup strategyGroup) {
        this.value = value;
        this.code = code;
        this.description = description;
        this.strategyGroup = strategyGroup;
    }

    public String getCode() {
        return code;
    }

    public String getDescription() {
        return description;
    }

    /**
     * TT_NONE belongs to no group and gives null.
     */
    public StrategyGroup getStrategyGroup() {
        return strategyGroup;
    }

    /**
     * Pack strategies are built from several packs: month packs, pack calendars and pack
     * butterflies.
     */
    public boolean isPackStrategy() {
        return this == TT_PAK_MONTH || this == TT_PAK_CALENDAR || this == TT_PAK_BUTTERFLY;
    }

    /**
     * A single pack or a pack strategy.
     */
    public boolean isAnyPack() {
        return this == TT_PAK || isPackStrategy();
    }

    /**
     * Null when no type has this code.
     */
    public static TradeType fromCode(String code) {
        for (TradeType type : values()) {
            // No type has a null code, so a null argument matches nothing and returns null without
            // throwing.
            if (type.code.equals(code)) {
                return type;
            }
        }
        return null;
    }

    /**
     * An unknown value gives TT_NONE.
     */
    public static TradeType fromInt(int value) {
        for (TradeType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        // Unlike fromCode, which returns null, this falls back to TT_NONE, e.g. fromInt(42) gives
        // TT_NONE.
        return TT_NONE;
    }

    public static boolean isFutureStrategy(TradeType type) {
        return isGroup(type, StrategyGroup.FUTURE);
    }

    public static boolean isOptionStrategy(TradeType type) {
        return isGroup(type, StrategyGroup.OPTION);
    }

    public static boolean isUserDefined(TradeType type) {
        return isGroup(type, StrategyGroup.USER_DEFINED);
    }

    public static boolean isVolatility(TradeType type) {
        return isGroup(type, StrategyGroup.VOLATILITY);
    }

    private static boolean isGroup(TradeType type, StrategyGroup group) {
        // A null type, and TT_NONE with its null group, belong to no group.
        return type != null && type.strategyGroup == group;
    }
}
