/*
 * Market feed for one exchange and market name that collects the legs added to it as contracts.
 * Each added leg gets the feed's handler as the listener of its leg state and the feed's level as
 * its flag. getKey joins the exchange and market names with a colon and also drives hashCode.
 * equals compares the two names directly.
 */
package app.admin;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Market feed of one exchange, holding the contracts added to it.
 */
public abstract class MarketFeed {
    private static final Logger log = LoggerFactory.getLogger(MarketFeed.class);
    private String exchangeName;
    private String marketName;
    private short level;
    private List contracts;
    private OrderContext handler;

    // exchange lists built at class load and not retained
    static {
        new ArrayList(Arrays.asList(new String[]{"MTRL", "XLME", "AEX", "E-CBOT", "EEX", "EUNXL", "EUREX", "EUREXUS", "GLOBEX", "IDEM"}));
        new ArrayList(Arrays.asList(new String[]{"AEX", "E-CBOT", "EEX", "EUNXBE", "EUNXL", "ELPAD", "EUREX", "EUREXUS", "GLOBEX", "IDEM", "MTRL", "NZFO", "SFE", "XLME", "SGX"}));
        new ArrayList(Arrays.asList(new String[]{"XLME"}));
        new ArrayList(Arrays.asList(new String[]{"EUREX", "MTRL", "XLME", "VIENNA", "COPENHAGEN", "VIRTEX", "PARIS", "LSE-SETS", "MIB", "AMSTERDAM", "SAX", "IDEM", "SETS", "SGX-STOCK"}));
        new ArrayList(Arrays.asList(new String[]{"AEX", "E-CBOT", "EEX", "EUNXBE", "EUNXL", "ELPAD", "EUREX", "EUREXUS", "GLOBEX", "IDEM", "MTRL", "XLME", "VIENNA", "COPENHAGEN", "VIRTEX", "PARIS", "LSE-SETS", "MIB", "AMSTERDAM", "SAX", "SETS", "SGX-STOCK", "SGX"}));
        new ArrayList();
        new ArrayList(Arrays.asList(new String[]{"MEFF"}));
    }

    /**
     * Every feed starts at level 2, with a null handler and a copy-on-write contract list, so
     * iterating readers see a snapshot while legs are being added.
     */
    private MarketFeed(String exchange, String market, OrderContext orderContext) {
        this.level = 2;
        this.contracts = new CopyOnWriteArrayList();
        this.exchangeName = exchange;
        this.marketName = market;
        this.handler = null;
    }

    public MarketFeed(String sExchange, String sMarket, String sTag) {
        this(sExchange, sMarket, (OrderContext) null);
    }

    public final String getExchangeName() {
        return this.exchangeName;
    }

    /**
     * Exchange and market joined by a colon; with the empty market name LicsymMarketFeed passes,
     * an exchange "X" gives "X:".
     */
    public String getKey() {
        return this.exchangeName + ":" + this.marketName;
    }

    @Override
    public int hashCode() {
        // Based on the names, as equals is.
        return getKey().hashCode();
    }

    @Override
    public boolean equals(Object o) {
        // Equal when the other object is a MarketFeed with the same exchange and market names;
        // handler, level and contracts play no part.
        return o instanceof MarketFeed && ((MarketFeed) o).exchangeName.equals(this.exchangeName) && ((MarketFeed) o).marketName.equals(this.marketName);
    }

    /**
     * The leg is added to the list before its state listener and flag are set. The flag is this
     * feed's level, which is 2 for every feed built here.
     */
    public final void addContract(Leg leg) {
        this.contracts.add(leg);
        log.debug(Sanitizer.encodeForLog(leg.getRate2()) + " added to " + this.getKey() + " market feed contract list");
        leg.getLegState().setListener(this.handler);
        leg.setFlag(this.level);
    }

    public static final void wrapAsList1(String[] list) {
        Arrays.asList(list);
    }

    public static final void wrapAsList2(String[] list) {
        Arrays.asList(list);
    }

    public static final void wrapAsList3(String[] list) {
        Arrays.asList(list);
    }

    public static final void wrapAsList4(String[] list) {
        Arrays.asList(list);
    }

    public static final void wrapAsList5(String[] list) {
        Arrays.asList(list);
    }

    public static final void wrapAsList6(String[] list) {
        Arrays.asList(list);
    }

    public static final void wrapAsList7(String[] list) {
        Arrays.asList(list);
    }
}
