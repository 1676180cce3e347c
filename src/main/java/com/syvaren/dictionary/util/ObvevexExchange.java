package com.syvaren.dictionary.util;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Set;

/**
 * The exchanges of the dictionary, each with its database name (also its string form) and its
 * licsym. Its licsym id, as LicsymIds gives it, is the constant's name. NONE stands for every
 * exchange.
 */
public enum ObvevexExchange {

    /**
     * NONE is the only exchange of licsym NONE, so LicsymIds.forLicsym(ExchangeLicsym.NONE) gives
     * just "NONE".
     */
    NONE("NONE", ExchangeLicsym.NONE),
    EUREX("EUREX", ExchangeLicsym.EUREX),
    EUREXUS("EUREXUS", ExchangeLicsym.EUREX),
    EUNXL("EUNXL", ExchangeLicsym.EURONEXT),
    EUNXBE("EUNXBE", ExchangeLicsym.EURONEXT),
    AEX("AEX", ExchangeLicsym.EURONEXT),
    GLOBEX("GLOBEX", ExchangeLicsym.CME),
    /**
     * This is the only constant whose database name differs from its name. fromDbName needs
     * "E-CBOT", while getDbNames needs "E_CBOT".
     */
    E_CBOT("E-CBOT", ExchangeLicsym.CME),
    ICEEU("ICEEU", ExchangeLicsym.ICE),
    ICEEUO("ICEEUO", ExchangeLicsym.ICE),
    ICEUS("ICEUS", ExchangeLicsym.ICE),
    XLME("XLME", ExchangeLicsym.LME),
    IDEM("IDEM", ExchangeLicsym.IDEM),
    MEFF("MEFF", ExchangeLicsym.MEFF),
    SGX("SGX", ExchangeLicsym.SGX),
    TOK("TOK", ExchangeLicsym.OSE);

    private final String dbName;
    private final ExchangeLicsym exchangeLicsym;

    ObvevexExchange(String dbName, ExchangeLicsym exchangeLicsym) {
        this.dbName = dbName;
        this.exchangeLicsym = exchangeLicsym;
    }

    public String getDbName() {
        return dbName;
    }

    public ExchangeLicsym getExchangeLicsym() {
        return exchangeLicsym;
    }

    public boolean isIce() {
        return exchangeLicsym == ExchangeLicsym.ICE;
    }

    /**
     * The exchange with that database name, or null for an unknown or null name.
     */
    public static ObvevexExchange fromDbName(String dbName) {
        for (ObvevexExchange exchange : values()) {
            // equals is called on the constant's name, so a null argument matches nothing and
            // gives null.
            if (exchange.dbName.equals(dbName)) {
                return exchange;
            }
        }
        return null;
    }

    /**
     * The database names of the exchanges whose licsym ids are given.
     */
    public static Collection<String> getDbNames(Set<String> licsymIds) {
        Collection<String> dbNames = new ArrayList<String>();
        for (ObvevexExchange exchange : values()) {
            // Matches on constant names, not database names: pass "E_CBOT" to get "E-CBOT". An
            // empty set gives an empty collection.
            if (licsymIds.contains(exchange.name())) {
                dbNames.add(exchange.dbName);
            }
        }
        return dbNames;
    }

    /**
     * Rejects a missing exchange.
     */
    public static void validateObvevexExchange(ObvevexExchange exchange) {
        if (exchange == null) {
            throw new IllegalArgumentException("no exchange");
        }
    }

    @Override
    public String toString() {
        // Matches getDbName, so the string form is what fromDbName reads back.
        return dbName;
    }
}
