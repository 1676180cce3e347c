/*
 * Lists event types, each with a short string code and a description read from the messages
 * database when the enum constants are created.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.CodedEnum;

import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

public enum EventType implements CodedEnum {
    RFX("X", MessagesDatabase.MSG_1000621),
    DDP("F", MessagesDatabase.MSG_1000631),
    RFQ("", MessagesDatabase.MSG_1000198);

    private final String eventType;
    private final String description;
    EventType(String eventType, MessagesDatabaseEntry entry) {
        this.eventType = eventType;
        // The text is captured once, at enum initialisation. description never re-reads the entry
        // afterwards.
        this.description = entry.getText();
    }

    public final String getEventType() {
        return eventType;
    }

    public final String getDescription() {
        return description;
    }

    @Override
    public final String toString() {
        return description;
    }

    @Override
    public final Object getValue() {
        // Returns the string code, whereas toString gives the description.
        return this.eventType;
    }


}
