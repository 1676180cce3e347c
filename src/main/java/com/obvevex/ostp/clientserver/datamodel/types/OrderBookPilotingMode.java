/*
 * Lists the piloting modes for order-book orders, each with a general description and an
 * order-book description read from MessagesDatabase when the enum initializes; unlike its
 * neighbours, it is not a CodedEnum.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;

/**
 * Piloting mode for orders placed on an order book
 */
public enum OrderBookPilotingMode {

    PILOTING(MessagesDatabase.MSG_1000640.getText(), MessagesDatabase.MSG_1000643.getText()),
    PILOTED(MessagesDatabase.MSG_1000641.getText(), MessagesDatabase.MSG_1000644.getText()),
    NO_PILOT(MessagesDatabase.MSG_1000642.getText(),"");

    private final String description;
    private final String orderBookDescription;

    OrderBookPilotingMode(String desc, String orderBookDescription) {
        // Only the general description is checked for visible text; the order-book description may
        // be empty, as NO_PILOT's is.
        DictionaryUtils.requireVisibleText(desc);
        this.description = desc;
        this.orderBookDescription = orderBookDescription;
    }

    public final String getDescription() {
        return description;
    }

    public final String getOrderBookDescription() {
        return orderBookDescription;
    }

    @Override
    public final String toString() {
        return description;
    }
}
