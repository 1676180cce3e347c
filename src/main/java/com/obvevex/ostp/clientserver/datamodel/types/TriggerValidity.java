/*
 * Lists trigger validity types with numeric codes and localized names, registering each one in
 * TriggerValidityRegistry by name text and by code. DAY through IMMEDIATE_OR_CANCEL reuse
 * OrderValidity's message entries, but the registries are separate, so the shared texts do not
 * clash.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabase;
import com.obvevex.ostp.clientserver.i18n.MessagesDatabaseEntry;

public enum TriggerValidity {
    DEFAULT(-1, MessagesDatabase.MSG_1000273),
    DAY(1, MessagesDatabase.MSG_1000265),
    GOOD_TILL_CANCEL(4, MessagesDatabase.MSG_1000266),
    GOOD_TILL_DATE(2, MessagesDatabase.MSG_1000267),
    IMMEDIATE_OR_CANCEL(6, MessagesDatabase.MSG_1000268);

    private final int value;
    private final String dbName;

    private TriggerValidity(int value, MessagesDatabaseEntry name) {
        DictionaryUtils.requireNonNull(name);
        this.dbName = name.getText();
        this.value = value;
        // A repeated name text or code among these constants throws during class initialization,
        // because put returns the earlier entry.
        if (TriggerValidityRegistry.byDbName.put(name.getText(), this) != null)
            throw new IllegalArgumentException("duplicate trigger validity: " + name);
        if (TriggerValidityRegistry.byValue.put(value, this) != null)
            throw new IllegalArgumentException("duplicate trigger validity val: " + name);
    }

    public final String getDbName() {
        return this.dbName;
    }

    @Override
    public final String toString() {
        return this.getDbName();
    }
}
