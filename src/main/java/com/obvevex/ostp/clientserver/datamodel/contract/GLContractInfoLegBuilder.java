/*
 * Gathers the columns of one strategy leg through chained setters and turns them into either of
 * two objects. build gives a GLContractInfoLeg from 12 of the 14 fields, and buildArchive gives a
 * GLContractInfoLegArchive from all 14. contractId and strategyId appear only in the archive, so
 * setting them changes nothing that build returns. Both methods read the same fields, can be
 * called on one builder and leave its state intact.
 */
package com.obvevex.ostp.clientserver.datamodel.contract;

import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.order.BuySell;

/**
 * Collects the columns of a strategy leg row, for a plain leg or for an archive leg.
 */
final class GLContractInfoLegBuilder {

    private BuySell buySell;
    /**
     * Used only by buildArchive, where it comes right after buySell.
     */
    private int contractId;
    private int legNumber;
    private double ratio;
    /**
     * Used only by buildArchive, where it sits between ratio and strike.
     */
    private int strategyId;
    private double strike;
    /**
     * Stays 0 unless quantityDivisor is called, and the builder passes it on as is.
     */
    private int quantityDivisor;
    private double priceCoefficient;
    private double priceOffset1;
    private double priceOffset2;
    /**
     * parentGLContract, glContract and rate share the GLContract type, so mixing them up still
     * compiles in either constructor call.
     */
    private GLContract parentGLContract;
    private GLContract glContract;
    private GLContract rate;
    private boolean fxExecuteLeg;

    GLContractInfoLegBuilder buySell(BuySell buySell) {
        this.buySell = buySell;
        return this;
    }

    GLContractInfoLegBuilder contractId(int contractId) {
        this.contractId = contractId;
        return this;
    }

    GLContractInfoLegBuilder legNumber(int legNumber) {
        this.legNumber = legNumber;
        return this;
    }

    GLContractInfoLegBuilder ratio(double ratio) {
        this.ratio = ratio;
        return this;
    }

    GLContractInfoLegBuilder strategyId(int strategyId) {
        this.strategyId = strategyId;
        return this;
    }

    GLContractInfoLegBuilder strike(double strike) {
        this.strike = strike;
        return this;
    }

    GLContractInfoLegBuilder quantityDivisor(int quantityDivisor) {
        this.quantityDivisor = quantityDivisor;
        return this;
    }

    GLContractInfoLegBuilder priceCoefficient(double priceCoefficient) {
        this.priceCoefficient = priceCoefficient;
        return this;
    }

    GLContractInfoLegBuilder priceOffset1(double priceOffset1) {
        this.priceOffset1 = priceOffset1;
        return this;
    }

    GLContractInfoLegBuilder priceOffset2(double priceOffset2) {
        this.priceOffset2 = priceOffset2;
        return this;
    }

    GLContractInfoLegBuilder parentGLContract(GLContract parentGLContract) {
        this.parentGLContract = parentGLContract;
        return this;
    }

    GLContractInfoLegBuilder glContract(GLContract glContract) {
        this.glContract = glContract;
        return this;
    }

    GLContractInfoLegBuilder rate(GLContract rate) {
        this.rate = rate;
        return this;
    }

    GLContractInfoLegBuilder fxExecuteLeg(boolean fxExecuteLeg) {
        this.fxExecuteLeg = fxExecuteLeg;
        return this;
    }

    /**
     * Leaves out contractId and strategyId and passes the other 12 fields in declaration order.
     */
    GLContractInfoLeg build() {
        return new GLContractInfoLeg(buySell, legNumber, ratio, strike, quantityDivisor, priceCoefficient, priceOffset1,
                priceOffset2, parentGLContract, glContract, rate, fxExecuteLeg);
    }

    /**
     * Passes all 14 fields, with contractId second and strategyId fifth, matching the archive
     * constructor's positions.
     */
    GLContractInfoLegArchive buildArchive() {
        return new GLContractInfoLegArchive(buySell, contractId, legNumber, ratio, strategyId, strike, quantityDivisor,
                priceCoefficient, priceOffset1, priceOffset2, parentGLContract, glContract, rate, fxExecuteLeg);
    }
}
