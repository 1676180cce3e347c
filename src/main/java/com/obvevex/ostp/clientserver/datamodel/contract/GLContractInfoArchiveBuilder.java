/*
 * Collects the 46 columns of an archived contract row through chained setters, and buildArchive
 * passes them to the GLContractInfoArchive constructor in declaration order. Each setter stores
 * its argument as given and returns this builder. Calls can therefore come in any order, and a
 * repeated call replaces the earlier value. A column never set reaches the constructor as its Java
 * default: 0, 0.0, false, the zero char for putCall, or null for object fields such as tickSize,
 * tickSizeId and sleCode. The fields are mutable and unsynchronized, and each buildArchive call
 * reads their current values.
 */
package com.obvevex.ostp.clientserver.datamodel.contract;

import com.syvaren.dictionary.util.ExchangeLicsym;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;

import java.math.BigDecimal;
import java.util.Date;

/**
 * Collects the columns of a contract row for GLContractInfoArchive.create.
 */
final class GLContractInfoArchiveBuilder {

    private int contractId;
    private GLContract glContract;
    private ExchangeLicsym exchangeLicsym;
    private String country;
    private String exchangeCode;
    /**
     * Holds the caller's Date reference, not a copy, so changing that Date before buildArchive
     * changes what gets archived.
     */
    private Date expiryDateTime;
    /**
     * Kept as a short, so an int value needs an explicit cast at the setter call.
     */
    private short fraction;
    /**
     * Set independently of maturityDd, maturityMm and maturityYyyy, and nothing here derives one
     * form from the other, so callers supply both.
     */
    private String maturity;
    private int maturityDd;
    private int maturityMm;
    private int maturityYyyy;
    private String isin;
    private double lotSize;
    /**
     * Holds the zero char until putCall is called, since char fields default to it.
     */
    private char putCall;
    private long settlementDate;
    private double settlementPrice;
    private double strike;
    /**
     * BigDecimal, unlike the double spreadTickSize, so a value such as 0.01 keeps its exact
     * decimal digits.
     */
    private BigDecimal tickSize;
    /**
     * Boxed Integer, so an unset id reaches the archive as null rather than 0, unlike the int
     * columns.
     */
    private Integer tickSizeId;
    private String tradeCurrency;
    private TradeType tradeType;
    private String groupNumber;
    private String localCode;
    private String stockName;
    private String negotiation;
    private String glStrategyName;
    private double tickValue;
    private int nDecimal;
    /**
     * BigDecimal like tickSize, so it is null unless set, while the double price columns default
     * to 0.0.
     */
    private BigDecimal factorPrice;
    /**
     * False unless dynamic(true) is called.
     */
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
     * Boxed Character, so it stays null unless sleCode is called, while putCall falls back to the
     * zero char.
     */
    private Character sleCode;
    /**
     * updatedTime and createdTime are plain longs that the builder passes through without reading
     * or converting.
     */
    private long updatedTime;
    private long createdTime;
    private String requestUser;
    private double cabinetPrice;
    private int typeOfExpressionUnit;
    private String marketSectorCode;

    /**
     * Like every setter here, this stores the value as given and returns this for chaining, so
     * contractId(0) is indistinguishable from never calling it.
     */
    GLContractInfoArchiveBuilder contractId(int contractId) {
        this.contractId = contractId;
        return this;
    }

    GLContractInfoArchiveBuilder glContract(GLContract glContract) {
        this.glContract = glContract;
        return this;
    }

    GLContractInfoArchiveBuilder exchangeLicsym(ExchangeLicsym exchangeLicsym) {
        this.exchangeLicsym = exchangeLicsym;
        return this;
    }

    GLContractInfoArchiveBuilder country(String country) {
        this.country = country;
        return this;
    }

    GLContractInfoArchiveBuilder exchangeCode(String exchangeCode) {
        this.exchangeCode = exchangeCode;
        return this;
    }

    GLContractInfoArchiveBuilder expiryDateTime(Date expiryDateTime) {
        this.expiryDateTime = expiryDateTime;
        return this;
    }

    GLContractInfoArchiveBuilder fraction(short fraction) {
        this.fraction = fraction;
        return this;
    }

    GLContractInfoArchiveBuilder maturity(String maturity) {
        this.maturity = maturity;
        return this;
    }

    /**
     * Day, month and year go in separate ints, and none is range-checked here, so a day of 0 or 32
     * passes straight through.
     */
    GLContractInfoArchiveBuilder maturityDd(int maturityDd) {
        this.maturityDd = maturityDd;
        return this;
    }

    GLContractInfoArchiveBuilder maturityMm(int maturityMm) {
        this.maturityMm = maturityMm;
        return this;
    }

    GLContractInfoArchiveBuilder maturityYyyy(int maturityYyyy) {
        this.maturityYyyy = maturityYyyy;
        return this;
    }

    GLContractInfoArchiveBuilder isin(String isin) {
        this.isin = isin;
        return this;
    }

    GLContractInfoArchiveBuilder lotSize(double lotSize) {
        this.lotSize = lotSize;
        return this;
    }

    /**
     * Takes a single char rather than a String.
     */
    GLContractInfoArchiveBuilder putCall(char putCall) {
        this.putCall = putCall;
        return this;
    }

    GLContractInfoArchiveBuilder settlementDate(long settlementDate) {
        this.settlementDate = settlementDate;
        return this;
    }

    GLContractInfoArchiveBuilder settlementPrice(double settlementPrice) {
        this.settlementPrice = settlementPrice;
        return this;
    }

