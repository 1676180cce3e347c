/*
 * Maps a failover connection type to a service name: PRICE gives "PRICE_SERVICE". Any other type
 * is looked up in the private names map, which nothing here fills, so it yields null. A null type
 * throws on equals.
 */
package app.admin;

import com.obvevex.ostp.clientserver.failover.FailOverConfig;

import java.util.HashMap;
import java.util.Map;

public final class ConnectionTypeKeys {

    private static Map names;

    static {
        names = new HashMap();
    }

    public static String getConnectionName(FailOverConfig.FailOverConnectionTypes reqType) {
        if (reqType.equals(FailOverConfig.FailOverConnectionTypes.PRICE))
            return "PRICE_SERVICE";
        else return (String) names.get(reqType);
    }

}
