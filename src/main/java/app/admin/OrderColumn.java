/*
 * Lists the order tree's columns as enum constants in display order. Each constant carries the
 * title that getValue returns, and forIndex maps a column index back to its constant by ordinal.
 */
package app.admin;

/**
 * The columns of the order tree, in column order, each with its title; a button column shows its
 * title as its value.
 */
public enum OrderColumn {
    /**
     * Declaration order is the column order that forIndex uses.
     */
    ORDER("Order"),
    STATUS("Status"),
    CHANGE_DATE_TIME("Changed"),
    CREATE_DATE_TIME("Created"),
    VOLUME("Volume"),
    FILL_AVG("Avg Fill"),
    LIMIT("Limit"),
    STOP("Stop"),
    ACCOUNT("Account"),
    BUYSELL("B/S"),
    CLIENT_ORDER_ID("Client Order Id"),
    DESK("Desk"),
    INSTITUTION("Institution"),
    MODALITY("Modality"),
    ORDER_LOCATION("Location"),
    OPEN_CLOSE("Open/Close"),
    SPECIAL("Special"),
    TON("TON"),
    ORDER_STATE("State"),
    TRADER("Trader"),
    TR_ACCOUNT("Trader Account"),
    VALIDITY("Validity"),
    CHANGE_TRADER("Change Trader"),
    CONFIRM("Confirm"),
    FILL("Fill"),
    AMEND_BUTTON("Amend"),
    CANCEL_BUTTON("Cancel"),
    AUDIT_BUTTON("Audit"),
    RELEASE_BUTTON("Release"),
    ALLOCATE_BUTTON("Allocate"),
    USER_DEALER("Dealer"),
    USER_SALES("Sales"),
    PARENT("Parent"),
    EXEC_ALGO_ID("Exec Algo Id"),
    FOR_REF("Exchange Ref"),
    HUB("Hub"),
    SERVICE_NAME("Service"),
    MEMBER_CTPY("Counterparty"),
    QTY_REMAIN("Remaining"),
    QTY_WORK("Working"),
    QTY_PENDING("Pending"),
    VOLRATIO("Ratio"),
    ALGO("Algo"),
    EXCHANGE_MSG_TYPE("Exch Msg Type"),
    SLE_ORDER_ID("SLE Order Id"),
    CURRENT_OWNER("Owner"),
    ACCOUNT_ALIAS("Account Alias"),
    EVENT_TYPE("Event"),
    TACTICS("Tactics"),
    ALGO_TACTICS("Algo Tactics"),
    TACTICS_PARAM("Tactics Param"),
    CLIENT_MODALITY("Client Side"),
    CLIENT_STATUS("Client TIF"),
    DESTINATION("Destination"),
    UTI("UTI"),
    TRADING_PHASE("Trading Phase"),
    SUB_STATUS("Sub Status"),
    INDEX("Index"),
    HANDLING_INSTRUCTION("Handling"),
    EXECUTION_BALANCE("Routing"),
    WORKING_LEG("Working Leg"),
    TRIGGER_EXTERNAL("External Trigger"),
    TYPE("Type"),
    TYPE_REPLY("Venue"),
    REJECT_CODE("Reject Reason");

    /**
     * getValue returns this title for every constant, button columns included.
     */
    private final String title;

    OrderColumn(String title) {
        this.title = title;
    }

    public Object getValue() {
        return title;
    }

    /**
     * Null for an index past the order columns.
     */
    public static OrderColumn forIndex(int index) {
        // The index is the ordinal, so inserting or reordering constants changes which column each
        // index means.
        final OrderColumn[] columns = values();
        // Negative indexes also give null. With the 65 constants here, forIndex(0) is ORDER,
        // forIndex(64) is REJECT_CODE and forIndex(65) is null.
        return index >= 0 && index < columns.length ? columns[index] : null;
    }
}
