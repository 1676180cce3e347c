/*
 * Carries one row of a trader's commission table; the rates are boxed Doubles, so a rate of 0.0 is
 * a real rate, distinct from an unset one.
 */
package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * The commission and carry rates of one commission user for one instrument of an exchange. A rate
 * not set is null.
 */
public class CommissionUserRecord implements Serializable {

    private static final long serialVersionUID = -7265510846214360371L;

    private String commissionUser;
    private String exchange;
    private String instrument;
    private Double commission;
    private Double shortCarry;
    private Double longCarry;

    /**
     * commissionUser and exchange have no setters, so after this constructor only the instrument
     * and the rates can be changed.
     */
    public CommissionUserRecord() {
    }

    public String getCommissionUser() {
        return commissionUser;
    }

    public String getExchange() {
        return exchange;
    }

    public String getInstrument() {
        return instrument;
    }

    public void setInstrument(String instrument) {
        this.instrument = instrument;
    }

    public Double getCommission() {
        return commission;
    }

    public void setCommission(Double commission) {
        this.commission = commission;
    }

    public Double getShortCarry() {
        return shortCarry;
    }

    public void setShortCarry(Double shortCarry) {
        this.shortCarry = shortCarry;
    }

    public Double getLongCarry() {
        return longCarry;
    }

    public void setLongCarry(Double longCarry) {
        this.longCarry = longCarry;
    }

    /**
     * True when no rate is set.
     */
    public boolean isEmptyRecord() {
        // A record with commission 0.0 and both carries null is not empty, because only null
        // counts as unset.
        return commission == null && shortCarry == null && longCarry == null;
    }
}
