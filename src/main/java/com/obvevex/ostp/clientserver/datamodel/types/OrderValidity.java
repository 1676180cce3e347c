/*
 * Lists order validity types with numeric codes and localized names, registering each one in
 * OrderValidityRegistry maps for lookup by code or by name.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

/*
    Enum representing all the possible order validity.
 */
public enum OrderValidity {
    DAY(1, MessagesDatabase.MSG_1000265),
    GOOD_TILL_CANCEL(4, MessagesDatabase.MSG_1000266),
    GOOD_TILL_DATE(2, MessagesDatabase.MSG_1000267),
    IMMEDIATE_OR_CANCEL(6, MessagesDatabase.MSG_1000268),
    FILL_OR_KILL(7, MessagesDatabase.MSG_1000269),
    CLOSING(11, MessagesDatabase.MSG_1000270),
    PREOPEN(9, MessagesDatabase.MSG_1000625);

    private final int value;
    private final String dbName;

    private OrderValidity(int value, MessagesDatabaseEntry name) {
        DictionaryUtils.requireNonNull(name);
        this.dbName = name.getText();
        this.value = value;
        // Map put returns the previous entry, so two constants with the same name text or the same
        // code throw during class initialization. The maps sit in another class because an enum
        // constructor cannot read the enum's own non-constant static fields.
        if (OrderValidityRegistry.byName.put(name.getText(), this) != null)
            throw new IllegalArgumentException("duplicate order validity: " + name);
        if (OrderValidityRegistry.byCode.put(value, this) != null)
            throw new IllegalArgumentException("duplicate order validity val: " + name);
    }

    @Override
    public final String toString() {
        return this.getDbName();
    }

    public final int getValue() {
        return this.value;
    }

    public final String getDbName() {
        return this.dbName;
    }

    public static OrderValidity fromValue(int val) {
        // A code with no registered constant, for example 3, yields DAY through the null check.
        OrderValidity res = (OrderValidity) OrderValidityRegistry.byCode.get(val);
        return res == null ? DAY : res;
    }

    public static OrderValidity fromDB(String val) {
        // Unlike fromValue, there is no fallback to DAY when the name is not registered.
        return (OrderValidity) OrderValidityRegistry.byName.get(val);
    }
}
