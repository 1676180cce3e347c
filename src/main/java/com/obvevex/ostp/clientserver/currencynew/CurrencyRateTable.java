/*
 * Keeps currency rates in a concurrent map from code to TradeCurrencyNew. load fills the map from
 * a TradeCurrencyNewHolder, and toHolder turns it back into one. convert scales an amount by the
 * source rate and divides by the target rate. The list and array getters return fresh copies
 * sorted by code.
 */
package com.obvevex.ostp.clientserver.currencynew;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Holds a set of currency rates keyed by currency code.
 */
public class CurrencyRateTable {

    protected String baseCurrency;
    protected final Map currencies = new ConcurrentHashMap();

    public CurrencyRateTable(TradeCurrencyNewHolder holderArg) {
        load(holderArg);
    }

    /**
     * Adds or replaces entries by code without clearing the map, so codes from an earlier load
     * stay; a null array only updates the base.
     */
    public final void load(TradeCurrencyNewHolder holderArg) {
        baseCurrency = holderArg.getBaseCurrency();
        final TradeCurrencyNew[] currencyArray = holderArg.getTradeCurrencies();
        if (currencyArray != null) {
            for (TradeCurrencyNew tcn : currencyArray) {
                currencies.put(tcn.getCode(), tcn);
            }
        }
    }

    public final double convert(final double valueArg, final String codeArg1, final String codeArg2) {
        DictionaryUtils.requireNonNull(codeArg1);
        DictionaryUtils.requireNonNull(codeArg2);
        if (codeArg1.equals(codeArg2) || valueArg == 0) {
            return valueArg;
        }

        final TradeCurrencyNew tc1 = (TradeCurrencyNew) currencies.get(codeArg1);
        final TradeCurrencyNew tc2 = (TradeCurrencyNew) currencies.get(codeArg2);

        double result = valueArg;
        // An unknown code or a zero target rate leaves the amount unchanged; otherwise, for
        // example, 10 with rates 2 and 4 gives 10 * 2 / 4 = 5.
        if (tc1 != null && tc2 != null && tc2.getRate() != 0) {
            result = (valueArg * tc1.getRate()) / tc2.getRate();
        }

        return result;
    }

    public final List getCurrencyCodes() {
        final ArrayList tmpList = new ArrayList(currencies.keySet());
        Collections.sort(tmpList);
        return tmpList;
    }

    public final List getSortedCurrencies() {
        final ArrayList tmpList = new ArrayList(currencies.values());
        Collections.sort(tmpList);
        return tmpList;
    }

    public final TradeCurrencyNew[] getCurrencyArray() {
        final TradeCurrencyNew[] currencyArray = (TradeCurrencyNew[]) currencies.values().toArray(
                new TradeCurrencyNew[0]);
        Arrays.sort(currencyArray);
        return currencyArray;
    }

    public final String getBaseCurrency() {
        return baseCurrency;
    }

    /**
     * The holder constructor throws IllegalArgumentException when the base code has no entry in
     * the map.
     */
    public final TradeCurrencyNewHolder toHolder() {
        return new TradeCurrencyNewHolder(baseCurrency, getCurrencyArray());
    }
}
