/*
 * Describes one leg of a contract: its side, leg number, ratio, strike, price coefficient and
 * offsets, and the contracts it belongs to and refers to. create maps one ResultSet row through
 * GLContractInfoLegBuilder. The GLContractInfo of the leg's contract can be attached afterwards,
 * but only when its contract matches the leg's own. Legs order by leg number.
 */
package com.obvevex.ostp.clientserver.datamodel.contract;

import app.admin.LogEncodable;
import app.admin.Sanitizer;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.order.BuySell;

import java.io.Serializable;
import java.sql.ResultSet;
import java.sql.SQLException;

public class GLContractInfoLeg implements LogEncodable, Serializable, Comparable {

    private static final long serialVersionUID = 7907617998651128150L;

    /**
     * Contract of the parent, read from the STRATCONTRACTIDGL column.
     */
    private GLContract parentGLContract;
    /**
     * This leg's own contract, from CONTRACTIDGL; any attached GLContractInfo must match it.
     */
    private GLContract glContract;
    private BuySell buySell;
    private double ratio;
    private int legNumber;
    private double strike;
    private int quantityDivisor;
    private double priceCoefficient;
    private double priceOffset1;
    private double priceOffset2;
    /**
     * Parsed from the RATE column as a contract, not as a number.
     */
    private GLContract rate;
    private boolean isFxExecuteLeg;
    /**
     * Null until setGlContractInfo is called, and null again after clearGlContractInfo.
     */
    private GLContractInfo glContractInfo;

    @Deprecated
    public GLContractInfoLeg() {
    }

    /**
     * rootStrategyIdArg becomes parentGLContract and strategyIdArg becomes glContract; no argument
     * is checked.
     */
    GLContractInfoLeg(BuySell buySellArg, int legNumberArg, double ratioArg, double strikeArg,
            int quantityDivisorArg, double priceCoeff, double priceOffset1in, double priceOffset2in,
            GLContract rootStrategyIdArg, GLContract strategyIdArg, GLContract rateArg, boolean isFxExecuteLegArg) {
        this.buySell = buySellArg;
        this.parentGLContract = rootStrategyIdArg;
        this.legNumber = legNumberArg;
        this.ratio = ratioArg;
        this.strike = strikeArg;
        this.quantityDivisor = quantityDivisorArg;
        this.glContract = strategyIdArg;
        this.priceCoefficient = priceCoeff;
        this.priceOffset1 = priceOffset1in;
        this.priceOffset2 = priceOffset2in;
        this.rate = rateArg;
        this.isFxExecuteLeg = isFxExecuteLegArg;
    }

    public static GLContractInfoLeg create(final ResultSet rs) throws SQLException {
        // CONTRACTID and STRATEGYID also go to the builder, which here finishes with build rather
        // than buildArchive; ISFXEXECUTELEG is true only when it equals 1.
        return new GLContractInfoLegBuilder() //
                .buySell(BuySell.fromInt(rs.getInt("BUYSELL"))) //
                .contractId(rs.getInt("CONTRACTID")) //
                .legNumber(rs.getInt("LEGNUMBER")) //
                .ratio(rs.getDouble("RATIO")) //
                .strategyId(rs.getInt("STRATEGYID")) //
                .strike(rs.getDouble("LEGSTRIKE")) //
                .quantityDivisor(rs.getInt("QUANTITYDIVISOR")) //
                .priceCoefficient(rs.getDouble("PRICE_COEFFICIENT")) //
                .priceOffset1(rs.getDouble("PRICE_OFFSET1")) //
                .priceOffset2(rs.getDouble("PRICE_OFFSET2")) //
                .parentGLContract(GLContract.parseGLContract(rs.getString("STRATCONTRACTIDGL"))) //
                .glContract(GLContract.parseGLContract(rs.getString("CONTRACTIDGL"))) //
                .rate(GLContract.parseGLContract(rs.getString("RATE"))) //
                .fxExecuteLeg(rs.getInt("ISFXEXECUTELEG") == 1) //
                .build();
    }

    public void clearGlContractInfo() {
        this.glContractInfo = null;
    }

    public void setGlContractInfo(GLContractInfo legInfo) {
        DictionaryUtils.requireNonNull(legInfo);
        // Compares with equals on the leg's contract, so a leg whose glContract is null throws
        // NullPointerException here.
        if (!this.glContract.equals(legInfo.getGlContract())) {
            throw new IllegalArgumentException("trying to attach invalid contract to leg: " + this.glContract + "/"
                    + legInfo.getGlContract());
        }
        this.glContractInfo = legInfo;
    }

    public GLContractInfo getGlContractInfo() {
        return this.glContractInfo;
    }

    public GLContract getGlContract() {
        return glContract;
    }

    public BuySell getSide() {
        return getBuySell();
    }

    public BuySell getBuySell() {
        return buySell;
    }

    public int getLegNumber() {
        return legNumber;
    }

    public GLContract getParentGLContract() {
        return parentGLContract;
    }

    private double getRatio() {
        return ratio;
    }

    public int getRatioInt() {
        // Rounds half up to the nearest whole number, so 2.5 gives 3 and 2.4 gives 2.
        return (int) Math.round(getRatio());
    }

    public int getQuantityDivisor() {
        // Zero or negative divisors read as 1, so callers dividing by the result never divide by
        // zero.
        if (quantityDivisor <= 0) {
            return 1;
        }
        return quantityDivisor;
    }

    public double getStrike() {
        return strike;
    }

    public double getPriceCoefficient() {
        return priceCoefficient;
    }

    public double getPriceOffset1() {
        return priceOffset1;
    }

    public double getPriceOffset2() {
        return priceOffset2;
    }

    public int compareTo(GLContractInfoLeg anotherLeg) {
        // Ascending by leg number: leg 1 sorts before leg 3 because 1 - 3 is negative.
        return this.getLegNumber() - anotherLeg.getLegNumber();
    }

    public boolean isFxExecuteLeg() {
        return isFxExecuteLeg;
    }

    public GLContract getRate() {
        return rate;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(32);
        sb.append(glContract);
        sb.append("|");
        // 1 when contract details are attached and 0 when not, so a leg with details prints its
        // contract followed by |1.
        sb.append(this.glContractInfo == null ? 0 : 1);
        return sb.toString();
    }

    @Override
    public String encodeForLogX() {
        StringBuilder sb = new StringBuilder(32);
        // Same layout as toString, but the contract passes through Sanitizer.encodeForLog first.
        sb.append(Sanitizer.encodeForLog(glContract));
        sb.append("|");
        sb.append(this.glContractInfo == null ? 0 : 1);
        return sb.toString();
    }

    @Override
    public int compareTo(Object another) {
        return compareTo((GLContractInfoLeg) another);
    }
}
