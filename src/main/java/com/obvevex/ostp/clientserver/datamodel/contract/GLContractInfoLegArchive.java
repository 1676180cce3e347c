/*
 * Adds two database ids of a leg row to a contract leg: its own contract id and the strategy id of
 * the contract it belongs to. create reads the same columns as the base factory but finishes with
 * buildArchive. Equality and hashing rest on these two ids alone.
 */
package com.obvevex.ostp.clientserver.datamodel.contract;

import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.order.BuySell;

import java.sql.ResultSet;
import java.sql.SQLException;

public final class GLContractInfoLegArchive extends GLContractInfoLeg {

    private static final long serialVersionUID = -8408596646900344615L;

    private int legContractId;
    /**
     * Must equal the owning GLContractInfoArchive's contractId, or setGlContractInfoLegs there
     * rejects the leg.
     */
    private int legStrategyId;

    @Deprecated
    public GLContractInfoLegArchive() {
    }

    /**
     * Passes every argument but the two ids to the parent constructor, in the parent's order.
     */
    GLContractInfoLegArchive(BuySell buySellArg, int legContractIdArg, int legNumberArg, double ratioArg,
            int legStrategyIdArg, double strikeArg, int quantityDivisorArg, double priceCoeff, double priceOffset1,
            double priceOffset2, GLContract parentGLContractArg, GLContract glContractArg, GLContract rateArg, boolean isFxExecuteLegArg) {
        super(buySellArg, legNumberArg, ratioArg, strikeArg, quantityDivisorArg, priceCoeff, priceOffset1, priceOffset2,
                parentGLContractArg, glContractArg, rateArg, isFxExecuteLegArg);
        this.legContractId = legContractIdArg;
        this.legStrategyId = legStrategyIdArg;
    }

    public final int getLegContractId() {
        return legContractId;
    }

    public final int getLegStrategyId() {
        return legStrategyId;
    }

    public static GLContractInfoLegArchive create(final ResultSet rs) throws SQLException {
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
                .buildArchive();
    }

    @Override
    public final int hashCode() {
        // For legContractId 5 and legStrategyId 7: 31 * 1 + 5 = 36, then 31 * 36 + 7 = 1123.
        final int prime = 31;
        int result = 1;
        result = prime * result + legContractId;
        result = prime * result + legStrategyId;
        return result;
    }

    @Override
    public final boolean equals(Object obj) {
        if (this == obj) {
            return true;
        }
        if (obj == null) {
            return false;
        }
        // Requires an exact class match; since the class is final, this only rejects other types,
        // a plain GLContractInfoLeg included.
        if (getClass() != obj.getClass()) {
            return false;
        }
        GLContractInfoLegArchive other = (GLContractInfoLegArchive) obj;
        // Leg number, side, ratio and contracts play no part, so two objects with the same ids are
        // equal even when those differ.
        if (legContractId != other.legContractId) {
            return false;
        }
        if (legStrategyId != other.legStrategyId) {
            return false;
        }
        return true;
    }
}
