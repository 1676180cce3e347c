/*
 * Checks that a PriceServiceConfig stores its items as "name.i" properties, with each item written
 * as exchange|failover|licsyms text, and rebuilds them from those properties. It also checks when
 * an item counts as valid. Finally it checks that ConnectionUsageIndex reports a service as a user
 * of a failover group only when one of its items names that group.
 */
package com.obvevex.ostp.clientserver.price;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;
import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.obvevex.ostp.clientserver.failover.ConnectionObjectConfig;
import com.obvevex.ostp.clientserver.failover.ConnectionUsageIndex;
import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.obvevex.ostp.clientserver.user.TraderGroupWithKeys;
import com.syvaren.dictionary.util.MarketLicsym;

import java.util.HashMap;

import org.junit.jupiter.api.Test;

/** A price service is saved and loaded as "name.i" properties, and blocks deleting the failover groups it uses. */
class PriceServiceConfigTest {

    @Test
    void itemsAreSavedAsNumberedPropertiesAndReadBackFromThem() {
        // setConfigItems writes item i under "PS1.i" as its database string. Unrelated properties
        // such as "PS1.Other" are left alone.
        PriceServiceConfig saved = new PriceServiceConfig("PS1");
        saved.addProp("PS1.Other", "kept");
        saved.setConfigItems(new PriceServiceConfigItem[] { new PriceServiceConfigItem("EUREX|FO1|FUTURE,OPTION"),
                new PriceServiceConfigItem("ICEEU|FO2|FUTURE") });
        assertEquals("EUREX|FO1|FUTURE,OPTION", saved.getProp("PS1.0"));

        PriceServiceConfig loaded = new PriceServiceConfig("PS1");
        // Loading copies the saved properties, and getConfigItems parses "PS1.0", "PS1.1" and so
        // on back into items.
        loaded.setProps(saved.getProps());
        PriceServiceConfigItem[] items = loaded.getConfigItems();
        assertEquals(2, items.length);
        assertEquals("ICEEU", items[1].getExchange());
        assertEquals("FO1", items[0].getFailOverConfig().getName());
        // The licsym list "FUTURE,OPTION" becomes an enum array in the same order.
        assertArrayEquals(new MarketLicsym[] { MarketLicsym.FUTURE, MarketLicsym.OPTION }, items[0].getLicsyms());

        // Saving one item where there were two renumbers it as "PS1.0" and removes the stale
        // "PS1.1", while "PS1.Other" is kept.
        loaded.setConfigItems(new PriceServiceConfigItem[] { items[1] });
        assertEquals("ICEEU|FO2|FUTURE", loaded.getProp("PS1.0"));
        assertNull(loaded.getProp("PS1.1"));
        assertEquals("kept", loaded.getProp("PS1.Other"));
    }

    @Test
    void anItemIsValidOnlyWithExchangeFailoverAndLicsyms() {
        assertTrue(new PriceServiceConfigItem("EUREX|FO1|FUTURE").isValid());
        // "-" counts as no exchange. An empty failover or an empty licsym list also makes the item
        // invalid.
        assertFalse(new PriceServiceConfigItem("-|FO1|FUTURE").isValid());
        assertFalse(new PriceServiceConfigItem("EUREX||FUTURE").isValid());
        assertFalse(new PriceServiceConfigItem("EUREX|FO1|").isValid());
        // An invalid item still rebuilds its text, keeping the empty trailing part after the last
        // bar.
        assertEquals("EUREX|FO1|", new PriceServiceConfigItem("EUREX|FO1|").getDatabaseString());
    }

    @Test
    void aFailoverGroupUsedByAPriceServiceIsReportedInUse() {
        PriceServiceConfig service = new PriceServiceConfig("PS1");
        service.setConfigItems(new PriceServiceConfigItem[] { new PriceServiceConfigItem("EUREX|FO1|FUTURE") });
        ConnectionObjectConfig[] configs = { service };

        // The index finds every config whose items name failover group FO1. An empty trader group
        // array and an empty map add nothing else.
        assertTrue(new ConnectionUsageIndex(new FailOverConfig("FO1"), configs, new TraderGroupWithKeys[0], new HashMap())
                .getConnectionObjects().contains(service));
        // No item names FO2, so nothing blocks deleting that group.
        assertTrue(new ConnectionUsageIndex(new FailOverConfig("FO2"), configs, new TraderGroupWithKeys[0], new HashMap())
                .getConnectionObjects().isEmpty());
    }
}
