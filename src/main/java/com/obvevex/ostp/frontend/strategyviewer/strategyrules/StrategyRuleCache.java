/*
 * Holds the create-market strategy rules in a lazily created singleton and answers lookups against
 * them. The constructor runs populate, which loads the XML rules once, maps each exchange to its
 * supported trade types and each rule to its RuleKey, and then checks that every supported trade
 * type has at least one rule. The maps are not changed after that. Lookups fall back from
 * instrument-specific rules to exchange-wide rules, and then to rules under ObvevexExchange.NONE.
 * resolveStrategyName combines findSubTradeTypes, findRule and a StrategyMatcher to name a combo's
 * strategy.
 */
package com.obvevex.ostp.frontend.strategyviewer.strategyrules;

import app.admin.ComboContract;
import app.admin.Checks;
import app.admin.Leg;
import app.admin.Sanitizer;
import app.StrategyMatcher;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class StrategyRuleCache {
    private static final Logger log = LoggerFactory.getLogger(StrategyRuleCache.class);

    /**
     * Created on the first getInstance call. Because the accessor is synchronized, concurrent
     * first calls still create one instance and load the rules once.
     */
    private static StrategyRuleCache instance;

    /** keyed by RuleKey, valued by StrategyRule */
    private Map  rulesByKey      = new HashMap();

    /** keyed by ObvevexExchange, valued by List of TradeType */
    private Map  tradeTypesByExchange = new HashMap();

    // ------------------------------------------------------------------
    // constructor
    // ------------------------------------------------------------------
    private StrategyRuleCache() {
        this.populate();
    }

    public static synchronized StrategyRuleCache getInstance() {
        if ( instance == null ) {
            instance = new StrategyRuleCache();
        }

        return instance;
    }

    // ------------------------------------------------------------------
    // methods
    // ------------------------------------------------------------------

    public List getTradeTypes(final ObvevexExchange exchange) {
        // Returns null for an exchange missing from the loaded rules, or one not yet mapped when
        // loading failed.
        return (List)tradeTypesByExchange.get(exchange);
    }

    /**
     * Gets the sub trade types for the combo's exchange, its strategy type and the second-leg name
     * of its first leg. Returns the first one, in sorted order, whose rule the matcher accepts.
     * Returns "?" when candidates exist but none matches, and "" when there are none. A leg that
     * is not a ComboContract fails the argument check.
     */
    public String resolveStrategyName( final Leg leg) {
        DictionaryUtils.checkArgument(leg instanceof ComboContract);
        final ComboContract combo = (ComboContract)leg;
        final SLCInstrumentInfo slcInfo = combo.getInstrumentInfo();
        List subTradeTypes = findSubTradeTypes(slcInfo.getObvevexExchange(),  combo.getStrategyType(), combo.getLeg( 0).getSecondLegName());

        if ( Checks.isNotEmpty(subTradeTypes) )  {

            final StrategyMatcher lostp = new StrategyMatcher(combo);
            for (Iterator i = subTradeTypes.iterator(); i.hasNext();) {
                final String subTradeType = (String) i.next();

                if (lostp.matches(findRule(slcInfo, combo.getStrategyType(), subTradeType))) {
                    return subTradeType;
                }
            }

            return "?";

        } else {
            return "";
        }
    }

    /**
     * Collects sub trade types in three tiers and stops at the first tier that yields any: rules
     * for this exchange and instrument code, then rules for this exchange with a blank instrument
     * code, then rules under NONE for the trade type, whatever their instrument. Rules with a
     * blank sub trade type are skipped. For example, with exchange X, trade type T and code ABC,
     * if no X/ABC rules exist, the X rules with no code are used.
     */
    public List findSubTradeTypes(final ObvevexExchange exchange, final TradeType tradeType, final String instrumentCode) {

        final List subTypes = new ArrayList();

        // Missing arguments give an empty, modifiable list rather than an exception.
        if (exchange == null || tradeType == null || !Checks.hasText(instrumentCode) ) {
            log.warn( "passed empty value: " + exchange + " / " + tradeType + " / " + Sanitizer.encodeForHtml( instrumentCode));
            return subTypes;
        }

        /* ideal case, specific to LICSYM */
        for (Iterator i = rulesByKey.values().iterator(); i.hasNext();) {
            final StrategyRule rule = (StrategyRule) i.next();

            if ( rule.getExchange() == exchange && Checks.equalsNullSafe((Object) rule.getInstrumentCode(), (Object) instrumentCode) 
                            && rule.getTradeType() == tradeType 
                    && Checks.hasText(rule.getSubTradeType()) ) {
                subTypes.add(rule.getSubTradeType());
            }
        }

        /* find non-LICSYM specific */
        if ( !Checks.isNotEmpty(subTypes) ) {
            for (Iterator i = rulesByKey.values().iterator(); i.hasNext();) {
                final StrategyRule rule = (StrategyRule) i.next();

                if (rule.getExchange() == exchange && !Checks.hasText(rule.getInstrumentCode())
                        && rule.getTradeType() == tradeType && Checks.hasText(rule.getSubTradeType())) {
                    subTypes.add(rule.getSubTradeType());
                }
            }
        }

        /* find non-exchange specific */
        if ( !Checks.isNotEmpty(subTypes) ) {
            for (Iterator i = rulesByKey.values().iterator(); i.hasNext();) {
                final StrategyRule rule = (StrategyRule) i.next();

                if (rule.getExchange() == ObvevexExchange.NONE  &&  rule.getTradeType() == tradeType
                        && Checks.hasText(rule.getSubTradeType())) {
                    subTypes.add(rule.getSubTradeType());
                }
            }
        }

        // put in natural order
        Collections.sort(subTypes);

        return subTypes;
    }

    /**
     * Tries exact keys in the same order as findSubTradeTypes: with the instrument code, then with
     * no code, then under NONE. Returns null when no key matches. A null trade type or exchange is
     * rejected by the RuleKey constructor.
     */
    public StrategyRule findRule(SLCInstrumentInfo slcInstrumentInfo, TradeType tradeType, final String subTradeType) {

        DictionaryUtils.requireNonNull(slcInstrumentInfo);

        final ObvevexExchange exchange = slcInstrumentInfo.getObvevexExchange();
        final String instrumentCode = slcInstrumentInfo.getInstrumentCode();
        StrategyRule rule = (StrategyRule) rulesByKey.get(new RuleKey(tradeType, exchange, instrumentCode, subTradeType));

        if (rule == null) {
            rule = (StrategyRule) rulesByKey.get(new RuleKey(tradeType, exchange, null, subTradeType));
        }

        if (rule == null) {
            rule = (StrategyRule) rulesByKey.get(new RuleKey(tradeType, ObvevexExchange.NONE, null, subTradeType));
        }

        return rule;
    }

    /**
     * Matches a rule whose key legs have the same count as the given legs and contain each of
     * them, in any order, and whose trade type the given exchange supports. Returns the first
     * match in the map's iteration order, or null if none matches.
     */
    public StrategyRule findRuleByLegs(ObvevexExchange exchange, List legs) {

        DictionaryUtils.requireNonNull(legs);
        DictionaryUtils.requireNonNull(exchange);

        for (RuleKey ruleKey : (Set<RuleKey>) rulesByKey.keySet()) {
            List rl = Arrays.asList(ruleKey.getLegs());
            StrategyRule sr = (StrategyRule) rulesByKey.get(ruleKey);

            if ((legs.size() == rl.size()) && legs.stream().allMatch(o -> rl.contains(o))
                    && tradeTypesByExchange.get(exchange) != null
                    && (((List)tradeTypesByExchange.get(exchange)).contains(sr.getTradeType()))) {

                // The exchange is set on a copy, so the cached rule shared with all callers keeps its
                // own.
                sr = sr.copy();
                sr.setExchange(exchange);
                return sr;
            }
        }
        return null;
    }

    // ------------------------------------------------------------------
    private void populate() {
        // Any exception, including the undefined-types check below, is logged and swallowed. The
        // maps keep whatever was put before the failure, so lookups then see a partial or empty
        // rule set.
        try {
            final CreateMarketRules rules = CreateMarketRulesLoader.load();

            /* to track types defined in the XML */
            final Set definedTradeTypes = new HashSet();
            for ( Object object : rules.getExchangeStrategies()) {
                final ExchangeStrategies defn = (ExchangeStrategies) object;
                final List types = Arrays.asList(defn.getSupportedTradeTypes());
                definedTradeTypes.addAll( types );

                // map ObvevexExchange vs. List of TradeType
                final ObvevexExchange exchange = defn.getExchange();
                ObvevexExchange.validateObvevexExchange(exchange);
                // A repeated exchange replaces the earlier list, while its trade types stay in
                // definedTradeTypes.
                tradeTypesByExchange.put(exchange, types);
            }

            /* map rules by RuleKey vs. rule */
            for ( Object object : rules.getStrategyDefinitions()) {
                final StrategyRule defn = (StrategyRule) object;

                final RuleKey  key = new RuleKey(defn.getTradeType(), defn.getExchange(), defn.getInstrumentCode(), defn.getSubTradeType(), defn.getLegs());
                // Definitions with equal keys replace earlier ones, since the leg array is not
                // part of the key.
                rulesByKey.put(key, defn);
            }

            /* verify each rule to its defined exchange and trade type */
            for (Iterator i = rulesByKey.values().iterator(); i.hasNext();) {
                final StrategyRule rule = (StrategyRule) i.next();

                /* remove each encountered trade type. this way we can verify that all types defined in the XML are valid. */
                definedTradeTypes.remove(rule.getTradeType());

            }

            /* each trade type defined in exchange strategy rules must have been encountered in strategy
               definitions. assuming then, that each trade type needs a definition. */
            if ( Checks.isNotEmpty(definedTradeTypes) ) {
                throw new IllegalArgumentException("undefined types: " + definedTradeTypes);
            }

        } catch (Exception e) {
            log.error("failed to load rules for create market: " + e.getMessage(), e);
        }
    }

}
