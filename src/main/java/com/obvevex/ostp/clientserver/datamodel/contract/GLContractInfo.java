/*
 * Holds the static data of one contract as a serializable value, together with a strategy's legs,
 * and answers order-entry questions about those legs. The package-private constructor sets every
 * scalar field at once. Legs are attached afterwards through setGlContractInfoLegs, so until then
 * the leg checks treat the contract as having none. The package-private static helpers turn raw
 * column values into the forms the fields use: a char, a nullable Integer or Character, and
 * milliseconds. Ordering and the string form come from the GLContract alone.
 */
package com.obvevex.ostp.clientserver.datamodel.contract;

import app.admin.Checks;

import com.syvaren.dictionary.util.ExchangeLicsym;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;

import java.io.Serializable;
import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Timestamp;
import java.util.Date;

/**
 * Static data of one contract as the contract tables hold it; a strategy also carries its legs.
 * Contracts sort by their id.
 */
public class GLContractInfo implements Serializable, Comparable<GLContractInfo> {

    private static final long serialVersionUID = 1L;

    private GLContract glContract;
    private ExchangeLicsym licsymId;
    private String country;
    private String exchangeCode;
    private Date expiryDateTime;
    private short fraction;
    private String maturity;
    private int maturityDd;
    private int maturityMm;
    private int maturityYyyy;
    private String isin;
    private double lotSize;
    /**
     * A single letter; the static getPutCall(String) gives a blank for an empty column.
     */
    private char putCall;
    private long settlementDate;
    private double settlementPrice;
    private double strike;
    private BigDecimal tickSize;
    /**
     * Boxed so it can be null, the value getInteger gives for a NULL column instead of the 0 that
     * getInt reports.
     */
    private Integer tickSizeId;
    private String tradeCurrency;
    private TradeType type;
    private String groupNumber;
    private String localCode;
    private String stockName;
    private String negotiation;
    private String glStrategyName;
    private double tickValue;
    private int nDecimal;
    private BigDecimal factorPrice;
    private boolean dynamic;
    private ObvevexExchange exchange;
    private String instrumentCode;
    private String instrumentDesc;
    private int maturityColourCode;
    private double spreadTickSize;
    private double priceOfUnderlying;
    private int maximumOrderSizeBroker;
    private int pricing;
    private int rounding;
    /**
     * May be null, which is what getSleCode returns for an empty SLECODE column.
     */
    private Character sleCode;
    private long lastUpdatedTime;
    private long createdTime;
    private String requestUser;
    private double cabinetPrice;
    private int optionPriceType;
    private String marketSectorCode;
    /**
     * Null until setGlContractInfoLegs is called. The index-taking leg methods throw
     * NullPointerException while it is null, and ArrayIndexOutOfBoundsException when the index is
     * outside the array.
     */
    private GLContractInfoLeg[] glContractInfoLegs;

    /**
     * Leaves every field at its default, so glContract is null: compareTo then throws
     * NullPointerException and toString gives "null".
     */
    @Deprecated
    public GLContractInfo() {
    }

