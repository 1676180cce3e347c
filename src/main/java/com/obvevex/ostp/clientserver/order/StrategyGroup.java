package com.obvevex.ostp.clientserver.order;

/**
 * The family a strategy type belongs to.
 */
public enum StrategyGroup {
    /**
     * TT_NONE has no group, so TradeType gives null for it rather than one of these constants.
     */
    FUTURE,
    OPTION,
    USER_DEFINED,
    VOLATILITY
}
