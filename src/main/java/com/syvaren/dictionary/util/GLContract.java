package com.syvaren.dictionary.util;

import java.io.Serializable;

/**
 * Identifies a contract: its exchange, its market and its code on that market. The database form
 * joins the three with ':', e.g. "EXCHANGE:FUTURE:FCEZ24".
 */
public final class GLContract implements Serializable, Comparable<GLContract> {

    private static final long serialVersionUID = 1L;

    private static final String SEPARATOR = ":";

    private final ExchangeLicsym exchangeLicsym;
    private final MarketLicsym marketLicsym;
    private final String code;

    public GLContract(ExchangeLicsym exchangeLicsym, MarketLicsym marketLicsym, String code) {
        DictionaryUtils.requireNonNull(exchangeLicsym);
        DictionaryUtils.requireNonNull(marketLicsym);
        DictionaryUtils.requireNonNull(code);
        this.exchangeLicsym = exchangeLicsym;
        this.marketLicsym = marketLicsym;
        this.code = code;
    }

    /**
     * A null or blank text gives null, as for a contract column left empty; text that is not in
     * the database form throws IllegalArgumentException.
     */
    public static GLContract parseGLContract(String text) {
        if (text == null || text.trim().isEmpty()) {
            return null;
        }
        // With a limit of 3, only the first two colons split, so a code that itself holds ':'
        // stays whole. Text with fewer than two colons throws below.
        final String[] parts = text.trim().split(SEPARATOR, 3);
        if (parts.length != 3) {
            throw new IllegalArgumentException("not a contract: " + text);
        }
        // valueOf throws IllegalArgumentException for an unknown constant name and is
        // case-sensitive. A code left empty after the last colon is accepted.
        return new GLContract(ExchangeLicsym.valueOf(parts[0]), MarketLicsym.valueOf(parts[1]), parts[2]);
    }

    /**
     * Null-safe form of toString: a null contract gives "".
     */
    public static String toString(GLContract contract) {
        return contract == null ? "" : contract.toString();
    }

    public String toDatabase() {
        // Uses the constant names, not the database ids; this is the form parseGLContract reads.
        return exchangeLicsym.name() + SEPARATOR + marketLicsym.name() + SEPARATOR + code;
    }

    /**
     * The contract's code on its market.
     */
    public String getMnemo() {
        return code;
    }

    /**
     * The id as it is shown to users, the same as the database form.
     */
    public String getDisplayGlid() {
        return toDatabase();
    }

    public ExchangeLicsym getExchangeLicsym() {
        return exchangeLicsym;
    }

    public MarketLicsym getMarketLicsym() {
        return marketLicsym;
    }

    @Override
    public int compareTo(GLContract other) {
        // Consistent with equals: the exchange and market names hold no ':', so equal texts mean
        // equal fields.
        return toDatabase().compareTo(other.toDatabase());
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (!(obj instanceof GLContract)) {
            return false;
        }
        final GLContract other = (GLContract) obj;
        return exchangeLicsym == other.exchangeLicsym && marketLicsym == other.marketLicsym && code.equals(other.code);
    }

    @Override
    public int hashCode() {
        // Hashes the same text that compareTo uses, so equal contracts hash alike.
        return toDatabase().hashCode();
    }

    @Override
    public String toString() {
        return toDatabase();
    }
}
