package com.syvaren.dictionary.util;

/**
 * Sorts contracts by market: primary contracts are the underlyings (futures, indices, cash,
 * currencies), secondary ones the options on them.
 */
public final class ContractTypeUtils {

    private ContractTypeUtils() {
    }

    public static boolean isSecondaryType(GLContract contract) {
        final MarketLicsym market = contract.getMarketLicsym();
        // Only the two option markets count as secondary.
        return market == MarketLicsym.OPTION || market == MarketLicsym.OPTION_FUTURE;
    }

    /**
     * Neither an option nor a strategy.
     */
    public static boolean isPrimaryType(GLContract contract) {
        // Strategies are neither primary nor secondary, so both tests can be false for one
        // contract.
        return !isSecondaryType(contract) && contract.getMarketLicsym() != MarketLicsym.STRATEGY;
    }
}