    /**
     * Stores each argument in its field as given, so the Date and BigDecimal objects are shared
     * with the caller; no legs are set.
     */
    GLContractInfo(
            GLContract glContract, ExchangeLicsym licsymId, String country, String exchangeCode,
            Date expiryDateTime, short fraction, String maturity, int maturityDd, int maturityMm,
            int maturityYyyy, String isin, double lotSize, char putCall, long settlementDate,
            double settlementPrice, double strike, BigDecimal tickSize, Integer tickSizeId,
            String tradeCurrency, TradeType type, String groupNumber, String localCode, String stockName,
            String negotiation, String glStrategyName, double tickValue, int nDecimal, BigDecimal factorPrice,
            boolean dynamic, ObvevexExchange exchange, String instrumentCode, String instrumentDesc,
            int maturityColourCode, double spreadTickSize, double priceOfUnderlying,
            int maximumOrderSizeBroker, int pricing, int rounding, Character sleCode, long lastUpdatedTime,
            long createdTime, String requestUser, double cabinetPrice, int optionPriceType,
            String marketSectorCode) {
        this.glContract = glContract;
        this.licsymId = licsymId;
        this.country = country;
        this.exchangeCode = exchangeCode;
        this.expiryDateTime = expiryDateTime;
        this.fraction = fraction;
        this.maturity = maturity;
        this.maturityDd = maturityDd;
        this.maturityMm = maturityMm;
        this.maturityYyyy = maturityYyyy;
        this.isin = isin;
        this.lotSize = lotSize;
        this.putCall = putCall;
        this.settlementDate = settlementDate;
        this.settlementPrice = settlementPrice;
        this.strike = strike;
        this.tickSize = tickSize;
        this.tickSizeId = tickSizeId;
        this.tradeCurrency = tradeCurrency;
        this.type = type;
        this.groupNumber = groupNumber;
        this.localCode = localCode;
        this.stockName = stockName;
        this.negotiation = negotiation;
        this.glStrategyName = glStrategyName;
        this.tickValue = tickValue;
        this.nDecimal = nDecimal;
        this.factorPrice = factorPrice;
        this.dynamic = dynamic;
        this.exchange = exchange;
        this.instrumentCode = instrumentCode;
        this.instrumentDesc = instrumentDesc;
        this.maturityColourCode = maturityColourCode;
        this.spreadTickSize = spreadTickSize;
        this.priceOfUnderlying = priceOfUnderlying;
        this.maximumOrderSizeBroker = maximumOrderSizeBroker;
        this.pricing = pricing;
        this.rounding = rounding;
        this.sleCode = sleCode;
        this.lastUpdatedTime = lastUpdatedTime;
        this.createdTime = createdTime;
        this.requestUser = requestUser;
        this.cabinetPrice = cabinetPrice;
        this.optionPriceType = optionPriceType;
        this.marketSectorCode = marketSectorCode;
    }

    public GLContract getGlContract() {
        return glContract;
    }

    public GLContractInfoLeg[] getGlContractInfoLegs() {
        return glContractInfoLegs;
    }

    public void setGlContractInfoLegs(final GLContractInfoLeg[] legs) {
        this.glContractInfoLegs = legs;
    }

    public String getExchangeCode() {
        return exchangeCode;
    }

    public int getFraction() {
        return fraction;
    }

    public String getMaturity() {
        return maturity;
    }

    /**
     * The maturity as yyyyMMdd, e.g. "20241220".
     */
    public String getFullMaturity() {
        // Each part is zero-padded, so year 2024, month 3, day 5 gives "20240305"; a contract
        // whose parts were never set gives "00000000".
        return String.format("%04d%02d%02d", maturityYyyy, maturityMm, maturityDd);
    }

    public char getPutCall() {
        return putCall;
    }

    public double getStrike() {
        return strike;
    }

    public String getTradeCurrency() {
        return tradeCurrency;
    }

    public TradeType getGenericStrategyType() {
        return type;
    }

    public String getStockName() {
        return stockName;
    }

    public int getNumberOfDecimals() {
        return nDecimal;
    }

    /**
     * What a leg ratio is divided by to give a delta: 10 to the number of decimals, so ratio 35
     * with 2 decimals gives 0.35.
     */
    public int getDeltaPriceDivider() {
        // Math.pow returns a double that is cast back to int: nDecimal 0 gives 1, and nDecimal 4
        // gives 10000.
        return (int) Math.pow(10, nDecimal);
    }

    public ObvevexExchange getOracleExchange() {
        return exchange;
    }

    public String getOracleExchangeName() {
        // Returns null rather than throwing when there is no exchange.
        return exchange == null ? null : exchange.getDbName();
    }

    public int getMaturityColourId() {
        return maturityColourCode;
    }

    public double getUnderlyingPrice() {
        return priceOfUnderlying;
    }

    public int getPricing() {
        return pricing;
    }

    public int getRounding() {
        return rounding;
    }

    /**
     * The ratio of leg index as entered on orders, its ratio rounded to a whole number.
     */
    public int getOrderEntryLegRatio(int index) {
        // The index is the leg's position in the array, the same one getOrderEntryLegCoefficient
        // and getOrderEntryStratLegBuySell take.
        return glContractInfoLegs[index].getRatioInt();
    }

