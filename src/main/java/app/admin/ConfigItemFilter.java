package app.admin;

import ca.odell.glazedlists.TextFilterator;

import com.obvevex.ostp.clientserver.price.PriceServiceConfigItem;

import java.util.List;

/**
 * The price service item search field matches on the exchange and the failover group name. The
 * panel argument is unused.
 */
final class ConfigItemFilter implements TextFilterator {

    ConfigItemFilter(PriceServiceItemsPanel panel) {
    }

    @Override
    public final void getFilterStrings(List baseList, Object element) {
        PriceServiceConfigItem item = (PriceServiceConfigItem) element;
        // A null exchange or failover config adds no string, so such an item can match only on the
        // other one.
        if (item.getExchange() != null) {
            baseList.add(item.getExchange());
        }
        if (item.getFailOverConfig() != null) {
            baseList.add(item.getFailOverConfig().getName());
        }
    }
}
