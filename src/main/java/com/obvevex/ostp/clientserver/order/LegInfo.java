/*
 * Holds one leg of a strategy order as a mutable bean. Its fields are public, so callers read and
 * write them directly or through the few accessors. The main constructor sets eleven properties
 * and leaves the rest at zero or null. copy() assigns every instance field into a new object.
 * Reference fields are shared between the two, including the clearingKeys array. toString hands
 * all formatting to DictionaryUtils.appendLegInfo.
 */
package com.obvevex.ostp.clientserver.order;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;

import java.io.Serializable;

/**
 * Encapsulates the properties of an individual leg of a strategy order.
 */
public final class LegInfo implements Serializable, Cloneable {
    private static final long serialVersionUID = -2979071503509866107L;
    /**
     * A shared zero-length array: with no elements to change, one instance can serve every caller.
     */
    public static final FillInfo[] EMPTY_FILLS = new FillInfo[0];
    public int legNo;
    public BuySell legBuySell;
    public int legLots;
    public GLContract glContract;
    public int filled;
    public int ticks;
    public double limitPrice;
    public double avgFillPrice;
    public int depth;
    public int workingFlag;
    /**
     * Boxed, so null marks a value that was never set; copy() carries that null across.
     */
    public Integer legPriceBounds;
    public int qtyBounds;
    public int requiredQuantity;
    public int maximumQuantity;
    public int maxUnbalQty;
    /**
     * Boxed like legPriceBounds, so it may be null and is not read as zero.
     */
    public Integer udiTimer;  //timer udi
    public int udiCommand;	  //commande udi
    public int udiNbTicks;
    public int udiTimerState;
    public String account;
    public String accountId;
    public String institution;
    public String mifidClientIDCode;
    /**
     * Array reference that copy() shares. Changing an element through a copied leg also changes it
     * in the original leg.
     */
    public ClearingKeyValue[] clearingKeys;
    public int legModality;
    public int allocStatusId;
    public String status;
    /**
     * Filled from the constructor's parentObmsReference argument.
     */
    public String parentOrderId;
    public String obmsReference;


    /**
     * Default constructor.
     */
    public LegInfo() {
    }


    /**
     * Creates a leg with its main properties.
     */
    public LegInfo(final int legQty, final GLContract glContract, final int legNumber, final BuySell orderSide, final int ticks,
                    final int filled, final String obmsReference, final double limitPrice, final String parentObmsReference, final int legModality,
                    final int maxUnbalQty) {
        // Fields not set here, such as avgFillPrice, depth, account, clearingKeys and status, keep
        // zero or null.
        this.legLots = legQty;
        this.glContract = glContract;
        this.legNo = legNumber;
        this.legBuySell = orderSide;
        this.ticks = ticks;
        this.filled = filled;
        this.obmsReference = obmsReference;
        this.limitPrice = limitPrice;
        // The parent reference goes into parentOrderId; obmsReference holds this leg's own
        // reference.
        this.parentOrderId = parentObmsReference;
        this.legModality = legModality;
        this.maxUnbalQty = maxUnbalQty;
    }

    /**
     * @return the legBuySell
     */
    public BuySell getLegBuySell() {
        return legBuySell;
    }

    /**
     * @return the legNumber
     */
    public int getLegNo() {
        return legNo;
    }

    /**
     * @return the legQty
     */
    public int getLegLots() {
        return legLots;
    }

    /**
     * @return the obmsReference
     */
    public String getObmsReference() {
        return obmsReference;
    }

    /**
     * @param legBuySell the legBuySell to set
     */
    public void setLegBuySell(final BuySell legBuySell) {
        this.legBuySell = legBuySell;
    }

    /**
     * @param filled the filled to set
     */
    public void setFilled(final int filled) {
        this.filled = filled;
    }

    /**
     * @param legNumber the legNumber to set
     */
    public void setLegNo(final int legNumber) {
        this.legNo = legNumber;
    }

    /**
     * @param legQty the legQty to set
     */
    public void setLegLots(final int legQty) {
        this.legLots = legQty;
    }

    /**
     * @param refObms the obmsReference to set
     */
    public void setObmsReference(final String refObms) {
        this.obmsReference = refObms;
    }

