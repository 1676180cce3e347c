package com.obvevex.ostp.frontend.strategyviewer.core;

/**
 * The kinds of column a strategy leg editor can show.
 */
public enum ColumnType {
    SIDE, RATIO, MATURITY, STRIKE, TYPE, SYMBOL, PRICE, EXCHANGE, INSTRUMENT_NAME, INSTRUMENT_CODE,
    STOCK_NAME, QUANTITY, BID, BIDQTY, ASK, ASKQTY, LAST, COEFFICIENT;

    /**
     * @return a new, visible column of this type
     */
    public Column toColumn() {
        // Each call creates a new column, so a visibility change on one column is not shared with
        // another.
        return new Column(this);
    }
}
