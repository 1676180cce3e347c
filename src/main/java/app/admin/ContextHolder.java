package app.admin;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * What the trading client's order views share: the date format they show times in, the order
 * contexts they start from and the names of the order destinations.
 */
public final class ContextHolder {

    /**
     * The one shared instance; the constructor is private.
     */
    private static final ContextHolder CONTEXT = new ContextHolder();

    /**
     * Volatile, like the contexts, so a value written on one thread is seen by views on other
     * threads.
     */
    private volatile String dateFormat = "yyyy/MM/dd HH:mm:ss";
    private volatile OrderContext rootContext;
    private volatile OrderContext tags;
    private final Destinations destinations = new Destinations();

    private ContextHolder() {
    }

    public static ContextHolder getContext() {
        return CONTEXT;
    }

    public String getDateFormat() {
        return dateFormat;
    }

    /**
     * The context of the account manager's orders, null when there is none.
     */
    public OrderContext getRootContext() {
        return rootContext;
    }

    /**
     * The default values of the RFQ dialog, null when there are none.
     */
    public OrderContext getTags() {
        return tags;
    }

    public Destinations getDestinations() {
        return destinations;
    }

    /**
     * The names of the order destinations by code.
     */
    public static final class Destinations {

        private final Map<String, String> names = new ConcurrentHashMap<>();

        /**
         * The name of a destination; a code without a name is shown as it is.
         */
        public String lookupDestination(String code) {
            // A null code is not looked up, because ConcurrentHashMap takes no null keys; it comes
            // back as null.
            final String name = code == null ? null : names.get(code);
            return name == null ? code : name;
        }
    }
}
