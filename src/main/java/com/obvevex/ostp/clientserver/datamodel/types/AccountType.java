/*
 * Gives each account type a fixed code from 1 to 3 and a label. getValue returns the code as a
 * boxed Integer and toString returns the label, so MARKET_MAKER displays as "Market Maker" while
 * name() still gives the constant.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

/**
 * Type of the account an order is booked to, by code.
 */
public enum AccountType implements CodedEnum {
    CLIENT(1, "Client"),
    HOUSE(2, "House"),
    MARKET_MAKER(3, "Market Maker");

    private final Integer value;
    private final String description;

    AccountType(int value, String description) {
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
