/*
 * Orders OrderInfo objects by client origination time, then global id with nulls first, then
 * absolute index, index and finally hashCode, each key consulted only when all earlier ones tie.
 */
package com.obvevex.ostp.clientserver.order;

import com.syvaren.dictionary.util.DictionaryUtils;

import java.util.Comparator;

public final class OrderInfoComparator implements Comparator {
    public static int compareOrders(OrderInfo order1, OrderInfo order2) {
        if (order1 != null && order2 != null) {
            int compareResult = DictionaryUtils.compareObjects(
                    order1.gmtTimeOfMessageOriginationFromClient, order2.gmtTimeOfMessageOriginationFromClient);
            if (compareResult == 0) {
                // globalSLEOrderId must be Comparable or this cast throws ClassCastException.
                compareResult = DictionaryUtils.compareNullsFirst((Comparable) order1.globalSLEOrderId,
                        (Comparable) order2.globalSLEOrderId);
            }

            if (compareResult == 0) {
                compareResult = DictionaryUtils.compareInts(order1.absoluteIndex, order2.absoluteIndex);
            }

            if (compareResult == 0) {
                compareResult = DictionaryUtils.compareInts(order1.index, order2.index);
            }

            if (compareResult == 0) {
                // Two distinct orders that tie on every key and share a hashCode still compare as
                // 0.
                compareResult = DictionaryUtils.compareInts(order1.hashCode(), order2.hashCode());
            }
            return compareResult;
        } else {
            // When either order is null, the result is left to compareObjects.
            return DictionaryUtils.compareObjects(order1, order2);
        }
    }

    @Override
    public int compare(final Object arg0, final Object arg1) {
        // Arguments that are not OrderInfo fail the cast with ClassCastException.
        return compareOrders((OrderInfo) arg0, (OrderInfo) arg1);
    }
}
