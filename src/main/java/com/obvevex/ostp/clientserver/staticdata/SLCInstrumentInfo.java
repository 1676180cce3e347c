package com.obvevex.ostp.clientserver.staticdata;

import com.syvaren.dictionary.util.ObvevexExchange;

import java.io.Serializable;

/**
 * One instrument of an exchange: its code and description. Equal when exchange and code match.
 */
public class SLCInstrumentInfo implements Serializable {

    private static final long serialVersionUID = -1508223907451390411L;

    private ObvevexExchange obvevexExchange;
    private String instrumentCode;
    private String instrumentDesc;

    /**
     * The descriptions in the given order after the "-" entry that stands for every instrument; a
     * null array gives "-" alone.
     */
    public static String[] getInstruments(SLCInstrumentInfo[] instruments) {
        // The result is always one longer than the input. For example, two instruments give {"-",
        // desc1, desc2}, and an empty array gives {"-"}.
        int count = instruments == null ? 0 : instruments.length;
        String[] names = new String[count + 1];
        names[0] = "-";
        for (int i = 0; i < count; i++) {
            names[i + 1] = instruments[i].getInstrumentDesc();
        }
        return names;
    }

    public ObvevexExchange getObvevexExchange() {
        return obvevexExchange;
    }

    public String getInstrumentCode() {
        return instrumentCode;
    }

    public String getInstrumentDesc() {
        return instrumentDesc;
    }

    @Override
    public int hashCode() {
        // Hashes the same two fields equals compares, keeping hash-based sets and maps consistent.
        return 31 * (obvevexExchange == null ? 0 : obvevexExchange.hashCode()) + (instrumentCode == null ? 0 : instrumentCode.hashCode());
    }

    /**
     * The description takes no part, so instruments differing only in description are equal.
     */
    @Override
    public boolean equals(Object obj) {
        if (!(obj instanceof SLCInstrumentInfo)) {
            return false;
        }
        SLCInstrumentInfo other = (SLCInstrumentInfo) obj;
        return obvevexExchange == other.obvevexExchange
                && (instrumentCode == null ? other.instrumentCode == null : instrumentCode.equals(other.instrumentCode));
    }
}
