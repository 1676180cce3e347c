/*
 * Sorts trader records by comparing their names with String.compareTo, and a null name throws
 * NullPointerException.
 */
package com.obvevex.ostp.clientserver.user;

import java.util.Comparator;

/**
 * Orders traders by name (case-sensitive).
 */
public class TraderComparator implements Comparator<TraderRecord> {

    @Override
    public int compare(TraderRecord a, TraderRecord b) {
        return a.getTrader().compareTo(b.getTrader());
    }
}
