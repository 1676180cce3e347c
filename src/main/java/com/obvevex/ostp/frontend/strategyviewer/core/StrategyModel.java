package com.obvevex.ostp.frontend.strategyviewer.core;

/**
 * The legs of a strategy laid out for the symbol selector.
 */
public interface StrategyModel {
}
