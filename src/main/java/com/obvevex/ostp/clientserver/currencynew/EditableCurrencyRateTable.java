package com.obvevex.ostp.clientserver.currencynew;

/**
 * A rate table whose base currency can be changed and whose entries can be removed.
 */
public final class EditableCurrencyRateTable extends CurrencyRateTable {

    public EditableCurrencyRateTable(TradeCurrencyNewHolder holder) {
        super(holder);
    }

    /**
     * Set the base currency. Trade currencies are recomputed to be relative to
     * the new base.
     */
    public final void setBaseCurrency(final String codeArg) {

        // convert all of the current currencies into the new base
        if (baseCurrency != null) {
            // Works on a sorted snapshot, and each convert call reads rates that may already have
            // been rewritten earlier in this loop.
            final TradeCurrencyNew[] currencyArray = getCurrencyArray();
            for (TradeCurrencyNew tmpTc : currencyArray) {
                final String tmpCode = tmpTc.getCode();
                // skip the new base currency and codes that are not 3 characters long
                if (!tmpCode.equals(codeArg) && tmpCode.length() == 3) {
                    // A new rate is one unit converted into the new base, e.g. old rates 2 for
                    // this code and 4 for the new base give 0.5.
                    final double tmpConvertedRate = convert(1, tmpCode, codeArg);
                    final TradeCurrencyNew tmpNew = new TradeCurrencyNew(tmpCode, tmpConvertedRate);
                    currencies.put(tmpCode, tmpNew);
                }
            }
        }

        // If the new code has no entry yet, every convert above returned 1 unchanged.
        baseCurrency = codeArg;

        // add the new base currency, with a rate of 1
        final TradeCurrencyNew tmpBase = new TradeCurrencyNew(codeArg, 1);
        currencies.put(codeArg, tmpBase);
    }

    /**
     * Remove a currency
     */
    public final void removeCurrency(final String codeArg) {
        // Removing the base currency makes toHolder fail afterwards.
        currencies.remove(codeArg);
    }
}
