/*
 * Serializable value object that pairs an instrument info, a market licsym and a submarket number,
 * with equality and hashing over all three fields.
 */
package com.obvevex.ostp.server.cache.glcontract;

import app.admin.Checks;

import com.syvaren.dictionary.util.MarketLicsym;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.io.Serializable;

/**
 * This value holds static information of a tick value
 *
 */
public class TickValueStatic implements Serializable {
    private static final long serialVersionUID = 3131029875881158773L;

    private final SLCInstrumentInfo slcInstrumentInfo;
    private final MarketLicsym marketLicsym;
    private final int submarket;

    /**
     * The no-argument form leaves both references null and submarket 0, and all such instances
     * equal one another.
     */
    public TickValueStatic() {
        slcInstrumentInfo = null;
        marketLicsym = null;
        submarket = 0;
    }

    /**
     * Arguments are stored without checks, so either reference may be null.
     */
    public TickValueStatic(final SLCInstrumentInfo slcInstrumentInfo, final MarketLicsym marketLicsym, final int submarket) {
        this.slcInstrumentInfo = slcInstrumentInfo;
        this.marketLicsym = marketLicsym;
        this.submarket = submarket;
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        // Null fields hash as 0, so a default instance hashes without error.
        result = prime * result + ((marketLicsym == null) ? 0 : marketLicsym.hashCode());
        result = prime * result + ((slcInstrumentInfo == null) ? 0 : slcInstrumentInfo.hashCode());
        result = prime * result + submarket;
        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Because the exact classes are compared, a subclass instance never equals a
        // TickValueStatic, even with the same fields.
        if (getClass() != obj.getClass()) {
            return false;
        }
        final TickValueStatic other = (TickValueStatic) obj;
        if (Checks.equalsNullSafe(slcInstrumentInfo, other.slcInstrumentInfo) && Checks.equalsNullSafe(marketLicsym, other.marketLicsym) && submarket == other.submarket) {
            return true;
        }
        return false;
    }

}