    /**
     * @param ticks the ticks to set
     */
    public void setTicks(final int ticks) {
        this.ticks = ticks;
    }

    /**
     * @see Object#toString()
     */
    @Override
    public String toString() {
        // 800 is only a sizing hint. The layout and field order come from
        // DictionaryUtils.appendLegInfo, with a comma as separator.
        final StringBuilder buffer = new StringBuilder(800);
        DictionaryUtils.appendLegInfo(buffer, this, ",");
        return buffer.toString();
    }


    /**
     * Writes the same public glContract field, with no checks, so a null contract is accepted.
     */
    public void setGLContract(final GLContract glContract) {
        this.glContract = glContract;
    }


    public GLContract getGLContract() {
        return this.glContract;
    }


    /**
     * Always throws; use {@link #copy()} instead.
     */
    @Deprecated
    public LegInfo(final LegInfo legInfo) {
        if (legInfo != null) {
            this.legNo = legInfo.legNo;
            this.legBuySell = legInfo.legBuySell;
            this.legLots = legInfo.legLots;
            this.obmsReference = legInfo.obmsReference;
            this.glContract = legInfo.glContract;
            this.filled = legInfo.filled;
            this.ticks = legInfo.ticks;
            this.limitPrice = legInfo.limitPrice;
            this.avgFillPrice = legInfo.avgFillPrice;
            this.depth = legInfo.depth;
            this.workingFlag = legInfo.workingFlag;
            this.legPriceBounds = legInfo.legPriceBounds;
            this.qtyBounds = legInfo.qtyBounds;
            this.requiredQuantity = legInfo.requiredQuantity;
            this.maximumQuantity = legInfo.maximumQuantity;
            this.maxUnbalQty = legInfo.maxUnbalQty;
            this.udiTimer = legInfo.udiTimer;
            this.udiCommand = legInfo.udiCommand;
            this.udiNbTicks = legInfo. udiNbTicks;
            this.udiTimerState = legInfo.udiTimerState;
            this.status = legInfo.status;
            this.parentOrderId = legInfo.parentOrderId;
            this.account = legInfo.account;
            this.accountId = legInfo.accountId;
            this.institution = legInfo.institution;
            this.mifidClientIDCode = legInfo.mifidClientIDCode;
            this.clearingKeys = legInfo.clearingKeys;
            this.allocStatusId = legInfo.allocStatusId;
            this.legModality = legInfo.legModality;
        }
        throw new UnsupportedOperationException("use the copy() method!!!");
    }

    /**
     * Copies field by field rather than through clone(). Any field added to the class is lost in
     * copies unless it is also assigned here. The glContract, legBuySell and clearingKeys
     * references are shared, not duplicated.
     */
    public LegInfo copy() {
        final LegInfo copy = new LegInfo();
        copy.obmsReference = this.obmsReference;
        copy.legNo = this.legNo;
        copy.legBuySell = this.legBuySell;
        copy.legLots = this.legLots;
        copy.glContract = this.glContract;
        copy.filled = this.filled;
        copy.ticks = this.ticks;
        copy.limitPrice = this.limitPrice;
        copy.avgFillPrice = this.avgFillPrice;
        copy.depth = this.depth;
        copy.workingFlag = this.workingFlag;
        copy.legPriceBounds = this.legPriceBounds;
        copy.qtyBounds = this.qtyBounds;
        copy.requiredQuantity = this.requiredQuantity;
        copy.maximumQuantity = this.maximumQuantity;
        copy.maxUnbalQty = this.maxUnbalQty;
        // Integer references are shared, but since Integer is immutable this acts like copying the
        // value, nulls included.
        copy.udiTimer = this.udiTimer;
        copy.udiCommand = this.udiCommand;
        copy.udiNbTicks = this. udiNbTicks;
        copy.udiTimerState = this.udiTimerState;
        copy.status = this.status;
        copy.parentOrderId = this.parentOrderId;
        copy.account = this.account;
        copy.accountId = this.accountId;
        copy.institution = this.institution;
        copy.mifidClientIDCode = this.mifidClientIDCode;
        copy.clearingKeys = this.clearingKeys;
        copy.allocStatusId = this.allocStatusId;
        copy.legModality = this.legModality;
        return copy;
    }
}
