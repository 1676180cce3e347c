package com.obvevex.ostp.clientserver.price;

import com.obvevex.ostp.clientserver.admin.KeyValuePairStrings;
import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * A price service, stored under trader INI key type 11: one item per exchange, each kept as the
 * property "name.i" (i from 0) holding the item's database string.
 */
public class PriceServiceConfig extends ConnectionObjectConfig implements Serializable {

    private static final long serialVersionUID = -4216800947351637706L;

    private PriceServiceConfigItem[] configItems;

    public PriceServiceConfig() {
    }

    public PriceServiceConfig(String name) {
        super(name);
    }

    /**
     * Placeholder config named "-".
     */
    public static PriceServiceConfig getDummy() {
        return new PriceServiceConfig(DUMMY_CONNECTION_NAME);
    }

    public String getConfigItemName(int i) {
        // Item i is stored under name, a dot and i, e.g. "Feed.2" for the third item of "Feed".
        return name + "." + i;
    }

    /**
     * Read from the "name.0", "name.1"... properties the first time, stopping at the first index
     * missing.
     */
    public PriceServiceConfigItem[] getConfigItems() {
        // Cached after the first read. Property changes made other than through setConfigItems are
        // not seen afterwards.
        if (configItems == null) {
            List<PriceServiceConfigItem> items = new ArrayList<PriceServiceConfigItem>();
            String databaseString;
            // Indices must run without gaps from 0. With only name.0 and name.2, just one item is
            // read.
            while ((databaseString = getProp(getConfigItemName(items.size()))) != null) {
                items.add(new PriceServiceConfigItem(databaseString));
            }
            configItems = items.toArray(new PriceServiceConfigItem[items.size()]);
        }
        return configItems;
    }

    /**
     * Replaces the items and their "name.i" properties; other properties are kept.
     */
    public void setConfigItems(PriceServiceConfigItem[] configItems) {
        // Old keys are removed the same way, from 0 up to the first index that has no property.
        for (int i = 0; hasProp(getConfigItemName(i)); i++) {
            removeProp(getConfigItemName(i));
        }
        this.configItems = configItems;
        // A null array leaves no item properties, so the next getConfigItems rebuilds an empty
        // array.
        if (configItems != null) {
            for (int i = 0; i < configItems.length; i++) {
                addProp(new KeyValuePairStrings(getConfigItemName(i), configItems[i].getDatabaseString()));
            }
        }
    }

    /**
     * A failover group is used when one of the items connects through it.
     */
    @Override
    public boolean isConnectionObjectUsed(ConnectionObjectConfig other) {
        for (PriceServiceConfigItem item : getConfigItems()) {
            // Matched by name only. An item without a failover group never matches.
            if (item.getFailOverConfig() != null && item.getFailOverConfig().getName().equals(other.getName())) {
                return true;
            }
        }
        return false;
    }

    @Override
    public String getTraderGroupName() {
        return "Price Service Group";
    }

    @Override
    public String getTraderGroupPropName() {
        return "Price Service Props";
    }

    @Override
    public int getTraderINIKey() {
        return 11;
    }
}
