package com.syvaren.ostp.ordermanager.orderhandler.event.sle.utils;

import com.obvevex.ostp.clientserver.order.OrderInfo;

/**
 * Stand-in for the order manager's SLE reject helper, which is outside code that cannot be had
 * here: gives the reason an order was rejected, from the exchange's message or the reject code.
 */
public final class SleRejectUtils {

    private SleRejectUtils() {
    }

    /**
     * Nothing to load: the reasons come with the order.
     */
    public static void initialize() {
    }

    public static String getRejectReason(OrderInfo order) {
        if (order.exchMessage != null && !order.exchMessage.trim().isEmpty()) {
            return order.exchMessage;
        }
        return order.rejectCode == 0 ? "" : "Reject code " + order.rejectCode;
    }
}
