/*
 * Holds one currency code and its rate, ordered by code so arrays and lists of them sort
 * alphabetically. The no-argument constructor and setters allow bean-style filling without the
 * checks the two-argument constructor applies.
 */
package com.obvevex.ostp.clientserver.currencynew;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.io.Serializable;

public class TradeCurrencyNew implements Serializable, Comparable {

    private static final long serialVersionUID = -3420600276219943109L;

    private String code;
    private double rate;

    public TradeCurrencyNew() {
    }

    public TradeCurrencyNew(String codeArg, double rateArg) {
        DictionaryUtils.requireNonBlank(codeArg, "empty currency code");

        // "-" is accepted without the length and rate checks
        if (!codeArg.equals("-")) {
            DictionaryUtils.checkArgumentWithMessage(codeArg.length() == 3,
                    "currency code must be 3 chars: " + codeArg);

            DictionaryUtils.checkArgumentWithMessage(rateArg != 0, "invalid rate for: " + codeArg);
        }

        // setCode and setRate run no checks, so fields set through them can hold values this
        // constructor rejects.
        code = codeArg;
        rate = rateArg;
    }

    public String getCode() {
        return code;
    }

    public void setCode(final String codeArg) {
        code = codeArg;
    }

    public double getRate() {
        return rate;
    }

    public void setRate(final double rateArg) {
        rate = rateArg;
    }

    /**
     * Orders by code alone, so two entries with the same code and different rates compare as
     * equal.
     */
    public int compareTo(final TradeCurrencyNew tcnArg) {
        return code.compareTo(tcnArg.getCode());
    }

    @Override
    public int compareTo(Object another) {
        return compareTo((TradeCurrencyNew) another);
    }

    @Override
    public String toString() {
        // Renders as code=rate, for example USD=1.25.
        return code + "=" + rate;
    }
}
