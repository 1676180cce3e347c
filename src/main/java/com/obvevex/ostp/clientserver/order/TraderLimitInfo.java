/*
 * Holds one trader limit entry: an exchange, an instrument code, an optional market, and a warning
 * and an absolute limit. An entry is built either from checked arguments or from the current row
 * of a JDBC ResultSet; the row path first resets the fields through clear and reads the limits
 * unchecked. isValid rejects two placeholder combinations, and toString joins the fields with
 * slashes.
 */
package com.obvevex.ostp.clientserver.order;

import app.admin.Checks;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.MarketLicsym;
import com.syvaren.dictionary.util.ObvevexExchange;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public final class TraderLimitInfo implements Serializable
{
    private static final long serialVersionUID = 456508059317444914L;

    /**
     * Placeholder instrument code set by clear and tested by isValid; DASH plays the matching role
     * for exchange and market.
     */
    public static final String INSTRUMENT_CODE_DASH = "1";

    public static final String DASH = "-";

    private ObvevexExchange exchange;

    private String instrumentCode;

    private int warningLimit;

    private int absoluteLimit;

    private MarketLicsym marketLicsym;

    /**
     * Leaves exchange and instrument null and both limits 0, unlike clear, which sets the
     * placeholder instrument and -1 limits.
     */
    public TraderLimitInfo()
    {
        // default ctor
    }

    /**
     * Exchange and instrument text are required and limits must be non-negative; the market is not
     * checked and may be null, which reads back as DASH and id -1.
     */
    public TraderLimitInfo(final ObvevexExchange exchange, final String instrumentCode,
            final MarketLicsym marketType, final int warningLimit, final int absoluteLimit)
    {
        DictionaryUtils.requireNonNull(exchange);
        DictionaryUtils.requireVisibleText(instrumentCode);
        DictionaryUtils.checkArgument(warningLimit >= 0);
        DictionaryUtils.checkArgument(absoluteLimit >= 0);

        this.setExchange(exchange);
        this.instrumentCode = instrumentCode;
        this.marketLicsym = marketType;
        this.warningLimit = warningLimit;
        this.absoluteLimit = absoluteLimit;
    }
    
    /**
     * The ResultSet must already be on the row to read; columns are read by name.
     */
    public TraderLimitInfo(final ResultSet rs) throws SQLException
    {
        parseResultSet(rs);
    }

    private void parseResultSet(final ResultSet rs) throws SQLException
    {
        clear();

        this.setExchange(ObvevexExchange.fromDbName(DictionaryUtils.trimOrDefault(rs.getString("EXCHANGENAME"))));

        this.instrumentCode = DictionaryUtils.trimOrDefault(rs.getString("INSTRUMENTCODE"));

        // MARKETID -1 means no market; a SQL NULL reads as 0 through getInt, not -1, so it still
        // goes to getValueFromInt.
        final int marketId = rs.getInt("MARKETID");

        marketLicsym = (marketId == -1 ? null : MarketLicsym
                .getValueFromInt(marketId));

        // Limits are taken as stored; unlike the argument constructor, negative values are not
        // rejected.
        this.warningLimit = rs.getInt("WARNINGLIMIT");

        this.absoluteLimit = rs.getInt("ABSOLUTELIMIT");
    }

    private void clear()
    {
        this.setExchange(null);
        this.instrumentCode = INSTRUMENT_CODE_DASH;
        this.warningLimit = -1;
        this.absoluteLimit = -1;
        this.marketLicsym = null;
    }

    /**
     * An entry is invalid when the exchange db name is DASH with a real instrument, or when the
     * instrument is the placeholder while a market is set; exchange "-" with instrument "ABC" is
     * invalid, and the placeholder instrument with no market is valid.
     */
    public final boolean isValid()
    {
        final boolean exchangeDashAndNoInstrumentDash = Checks.equalsNullSafe(this
                .getExchange(), DASH)
                && !Checks.equalsNullSafe(this.getInstrumentCode(), INSTRUMENT_CODE_DASH);
        final boolean instrumentDashAndNotMarketType = Checks.equalsNullSafe(
                this.getInstrumentCode(), INSTRUMENT_CODE_DASH)
                && getMarketLicsym() != null;

        return !(exchangeDashAndNoInstrumentDash || instrumentDashAndNotMarketType);
    }

    public final int getAbsoluteLimit()
    {
        return this.absoluteLimit;
    }

    public final String getExchange()
    {
        // Callers get the db name, or null when there is no exchange. Use getObvevexExchange for the
        // enum itself.
        return this.exchange == null ? null : this.exchange.getDbName();
    }

    public final ObvevexExchange getObvevexExchange()
    {
        return exchange;
    }

    public final void setExchange(final ObvevexExchange exchange)
    {
        this.exchange = exchange;
    }

    public final String getInstrumentCode()
    {
        return this.instrumentCode;
    }

    public final String getMarketType()
    {
        return marketLicsym == null ? DASH : marketLicsym.name();
    }

    /**
     * No market gives -1 here and DASH from getMarketType; -1 is the value the row reader maps
     * back to no market.
     */
    public final int getMarketId()
    {
        return marketLicsym == null ? -1 : marketLicsym.getValue();
    }

    public final MarketLicsym getMarketLicsym()
    {
        return marketLicsym;
    }

    public final int getWarningLimit()
    {
        return this.warningLimit;
    }

    @Override
    public final String toString()
    {
        // With no exchange the first part is the text "null", e.g. "null/ABC/-/5/10".
        return getExchange() + '/' + getInstrumentCode() + '/'
                + getMarketType() + '/' + getWarningLimit() + '/'
                + getAbsoluteLimit();
    }
}
