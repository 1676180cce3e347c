/*
 * Extends a contract description with the numeric contract id of its database row and restricts
 * its legs to GLContractInfoLegArchive instances. create reads one ResultSet row column by column
 * into a GLContractInfoArchiveBuilder and finishes with buildArchive. When legs are attached, each
 * must carry a strategy id equal to this contract id, which ties a contract row to its leg rows.
 */
package com.obvevex.ostp.clientserver.datamodel.contract;

import app.admin.DecimalConstants;
import app.admin.DecimalUtils;
import app.admin.NegoCodeParser;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ExchangeLicsym;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.order.TradeType;

import java.math.BigDecimal;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.util.Arrays;
import java.util.Date;

public final class GLContractInfoArchive extends GLContractInfo {

    private static final long serialVersionUID = 5058492490004141116L;

    /**
     * Row id of this contract; legs attached through setGlContractInfoLegs are checked against it.
     */
    private int contractId;

    /**
     * Leaves every field at its default, contractId 0 included.
     */
    @Deprecated
    public GLContractInfoArchive() {
    }

    /**
     * Passes every argument except argContractId to the parent constructor in the same order, then
     * keeps the id here.
     */
    GLContractInfoArchive(int argContractId, GLContract glContract, ExchangeLicsym licsymId, String country, String exchangeCode, Date expiryDateTime, short fraction, String maturity, int maturityDd, int maturityMm, int maturityYyyy, String isin, double lotSize, char putCall, long settlementDate, double settlementPrice, double strike, BigDecimal tickSize, Integer tickSizeId, String tradeCurrency, TradeType type, String groupNumber, String localCode, String stockName, String negotiation, String glStrategyName, double tickValue, int nDecimal, BigDecimal factorPrice, boolean dynamic, ObvevexExchange exchange, String instrumentCode, String instrumentDesc, int maturityColourCode, double spreadTickSize, double priceOfUnderlying, int maximumOrderSizeBroker, int pricing, int rounding, Character sleCode, long lastUpdatedTime, long createdTime, String requestUser, double cabinetPrice, int optionPriceType, String marketSectorCode) {
        super(glContract, licsymId, country, exchangeCode, expiryDateTime, fraction, maturity, maturityDd, maturityMm, maturityYyyy, isin, lotSize, putCall, settlementDate, settlementPrice, strike, tickSize, tickSizeId, tradeCurrency, type, groupNumber, localCode, stockName, negotiation, glStrategyName, tickValue, nDecimal, factorPrice, dynamic, exchange, instrumentCode, instrumentDesc, maturityColourCode, spreadTickSize, priceOfUnderlying, maximumOrderSizeBroker, pricing, rounding, sleCode, lastUpdatedTime, createdTime, requestUser, cabinetPrice, optionPriceType, marketSectorCode);
        this.contractId = argContractId;
    }

    /**
     * Id given at construction; 0 for an instance made with the deprecated constructor.
     */
    public final int getContractId() {
        return contractId;
    }

    @Override
    public final void setGlContractInfoLegs(final GLContractInfoLeg[] legs) {
        // The parent stores the legs first; the loop below then reads them back through the
        // overriding getter, which casts each one.
        super.setGlContractInfoLegs(legs);

        for (GLContractInfoLegArchive leg : getGlContractInfoLegs()) {
            DictionaryUtils.checkArgument(leg instanceof GLContractInfoLegArchive);
            final int tmpStratId = leg.getLegStrategyId();
            // For example, contractId 42 and a leg with strategy id 17 fail with a message ending
            // 42/17.
            if (tmpStratId != getContractId()) {
                throw new IllegalArgumentException("trying to attach leg with invalid parent id: " + contractId + "/"
                        + tmpStratId);
            }
        }
    }

    @Override
    public final GLContractInfoLegArchive[] getGlContractInfoLegs() {
        // A null leg array stays null rather than becoming an empty array.
        if (super.getGlContractInfoLegs() == null) {
            return null;
        }
        // Builds a new array on each call holding the same leg objects cast to the archive type; a
        // stored leg of the base type makes the cast throw ClassCastException.
        return Arrays.stream(super.getGlContractInfoLegs()) //
                .map(leg -> (GLContractInfoLegArchive) leg) //
                .toArray(GLContractInfoLegArchive[]::new);
    }

