/*
 * Carries a base currency code and its trade currencies as one serializable value; the checking
 * constructor requires the base code to appear in the array.
 */
package com.obvevex.ostp.clientserver.currencynew;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.io.Serializable;
import java.util.Arrays;

public class TradeCurrencyNewHolder implements Serializable {

    private static final long serialVersionUID = 8524720321232046722L;

    private String baseCurrency;

    private TradeCurrencyNew[] tradeCurrencies;

    public TradeCurrencyNewHolder() {
    }

    public TradeCurrencyNewHolder(String baseCurrencyArg, TradeCurrencyNew[] tradeCurrenciesArg) {
        DictionaryUtils.requireVisibleText(baseCurrencyArg);
        DictionaryUtils.requireNonEmpty(tradeCurrenciesArg);
        boolean found = false;

        // The match is exact and case-sensitive.
        for (TradeCurrencyNew sym : tradeCurrenciesArg) {
            if (baseCurrencyArg.equals(sym.getCode())) {
                found = true;
                break;
            }
        }
        if (!found) {
            throw new IllegalArgumentException("base code not defined in currency array");
        }
        baseCurrency = baseCurrencyArg;
        tradeCurrencies = tradeCurrenciesArg;
        // Sorts the caller's array in place by code; it is the same array just stored, so
        // getTradeCurrencies returns it in code order.
        Arrays.sort(tradeCurrenciesArg);
    }

    public String getBaseCurrency() {
        return baseCurrency;
    }

    public TradeCurrencyNew[] getTradeCurrencies() {
        return tradeCurrencies;
    }
}
