package com.obvevex.ostp.clientserver.order;

/**
 * Life-cycle status of an order.
 */
public enum OrderStatus {
    OS_REQUEST(false),
    OS_SENT(false),
    OS_WORK(false),
    OS_FILLED(true),
    OS_CANCELLED(true),
    OS_REJECT(true),
    OS_TBE(false),
    OS_CANCEL_REQUEST(false),
    OS_CHANGE_REQUEST(false),
    OS_BALANCE_CANCELLED(true),
    OS_BALANCE_CANCEL_REQUEST(false);

    /**
     * Only the four constants built with true are final. Every request status,
     * OS_BALANCE_CANCEL_REQUEST included, can still change.
     */
    private final boolean finalStatus;

    OrderStatus(boolean finalStatus) {
        this.finalStatus = finalStatus;
    }

    /**
     * True once the order can no longer change: filled, cancelled or rejected.
     */
    public boolean hasFinalStatus() {
        return finalStatus;
    }
}