    public double getOrderEntryLegCoefficient(int index) {
        return glContractInfoLegs[index].getPriceCoefficient();
    }

    /**
     * The side of leg index when the strategy itself is traded on the given side: buying the
     * strategy trades each leg on its own side, selling it on the opposite one.
     */
    public BuySell getOrderEntryStratLegBuySell(BuySell strategySide, int index) {
        final BuySell legSide = glContractInfoLegs[index].getBuySell();
        // Only BS_BUY keeps the leg's own side; every other strategy side returns
        // legSide.getOpposite().
        return strategySide == BuySell.BS_BUY ? legSide : legSide.getOpposite();
    }

    /**
     * True when a leg has a ratio other than 1.
     */
    public boolean hasRatio() {
        // With no legs the result is false. The scan stops at the first leg whose ratio is not 1,
        // so legs with ratios 1 and 2 give true.
        if (glContractInfoLegs != null) {
            for (GLContractInfoLeg leg : glContractInfoLegs) {
                if (leg.getRatioInt() != 1) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * A strategy with its legs attached.
     */
    public boolean isComboStrategy() {
        // Depends only on the legs array and not on the type, so a strategy type with no attached
        // legs does not count as a combo here.
        return Checks.isNotEmpty(glContractInfoLegs);
    }

    /**
     * A combo with at least one FX execution leg.
     */
    public boolean isFxComboStrategy() {
        // Stops at the first FX execution leg; false when no legs are attached.
        if (glContractInfoLegs != null) {
            for (GLContractInfoLeg leg : glContractInfoLegs) {
                if (leg.isFxExecuteLeg()) {
                    return true;
                }
            }
        }
        return false;
    }

    public boolean isFxExecuteLeg(int index) {
        return glContractInfoLegs[index].isFxExecuteLeg();
    }

    /**
     * A user-defined strategy with at least one option leg, i.e. a leg with a strike.
     */
    public boolean isUserDefinedOptionStrategy() {
        // Both conditions are needed: a user-defined type whose legs all have strike 0 gives
        // false, and so do legs with strikes on a type that is not user-defined.
        if (TradeType.isUserDefined(type) && glContractInfoLegs != null) {
            for (GLContractInfoLeg leg : glContractInfoLegs) {
                if (leg.getStrike() != 0) {
                    return true;
                }
            }
        }
        return false;
    }

    @Override
    public int compareTo(GLContractInfo other) {
        // Sorting follows the GLContract alone, so two objects for the same contract compare as 0,
        // while equals is not overridden and still compares identity.
        return glContract.compareTo(other.glContract);
    }

    @Override
    public String toString() {
        // String.valueOf gives "null" for a missing contract instead of throwing.
        return String.valueOf(glContract);
    }

    /**
     * The first letter of the column, or a blank when it is empty.
     */
    static char getPutCall(String putCall) {
        // Only the first letter is kept, so "Put" gives 'P'.
        return Checks.hasText(putCall) ? putCall.charAt(0) : ' ';
    }

    /**
     * Milliseconds of the timestamp, 0 when it is null.
     */
    static long getTime(Timestamp timestamp) {
        // Turns a NULL timestamp column into 0 milliseconds, so a plain long can hold the result.
        return timestamp == null ? 0L : timestamp.getTime();
    }

    /**
     * The column as an Integer, null when the column is NULL.
     */
    static Integer getInteger(ResultSet rs, String column) throws SQLException {
        // wasNull must come straight after getInt: it reports on the last column read, and getInt
        // itself gives 0 for NULL, which cannot be told apart from a real 0.
        final int value = rs.getInt(column);
        return rs.wasNull() ? null : Integer.valueOf(value);
    }

    /**
     * The first letter of the SLECODE column, null when it is empty.
     */
    static Character getSleCode(ResultSet rs) throws SQLException {
        // Only the first letter is kept, so "AB" gives 'A'. An empty code gives null, where
        // getPutCall gives a blank.
        final String code = rs.getString("SLECODE");
        return Checks.hasText(code) ? Character.valueOf(code.charAt(0)) : null;
    }
}
