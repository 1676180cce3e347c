package com.obvevex.ostp.frontend.strategyviewer.strategyrules;

import java.util.ArrayList;
import java.util.List;

/**
 * Root of the create-market rules XML: the trade types per exchange and the strategy
 * definitions.
 */
public final class CreateMarketRules {

    /**
     * Both lists start empty, never null. The getters return these same lists, not copies.
     */
    private List<ExchangeStrategies> exchangeStrategies = new ArrayList<>();
    private List<StrategyRule> strategyDefinitions = new ArrayList<>();

    public List<ExchangeStrategies> getExchangeStrategies() {
        return exchangeStrategies;
    }

    public List<StrategyRule> getStrategyDefinitions() {
        return strategyDefinitions;
    }
}
