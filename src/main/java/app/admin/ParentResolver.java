package app.admin;

import com.obvevex.ostp.clientserver.order.OrderInfo;

/**
 * Finds the parent order of a child order among the orders of its context.
 */
final class ParentResolver {

    private ParentResolver() {
    }

    /**
     * Null when the child has no context or its parent is not among the context's orders.
     */
    static OrderNode resolve(OrderNode child) {
        final OrderInfo info = child.getOrderInfo();
        final OrderContext context = child.getParent();
        // Looks up the child's parentOrderId among the query's orders. A missing context or query
        // gives null.
        return context == null || context.getQuery() == null ? null : context.getQuery().findByName(info.parentOrderId);
    }

    /**
     * A parent must be found and be a parent order.
     */
    static boolean isValid(OrderNode parent) {
        // A node that is found but is not a parent order is rejected too.
        return parent != null && parent.isParentOrder();
    }
}
