/*
 * Codes BUY as 1 and SELL as 2. getValue gives the code as an Integer object and toString gives
 * the label "Buy" or "Sell".
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Side of an order, by code.
 */
public enum Side implements CodedEnum {
    BUY(1, "Buy"),
    SELL(2, "Sell");

    private final Integer value;
    private final String description;

    Side(int value, String description) {
        this.value = value;
        this.description = description;
    }

    @Override
    public final Object getValue() {
        return value;
    }

    @Override
    public final String toString() {
        return description;
    }
}
