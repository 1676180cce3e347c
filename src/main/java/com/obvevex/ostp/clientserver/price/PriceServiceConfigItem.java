package com.obvevex.ostp.clientserver.price;

import com.obvevex.ostp.clientserver.failover.FailOverConfig;
import com.syvaren.dictionary.util.MarketLicsym;

import java.io.Serializable;

/**
 * Where the prices of one exchange come from: the failover group to connect through and the
 * licsyms (market types) to take. Stored as the text "EXCHANGE|FAILOVER|LICSYM,LICSYM", e.g.
 * "ICE|PRICE_FO|FUTURE,OPTION".
 */
public class PriceServiceConfigItem implements Serializable {

    private static final long serialVersionUID = 6127035541226702093L;

    private String exchange;
    private FailOverConfig failOverConfig;
    private MarketLicsym[] licsyms;

    public PriceServiceConfigItem() {
    }

    /**
     * Missing parts are left unset; an empty failover name gives no failover config.
     */
    public PriceServiceConfigItem(String databaseString) {
        // The -1 limit keeps trailing empty parts, so "ICE||" splits into three parts, not one.
        // The length checks below still cover input with fewer parts, such as "ICE".
        String[] parts = databaseString.split("\\|", -1);
        exchange = parts[0].isEmpty() ? null : parts[0];
        if (parts.length > 1 && !parts[1].isEmpty()) {
            failOverConfig = new FailOverConfig(parts[1]);
        }
        if (parts.length > 2 && !parts[2].isEmpty()) {
            String[] names = parts[2].split(",");
            licsyms = new MarketLicsym[names.length];
            for (int i = 0; i < names.length; i++) {
                // valueOf throws IllegalArgumentException for any name that is not a MarketLicsym
                // constant. That includes the empty name from "FUTURE,,OPTION" and the padded name
                // from "FUTURE, OPTION".
                licsyms[i] = MarketLicsym.valueOf(names[i]);
            }
        }
    }

    /**
     * Both separators are always written, so an empty item gives "||". The string constructor
     * reads "||" back with every part unset.
     */
    public String getDatabaseString() {
        StringBuilder builder = new StringBuilder();
        builder.append(exchange == null ? "" : exchange);
        builder.append('|');
        builder.append(failOverConfig == null ? "" : failOverConfig.getName());
        builder.append('|');
        if (licsyms != null) {
            for (int i = 0; i < licsyms.length; i++) {
                if (i > 0) {
                    builder.append(',');
                }
                builder.append(licsyms[i].name());
            }
        }
        return builder.toString();
    }

    public String getExchange() {
        return exchange;
    }

    public void setExchange(String exchange) {
        this.exchange = exchange;
    }

    public FailOverConfig getFailOverConfig() {
        return failOverConfig;
    }

    public void setFailOverConfig(FailOverConfig failOverConfig) {
        this.failOverConfig = failOverConfig;
    }

    /**
     * Returns the array this item holds, so callers changing it change the item.
     */
    public MarketLicsym[] getLicsyms() {
        return licsyms;
    }

    /**
     * An item is complete with an exchange other than "-", a failover config and at least one
     * licsym.
     */
    public boolean isValid() {
        return exchange != null && !exchange.equals("-") && failOverConfig != null && licsyms != null && licsyms.length > 0;
    }
}
