/*
 * Lists order types, each pairing an integer code with a display label, and decides from an
 * order's original type code whether it counts as special. Codes are not in numeric order and
 * Default uses -1.
 */
package com.obvevex.ostp.clientserver.datamodel.types;

import app.admin.CodedEnum;

import com.obvevex.ostp.clientserver.order.OrderInfo;

public enum OrderType implements CodedEnum {
    Default                 (-1, "Default"),
    Block                   (12, "Block"),
    Basis                   (13, "Basis"),
    AgainstActual           (14, "AA"),
    ConfirmBlock            (61, "Confirm Block"),
    EFS                     (75, "EFS"),
    InitiatorIntention      (80, "Initiator"),
    ReactorIntention        (81, "Reactor"),
    Limit                   (166, "Limit"),
    MarketLimit             (167, "MLM"),
    IocCross                (291, "IOC Cross"),
    GuaranteedCross         (292, "Guaranteed Cross"),
    FlexTrade               (196, "Flex Trade"),
    RFC                     (302, "RFC");

    private final Integer value;
    private final String displayValue;
    OrderType(Integer value, String displayValue) {
        this.value = value;
        this.displayValue = displayValue;
    }

    /**
     * Returns the boxed code. For example, Block gives 12 and RFC gives 302.
     */
    public final Integer getCode() {
        return value;
    }

    /**
     * True for block, basis, AA, EFS, cross and RFC initiator orders, unless the order
     * is an IOC cross or a trade report exchange order.
     */
    public static boolean isSpecialOrder(OrderInfo orderInfo) {
        // Each comparison below is an int compared with a boxed Integer, which auto-unboxes, so
        // equal numbers match whatever Integer instance holds them.
        int orderTypeByOrig = orderInfo.orderTypeByOrig;
        boolean isIocCross = (orderTypeByOrig == IocCross.value);

        // isTradeReportExchange is called with null. A trade report exchange order is never
        // special, even when its type is Block or EFS. Example: original type 12 on a
        // non-trade-report order gives true, and 291 gives false.
        return !isIocCross &&
                !orderInfo.isTradeReportExchange(null) &&
                (orderTypeByOrig == AgainstActual.value ||
                        orderTypeByOrig == EFS.value ||
                        orderTypeByOrig == Basis.value ||
                        orderTypeByOrig == Block.value ||
                        orderTypeByOrig == IocCross.value ||
                        orderTypeByOrig == GuaranteedCross.value ||
                        orderInfo.isRFCInitiator());
    }

    @Override
    public final String toString() {
        // Gives the display label, such as "AA" for AgainstActual, not the constant name. Use
        // name() when the enum identifier is needed.
        return displayValue;
    }

    @Override
    public final Object getValue() {
        // Returns the same code as getCode, typed as Object for CodedEnum.
        return value;
    }
}
