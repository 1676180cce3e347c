package app.admin;

import com.obvevex.ostp.clientserver.user.ExchangeAccountRecord;

import java.util.Comparator;

/**
 * A comparator for sorting exchange account records by exchange.
 */
final class ExchangeComparator implements Comparator {
    ExchangeComparator(final ExchangeAccountPanel panel) {
    }
    /**
     * Compares the exchanges of two records.
     *
     * @param o1 the first record
     * @param o2 the second record
     * @return the comparison of the exchanges, with null exchanges sorted last
     */
    public final int compare(final Object o1, final Object o2) {
        final ExchangeAccountRecord r1 = (ExchangeAccountRecord) o1;
        final ExchangeAccountRecord r2 = (ExchangeAccountRecord) o2;
        // A null exchange sorts after every non-null exchange and equal to another null one.
        return r1.getExchange() == null ? (r2.getExchange() == null ? 0 : 1)
                : r2.getExchange() == null ? -1 : r1.getExchange().compareTo(r2.getExchange());
    }
}