    GLContractInfoArchiveBuilder strike(double strike) {
        this.strike = strike;
        return this;
    }

    GLContractInfoArchiveBuilder tickSize(BigDecimal tickSize) {
        this.tickSize = tickSize;
        return this;
    }

    /**
     * Accepts null, which buildArchive passes on unchanged.
     */
    GLContractInfoArchiveBuilder tickSizeId(Integer tickSizeId) {
        this.tickSizeId = tickSizeId;
        return this;
    }

    GLContractInfoArchiveBuilder tradeCurrency(String tradeCurrency) {
        this.tradeCurrency = tradeCurrency;
        return this;
    }

    GLContractInfoArchiveBuilder tradeType(TradeType tradeType) {
        this.tradeType = tradeType;
        return this;
    }

    GLContractInfoArchiveBuilder groupNumber(String groupNumber) {
        this.groupNumber = groupNumber;
        return this;
    }

    GLContractInfoArchiveBuilder localCode(String localCode) {
        this.localCode = localCode;
        return this;
    }

    GLContractInfoArchiveBuilder stockName(String stockName) {
        this.stockName = stockName;
        return this;
    }

    GLContractInfoArchiveBuilder negotiation(String negotiation) {
        this.negotiation = negotiation;
        return this;
    }

    GLContractInfoArchiveBuilder glStrategyName(String glStrategyName) {
        this.glStrategyName = glStrategyName;
        return this;
    }

    GLContractInfoArchiveBuilder tickValue(double tickValue) {
        this.tickValue = tickValue;
        return this;
    }

    GLContractInfoArchiveBuilder nDecimal(int nDecimal) {
        this.nDecimal = nDecimal;
        return this;
    }

    GLContractInfoArchiveBuilder factorPrice(BigDecimal factorPrice) {
        this.factorPrice = factorPrice;
        return this;
    }

    GLContractInfoArchiveBuilder dynamic(boolean dynamic) {
        this.dynamic = dynamic;
        return this;
    }

    GLContractInfoArchiveBuilder exchange(ObvevexExchange exchange) {
        this.exchange = exchange;
        return this;
    }

    GLContractInfoArchiveBuilder instrumentCode(String instrumentCode) {
        this.instrumentCode = instrumentCode;
        return this;
    }

    GLContractInfoArchiveBuilder instrumentDesc(String instrumentDesc) {
        this.instrumentDesc = instrumentDesc;
        return this;
    }

    GLContractInfoArchiveBuilder maturityColourCode(int maturityColourCode) {
        this.maturityColourCode = maturityColourCode;
        return this;
    }

    GLContractInfoArchiveBuilder spreadTickSize(double spreadTickSize) {
        this.spreadTickSize = spreadTickSize;
        return this;
    }

    GLContractInfoArchiveBuilder priceOfUnderlying(double priceOfUnderlying) {
        this.priceOfUnderlying = priceOfUnderlying;
        return this;
    }

    GLContractInfoArchiveBuilder maximumOrderSizeBroker(int maximumOrderSizeBroker) {
        this.maximumOrderSizeBroker = maximumOrderSizeBroker;
        return this;
    }

    GLContractInfoArchiveBuilder pricing(int pricing) {
        this.pricing = pricing;
        return this;
    }

    GLContractInfoArchiveBuilder rounding(int rounding) {
        this.rounding = rounding;
        return this;
    }

    GLContractInfoArchiveBuilder sleCode(Character sleCode) {
        this.sleCode = sleCode;
        return this;
    }

    GLContractInfoArchiveBuilder updatedTime(long updatedTime) {
        this.updatedTime = updatedTime;
        return this;
    }

    GLContractInfoArchiveBuilder createdTime(long createdTime) {
        this.createdTime = createdTime;
        return this;
    }

    GLContractInfoArchiveBuilder requestUser(String requestUser) {
        this.requestUser = requestUser;
        return this;
    }

    GLContractInfoArchiveBuilder cabinetPrice(double cabinetPrice) {
        this.cabinetPrice = cabinetPrice;
        return this;
    }

    GLContractInfoArchiveBuilder typeOfExpressionUnit(int typeOfExpressionUnit) {
        this.typeOfExpressionUnit = typeOfExpressionUnit;
        return this;
    }

    GLContractInfoArchiveBuilder marketSectorCode(String marketSectorCode) {
        this.marketSectorCode = marketSectorCode;
        return this;
    }

    /**
     * Reads all 46 fields in declaration order and returns a new archive on each call; the builder
     * keeps its state, so it can be reused.
     */
    GLContractInfoArchive buildArchive() {
        // The arguments are positional, and many neighbours share a type, such as maturityDd,
        // maturityMm and maturityYyyy, or settlementPrice and strike, so a swap still compiles. A
        // new column needs its field, setter and argument in the matching place.
        return new GLContractInfoArchive(
                contractId, glContract, exchangeLicsym, country, exchangeCode, expiryDateTime, fraction,
                maturity, maturityDd, maturityMm, maturityYyyy, isin, lotSize, putCall, settlementDate,
                settlementPrice, strike, tickSize, tickSizeId, tradeCurrency, tradeType, groupNumber,
                localCode, stockName, negotiation, glStrategyName, tickValue, nDecimal, factorPrice, dynamic,
                exchange, instrumentCode, instrumentDesc, maturityColourCode, spreadTickSize,
                priceOfUnderlying, maximumOrderSizeBroker, pricing, rounding, sleCode, updatedTime,
                createdTime, requestUser, cabinetPrice, typeOfExpressionUnit, marketSectorCode);
    }
}
