/*
 * Builds registry key strings for exchanges. The static block only assigns RED to local variables
 * that are never read.
 */
package com.obvevex.ostp.utils.status;

public final class ExchangeKeys {

    // default statuses, all red
    static {
        final StatusInfo.Status defaultExchangeStatus = StatusInfo.Status.RED;
        final StatusInfo.Status defaultManagedProcessStatus = StatusInfo.Status.RED;
        final StatusInfo.Status defaultStatus3 = StatusInfo.Status.RED;
        final StatusInfo.Status defaultStatus4 = StatusInfo.Status.RED;
        final StatusInfo.Status defaultStatus5 = StatusInfo.Status.RED;
        final StatusInfo.Status defaultStatus6 = StatusInfo.Status.RED;
        final StatusInfo.Status defaultStatus7 = StatusInfo.Status.RED;
    }

    /**
     * Exchange ID key.
     */
    public static String exchangeIdKey(final String id) {
        // For id "7" this gives "order_exchanges_7_id"; a null id yields "order_exchanges_null_id"
        // through string concatenation.
        return "order_exchanges_" + id + "_id";
    }
}