    /**
     * Reads only the current row and does not move the cursor, so the caller positions the
     * ResultSet; any SQLException from a column read propagates.
     */
    public static GLContractInfoArchive create(final ResultSet grp) throws SQLException {
        // CONTRACTIDGL is read twice, once to parse the contract and once with NEGOTIATION to
        // parse the negotiation code. ISDYNAMIC counts as true only when it equals 1, and
        // TYPE_OF_EXPRESSION_UNIT feeds typeOfExpressionUnit.
        return new GLContractInfoArchiveBuilder() //
                .contractId(grp.getInt("CONTRACTID")) //
                .glContract(GLContract.parseGLContract(grp.getString("CONTRACTIDGL"))) //
                .exchangeLicsym(ExchangeLicsym.getValueFromInt(grp.getInt("EXCHANGEID"))) //
                .country(grp.getString("COUNTRY")) //
                .exchangeCode(grp.getString("EXCHANGECODE")) //
                .expiryDateTime(grp.getTimestamp("EXPIRYDATETIME")) //
                .fraction(grp.getShort("FRACTION")) //
                .maturity(grp.getString("MATURITY")) //
                .maturityDd(grp.getInt("MATURITYDD")) //
                .maturityMm(grp.getInt("MATURITYMM")) //
                .maturityYyyy(grp.getInt("MATURITYYYYY")) //
                .isin(grp.getString("ISIN")) //
                .lotSize(grp.getDouble("LOTSIZE")) //
                .putCall(getPutCall(grp.getString("PUTCALL"))) //
                .settlementDate(getTime(grp.getTimestamp("SETTLEMENTDATE"))) //
                .settlementPrice(grp.getDouble("SETTLEMENTPRICE")) //
                .strike(grp.getDouble("STRIKE")) //
                .tickSize(DecimalUtils.getDecimal(grp, "TICKSIZE", DecimalConstants.CENT)) //
                .tickSizeId(getInteger(grp, "TICKSIZEID")) //
                .tradeCurrency(grp.getString("TRADECURRENCY")) //
                .tradeType(TradeType.fromInt(grp.getInt("STRATEGYTYPE"))) //
                .groupNumber(grp.getString("GROUPNUMBER")) //
                .localCode(grp.getString("LOCALCODE")) //
                .stockName(grp.getString("STOCKNAME")) //
                .negotiation(NegoCodeParser.parseNegoCode(grp.getString("CONTRACTIDGL"), grp.getString("NEGOTIATION"))) //
                .glStrategyName(grp.getString("GLSTRATEGYNAME")) //
                .tickValue(grp.getDouble("TICKVALUE")) //
                .nDecimal(grp.getInt("NDECIMAL")) //
                .factorPrice(DecimalUtils.getDecimal(grp, "FACTORPRICE", DecimalUtils.ZERO)) //
                .dynamic(grp.getInt("ISDYNAMIC") == 1) //
                .exchange(ObvevexExchange.fromDbName(grp.getString("EXCHANGENAME"))) //
                .instrumentDesc(grp.getString("INSTRUMENTDESC")) //
                .instrumentCode(grp.getString("INSTRUMENTCODE")) //
                .maturityColourCode(grp.getInt("MATURITY_COLOUR_CODE")) //
                .spreadTickSize(grp.getDouble("SPREADTICKSIZE")) //
                .priceOfUnderlying(grp.getDouble("PRICE_OF_UNDERLYING")) //
                .maximumOrderSizeBroker(grp.getInt("MAXIMUM_ORDER_SIZE_BROKER")) //
                .pricing(grp.getInt("PRICING")) //
                .rounding(grp.getInt("ROUNDING")) //
                .sleCode(getSleCode(grp)) //
                .updatedTime(getTime(grp.getTimestamp("UPDATEDTIME"))) //
                .createdTime(getTime(grp.getTimestamp("CREATEDTIME"))) //
                .requestUser(grp.getString("REQUESTUSER")) //
                .cabinetPrice(grp.getDouble("CABINETPRICE")) //
                .typeOfExpressionUnit(grp.getInt("TYPE_OF_EXPRESSION_UNIT")) //
                .marketSectorCode(grp.getString("MARKETSECTORCODE")) //
                .buildArchive();
    }
}
