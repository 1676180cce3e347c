package app.admin;

import com.obvevex.ostp.clientserver.ServiceRegistryBase;

/**
 * Where the trading client finds its static data provider.
 */
public final class StaticDataRegistry extends ServiceRegistryBase {

    private StaticDataRegistry() {
    }

    /**
     * The provider bound for OrderContext; IllegalArgumentException before one is bound.
     */
    public static OrderContext getProvider() {
        // The lookup is keyed by the OrderContext class; a binding of any other type fails this
        // cast.
        return (OrderContext) lookup(OrderContext.class);
    }
}
