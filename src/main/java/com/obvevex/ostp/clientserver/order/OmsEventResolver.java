/*
 * Maps an order's raw OMS event string to an action name: exactly "CANCEL" gives CANCEL, any text
 * containing "|AMEND - " gives AMEND, and anything else, including empty text, gives null.
 */
package com.obvevex.ostp.clientserver.order;

import app.admin.Checks;

public final class OmsEventResolver {

    private static String OMS_AMEND_PREFIX = "|" + OmsEventAction.AMEND.name() + " - ";

    public static String resolveOmsEvent(OrderInfo order) {
        OmsEventAction omsEvent = null;
        String stringOmsEvent = order.omsEventValue;
        if (Checks.hasText(stringOmsEvent)) {
            if (stringOmsEvent.equals(OmsEventAction.CANCEL.name())) {
                omsEvent = OmsEventAction.CANCEL;
            } else if (stringOmsEvent.contains(OMS_AMEND_PREFIX)) {
                omsEvent = OmsEventAction.AMEND;

            }
        }
        return omsEvent != null ? omsEvent.name() : null;
    }
}
