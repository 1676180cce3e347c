/*
 * Holds one exchange value and offers static helpers that turn arrays of holders into sorted
 * arrays of database names or of exchanges, treating a null array as empty.
 */
package com.obvevex.ostp.clientserver;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.io.Serializable;
import java.util.Arrays;

/**
 * Wraps one exchange; equality, hash and ordering depend only on obvevexExchange, while mExchange is
 * carried but never compared.
 */
public class ExchangeInfo implements Serializable, Comparable {
    private static final long serialVersionUID = -658213536964255958L;

    protected ObvevexExchange obvevexExchange;

    /**
     * Only ever assigned null by this class; getDeprecatedExchange is its only reader.
     */
    protected String mExchange;

    /**
     * Leaves obvevexExchange null, so getExchange, toString and compareTo throw
     * NullPointerException until setObvevexExchange supplies a value.
     */
    public ExchangeInfo() {
    }

    public ExchangeInfo(ObvevexExchange exchg) {
        DictionaryUtils.requireNonNull(exchg);

        this.obvevexExchange = exchg;
        this.mExchange = null;
    }

    public ObvevexExchange getObvevexExchange() {
        return this.obvevexExchange;
    }

    public void setObvevexExchange(ObvevexExchange exchg) {
        this.obvevexExchange = exchg;
    }

    /**
     * Uses the exchange's toString, whereas this class's own toString and both sort helpers use
     * getDbName.
     */
    public String getExchange() {
        return this.obvevexExchange.toString();
    }

    public String getDeprecatedExchange() {
        return this.mExchange;
    }

    @Override
    public String toString() {
        return this.obvevexExchange.getDbName();
    }

    /**
     * Maps each holder to its database name and sorts the names as strings. A null element throws
     * NullPointerException because its exchange is read.
     */
    public static String[] getExchanges(ExchangeInfo[] info) {
        return (info == null)
                ? new String[] {}
                : Arrays.stream(info)
                        .map(e -> e.getObvevexExchange().getDbName())
                        .sorted(String::compareTo)
                        .toArray(String[]::new);
    }

    /**
     * Sorts the holders with compareTo on their database names before extracting the exchanges, so
     * the result follows the same order as getExchanges.
     */
    public static ObvevexExchange[] getObvevexExchanges(ExchangeInfo[] info) {
        return (info == null)
                ? new ObvevexExchange[] {}
                : Arrays.stream(info)
                        .sorted(ExchangeInfo::compareTo)
                        .map(e -> e.getObvevexExchange())
                        .toArray(ObvevexExchange[]::new);
    }

    public static ObvevexExchange getObvevexExchangeName(ExchangeInfo exchangeInfo) {
        return (exchangeInfo == null) ? null : exchangeInfo.getObvevexExchange();
    }

    /**
     * Calls getDbName on both holders' exchanges before comparing, so neither holder may have a
     * null exchange, and other may not be null.
     */
    public int compareTo(ExchangeInfo other) {
        return DictionaryUtils.compareNullsFirst(
                this.getObvevexExchange().getDbName(),
                other.getObvevexExchange().getDbName());
    }

    @Override
    public int hashCode() {
        final int prime = 31;
        int result = 1;
        result = prime * result + ((this.obvevexExchange == null) ? 0 : this.obvevexExchange.hashCode());

        return result;
    }

    @Override
    public boolean equals(Object obj) {
        if (this == obj) return true;
        if (obj == null) return false;
        if (this.getClass() != obj.getClass()) return false;

        ExchangeInfo other = (ExchangeInfo) obj;
        if (this.obvevexExchange != other.obvevexExchange) return false;

        return true;
    }

    /**
     * Raw Comparable bridge: the cast means a non-ExchangeInfo argument throws ClassCastException.
     */
    @Override
    public int compareTo(Object obj) {
        return compareTo((ExchangeInfo) obj);
    }
}
