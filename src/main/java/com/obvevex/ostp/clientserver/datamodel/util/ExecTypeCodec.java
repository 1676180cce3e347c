/*
 * Singleton EnumLookup bound to ExecType, built at class load, whose name lookup treats code 0
 * specially.
 */
package com.obvevex.ostp.clientserver.datamodel.util;

import app.admin.EnumLookup;
import app.admin.Checks;

public final class ExecTypeCodec extends EnumLookup {
    private static final ExecTypeCodec INSTANCE = new ExecTypeCodec();

    private ExecTypeCodec() {
        super(com.obvevex.ostp.clientserver.datamodel.types.ExecType.class);
    }

    public static ExecTypeCodec getInstance() {
        return INSTANCE;
    }

    /**
     * Lookup the name for an ExecType.
     * @param code
     * @return name
     */
    @Override
    public final String nameOf(final Object code) {
        // A code of 0 gives null without consulting the superclass. A code that is not an Integer
        // makes the cast throw ClassCastException.
        if (Checks.equalsNullSafe((Integer) code, Integer.valueOf(0)))
            return null;
        return super.nameOf(code);
    }
}
