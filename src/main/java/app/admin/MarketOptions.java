/*
 * Caches instrument data per exchange from the static-data server and loads it only when a lookup
 * misses. Two maps translate in both directions under keys built by keyOf: codes maps exchange
 * plus description to a code, and descriptions maps exchange plus code to a description.
 * instrumentsByExchange keeps the raw arrays for building name lists. The constructor fetches the
 * exchanges once for the name list. Server errors are shown through AdminTool and leave the caches
 * unfilled.
 */
package app.admin;

import com.syvaren.dictionary.util.MarketLicsym;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.ExchangeInfo;
import com.obvevex.ostp.clientserver.order.TraderLimitInfo;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.rmi.RemoteException;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class MarketOptions {

    private static String[] marketTypes;

    static {
        // Holds eight constant names in a fixed order; getMarketTypes hands out this same array.
        marketTypes = new String[] { MarketLicsym.FUTURE.name(), MarketLicsym.FUTURE_INDEX.name(), MarketLicsym.OPTION.name(),
                MarketLicsym.OPTION_FUTURE.name(), MarketLicsym.STRATEGY.name(), MarketLicsym.INDEX.name(), MarketLicsym.CASH.name(),
                MarketLicsym.CURRENCY.name() };
    }

    public final String[] getExchangeNames() {
        return exchangeNames;
    }

    /**
     * A miss triggers one load attempt before the names are built. A null exchange gets the
     * placeholder list without any server call.
     */
    public final String[] getInstruments(final ObvevexExchange exchange) {
        if (exchange != null) {
            if (instrumentsByExchange.get(exchange) == null) {
                loadInstruments(exchange);
            }
            return SLCInstrumentInfo.getInstruments((SLCInstrumentInfo[]) instrumentsByExchange.get(exchange));
        } else {
            return DisplayConstants.placeholders;
        }
    }

    public static String[] getMarketTypes() {
        return marketTypes;
    }

    public final String getInstrumentCode(final ObvevexExchange exchange, final String instrumentDesc) {
        // A blank description or "-" gives "1" straight away, with no lookup and no server call.
        final boolean matchAll = !Checks.hasText(instrumentDesc) || instrumentDesc.equals("-");
        if (matchAll) {
            return "1";
        }
        // A miss loads the exchange once and looks up again; a description the server does not
        // know still yields null.
        if (codes.get(keyOf(exchange, instrumentDesc)) == null) {
            loadInstruments(exchange);
        }
        return (String) codes.get(keyOf(exchange, instrumentDesc));
    }

    public final String getLimitLabel(final TraderLimitInfo m) {
        if (m != null) {

            if (descriptions.get(keyOf(m.getObvevexExchange(), m.getInstrumentCode())) == null) {
                loadInstruments(m.getObvevexExchange());
            }
            final String description = (String) this.descriptions.get(keyOf(m.getObvevexExchange(), m.getInstrumentCode()));
            if (!Checks.hasText(description)) {
                // register a "CODE (CODE) " label in both lookup maps
                addLabel(m.getObvevexExchange(), m.getInstrumentCode() + " (" + m.getInstrumentCode() + ") ", m.getInstrumentCode());
            }
            // Returns the value read before any label was registered. Later calls for the same
            // code find the registered label and skip the reload.
            return description;
        }
        return "-";
    }

    /**
     * Example: exchange E, code "AB" and label "AB (AB) " store codes["E-AB (AB) "] = "AB" and
     * descriptions["E-AB"] = "AB (AB) ".
     */
    private void addLabel(final ObvevexExchange exchange, final String label, final String code) {
        final String labelKey = keyOf(exchange, label);
        final String codeKey = keyOf(exchange, code);
        codes.put(labelKey, code);
        descriptions.put(codeKey, label);
    }

    private void loadInstruments(final ObvevexExchange exchange) {
        final SLCInstrumentInfo[] instruments = fetchInstruments(exchange);
        // If the fetch fails or returns nothing, no array is stored, so the next getInstruments
        // call tries the server again.
        if (Checks.isNotEmpty(instruments)) {
            instrumentsByExchange.put(exchange, instruments);
            for (SLCInstrumentInfo info : instruments) {
                final String descKey = keyOf(info.getObvevexExchange(), info.getInstrumentDesc());
                final String codeKey = keyOf(info.getObvevexExchange(), info.getInstrumentCode());
                codes.put(descKey, info.getInstrumentCode());
                descriptions.put(codeKey, info.getInstrumentDesc());
            }
        }
        // This pair is written even after a failed fetch, which keeps the "-"/"1" translation
        // available for every exchange that was tried.
        codes.put(keyOf(exchange, "-"), "1");
        descriptions.put(keyOf(exchange, "1"), "-");
    }

    /**
     * The key joins the exchange's string form and the code with a dash: E and "ABC" give "E-ABC".
     */
    private static String keyOf(final ObvevexExchange exchange, final String code) {
        return exchange + "-" + code;
    }

    private static SLCInstrumentInfo[] fetchInstruments(final ObvevexExchange exchange) {
        try {
            return AdminTool.getStaticDataServer().getInstruments(exchange);
        } catch (final RemoteException e) {
            AdminTool.showError("Error", "Failed to load instruments for exchange, " + exchange.getDbName(), e);
        } catch (final SQLException e) {
            AdminTool.showError("Error", "Failed to load instruments for exchange, " + exchange.getDbName(), e);
        }
        // Reached only after an error has been shown; callers see null.
        return null;
    }

    private static ExchangeInfo[] fetchExchanges() {
        try {
            return AdminTool.getStaticDataServer().getExchangeInfos();
        } catch (final RemoteException e) {
            AdminTool.showError("Error", "Failed to load exchanges", e);
            // An empty array lets the constructor finish with no exchanges and an empty name list.
            return new ExchangeInfo[0];
        } catch (final SQLException e) {
            AdminTool.showError("Error", "Failed to load exchanges", e);
            return new ExchangeInfo[0];
        }
    }

    public MarketOptions() {
        AdminTool.showSplashStatus(true, "Static - Loading TraderLimitInstruments");

        ExchangeInfo[] infos;
        for (ExchangeInfo info : (infos = fetchExchanges())) {
            exchanges.add(ObvevexExchange.fromDbName(info.getExchange()));
        }
        exchangeNames = ExchangeInfo.getExchanges(infos);
    }

    private final List exchanges = new ArrayList();
    private final Map codes = new HashMap();
    private final Map descriptions = new HashMap();
    private final Map instrumentsByExchange = new HashMap();
    private final String[] exchangeNames;
}
