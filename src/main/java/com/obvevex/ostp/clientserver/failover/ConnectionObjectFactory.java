/*
 * Maps a trader group description to the matching ConnectionObjectConfig subclass and names it
 * with the given value. The three descriptions match the strings returned by getTraderGroupName,
 * as FailOverConfig's "Failover Group" does. Any other description, including null, throws
 * IllegalArgumentException.
 */
package com.obvevex.ostp.clientserver.failover;

import com.obvevex.ostp.clientserver.price.PriceServiceConfig;
import com.obvevex.ostp.clientserver.settings.GLConnection;

import org.slf4j.LoggerFactory;

public final class ConnectionObjectFactory {

    static {
        LoggerFactory.getLogger(ConnectionObjectFactory.class);
    }

    private ConnectionObjectFactory() {}

    public static ConnectionObjectConfig create(String travGroupDesc, String travGroupValue) {
        if ("Connection Group".equals(travGroupDesc)) {
            return new GLConnection(travGroupValue);
        }
        else if ("Price Service Group".equals(travGroupDesc)) {
            return new PriceServiceConfig(travGroupValue);
        }
        else if ("Failover Group".equals(travGroupDesc)) {
            return new FailOverConfig(travGroupValue);
        }
        else
            throw new IllegalArgumentException("Unknown trader group name: " + travGroupDesc);
    }
}
