/*
 * Singleton EnumLookup bound to AccountType, built eagerly when the class loads and reached
 * through getInstance.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;

public final class AccountTypeCodec extends EnumLookup {
    private static final AccountTypeCodec INSTANCE = new AccountTypeCodec();

    private AccountTypeCodec() {
        super(com.obvevex.ostp.clientserver.datamodel.types.AccountType.class);
    }

    public static AccountTypeCodec getInstance() {
        return INSTANCE;
    }
}
