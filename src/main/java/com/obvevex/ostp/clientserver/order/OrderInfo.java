/*
 * Carries one order's state between the order manager and the client displays as a mutable,
 * serializable record. The order manager side fills the public fields directly. The getters either
 * return a field as is or derive a view from it: they turn stored codes into enums, build the
 * child and good-till-cancel flags, and box prices. Nothing is validated on write, so the getters
 * must cope with codes no enum knows, and the FIX message is not serialized.
 */
package com.obvevex.ostp.clientserver.order;

import com.syvaren.dictionary.util.GLContract;
import com.syvaren.ostp.ordermanager.fix.impl.sle.FixMessage;
import com.obvevex.ostp.clientserver.datamodel.types.Modality;
import com.obvevex.ostp.clientserver.datamodel.types.OrderValidity;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;

import java.io.Serializable;
import java.util.Date;

/**
 * An order as the order manager reports it. Like LegInfo, the fields are public and written
 * directly; the getters give the typed views the displays need.
 */
public final class OrderInfo implements Serializable {

    /**
     * The version id is fixed, so a stream written before a field was added still reads, with that
     * field left at its Java default.
     */
    private static final long serialVersionUID = 1L;

    /**
     * The int fields hold raw codes as sent; modality and orderValidity are turned into enums only
     * by getModality and getOrderValidity.
     */
    public int absoluteIndex, index, cumulQty, remainQty, orderLots, quantityWorking;
    public int quantityPending, triggerQuantity1, triggerQuantity2, userDealer, userSales, clientModality;
    public int clientOrderStatus, handlingInstruction, executionBalance, typeReply, orderTypeByOrig, openCloseInd;
    public int tradingPhase, typeMessage, clientFreeInt1, clientFreeInt2, clientFreeInt4, clientFreeInt5;
    public int comboUnbalancedBehaviour, orderPurpose, exerciseStyle, settlementType, contractType, autoCreateEDAOrder;
    public int userExecDecisionMakerType, userInvestDecisionMakerType, commodityRiskIndicator, serverInvestmentDecisionMakerType, serverExecutionDecisionMakerType, directElectronicAccess;
    public int mIFIDClientCodeType, clientRoleQualifier, exchMessageType, modality, orderValidity, typeValeur;
    public int triggerValidity, rejectCode, icebergMaxDelay, workQty, triggerMinQty, triggerDelay;
    public int triggerPosition, workMaxUpdateDelay, workNumberOfWaves, workChildMinQuantity, workPriceGapType, workTypeMinVar;
    public int workScope, classOrder, allocStatusId, allocationType, delayPublication, versionNumberOfOption;
    public int strategyMinimumQty, balancingLegBehavior, orderApplicationFlag, computeMethod, complementaryTradeType, allocClientId;
    public int allocAccountId;
    public double avgFillPrice, limitPrice, triggerPrice, triggerPrice2, underlyingPrice, strike;
    public double clientFreeDouble5, clientFreeDouble6, clientFreeDouble7, workReferencePrice, workPrice, workPriceGap;
    public double workMaxLimitPrice, workMinVar, workPercentVolume, workDoNotExceedRef, triggerStopGap, triggerLimitGap;
    public double worseBounds, betterBounds;
    public Date untilDateTime, creationDateTime, lastChangeDateTime, gmtTimeOfMessageOriginationFromClient;
    public Date triggerValidityDate, workStartDate, workEndDate, gmtTriggerDateTime;
    public Date gmtStartTime, gmtEndTime, clientFreeDateTime1, clientFreeDateTime2;
    public Date orderApplicationFlagTime, couponMaturityDate;
    public String account, accountId, orderDestination, status, originator, vtlFreeTextOrderId1027;
    public String exchangeOrderId, parentOrderId, institution, mifidClientIDCode, globalSLEOrderId, changeTrader;
    public String triggerExternal, localInformation, subStatus, exchMessage, message, triggerList;
    public String algoRegulatoryID, algoRegulatoryIdList, workList, triggerGlidmnemo, triggerExchMessageCode, workGlidmnemo;
    public String clientFreeField2, originatorCountry, originatorState, prevClientRefId, currentClientRefId, hubRef;
    public String ton, special, noUti, underlyingGlidmnemo, pwd, packageId;
    public String clientFreeString1, algoFreeText1, counterpartMember, counterpartTraderId, counterpartAccount, atdlProperties;
    public String userExecDecisionMakerID, userInvestDecisionMakerID, investmentDecisionAlgoId, serverInvestmentDecisionMakerId, serverExecutionDecisionMakerId, exchangeExecutionDecisionMakerId;
    public String exchangeInvestmentDecisionMakerId, omsEventValue, triggerTime, otcAgreementTime, confirmValue, currentOwner;
    public String deskDescription, orderLocation, salesInstruction, dealingInstruction, settlementInstruction, internalInstruction;
    public boolean isParent, childAlgo, bulkChild, inactive, pending, rfcInitiator;
    public boolean tradeReportExchange;

    /**
     * These references are written with the order, so any non-null value must be serializable or
     * writing the order fails.
     */
    public GLContract glContract;
    public BuySell orderBuySell;
    public OrderStatus orderStatus;
    public LegInfo[] legInfo;
    public ClearingKeyValue[] clearingKeys;
    public transient FixMessage fixMessage;

    public OrderStatus getStatus() {
        return orderStatus;
    }

    public BuySell getOrderBuySell() {
        return orderBuySell;
    }

    /**
     * An unknown validity code reads as DAY.
     */
    public OrderValidity getOrderValidity() {
        return OrderValidity.fromValue(orderValidity);
    }

    /**
     * Null when no modality has this code.
     */
    public Modality getModality() {
        // Scans every constant in declaration order; if two shared a code, the earlier one would
        // win.
        for (Modality m : Modality.values()) {
            if (m.getValue() == modality) {
                return m;
            }
        }
        return null;
    }

    public boolean isGtc() {
        // Goes through getOrderValidity, so a code unknown to OrderValidity reads as DAY and the
        // order is not GTC.
        return getOrderValidity() == OrderValidity.GOOD_TILL_CANCEL;
    }

    /**
     * Reads the flag as stored; unlike isChild it is not derived from any id, so the two answers
     * are independent of each other.
     */
    public boolean isParent() {
        return isParent;
    }

    /**
     * An order with a parent order id is a child order.
     */
    public boolean isChild() {
        // Null and the empty string both mean no parent: a parentOrderId of "" gives false, and
        // "P1" gives true.
        return parentOrderId != null && !parentOrderId.isEmpty();
    }

    public boolean isChildAlgo() {
        return childAlgo;
    }

    public boolean isBulkChild() {
        return bulkChild;
    }

    public boolean isInactive() {
        return inactive;
    }

    public boolean isPending() {
        return pending;
    }

    /**
     * Cancelled after a part of the order was filled.
     */
    public boolean isBalanceCancelled() {
        // Compares the stored status only; a null orderStatus gives false rather than an
        // exception.
        return orderStatus == OrderStatus.OS_BALANCE_CANCELLED;
    }

    public boolean isRFCInitiator() {
        return rfcInitiator;
    }

    /**
     * Whether the order went to a trade-report exchange; a destination, when given, must also be
     * the order's own.
     */
    public boolean isTradeReportExchange(String destination) {
        // With the flag set, a null destination gives true. A destination "X" with
        // orderDestination "Y" gives false, and so does any destination when orderDestination is
        // null, since equals(null) is false. With the flag clear, the destination is never looked
        // at.
        return tradeReportExchange && (destination == null || destination.equals(orderDestination));
    }

    public int getCumulQty() {
        return cumulQty;
    }

    public String getGlobalSLEOrderId() {
        return globalSLEOrderId;
    }

    public int getIndex() {
        return index;
    }

    public int getExchMessageType() {
        return exchMessageType;
    }

    public String getSubStatus() {
        return subStatus;
    }

    public String getTriggerList() {
        return triggerList;
    }

    public String getTriggerExternal() {
        return triggerExternal;
    }

    /**
     * Autoboxes the primitive, so the result is never null: an unset limit price reads as 0.0,
     * unlike PriceBook prices, where null means none.
     */
    public Double getLimitPriceDouble() {
        return limitPrice;
    }

    public Double getTriggerPriceDouble() {
        return triggerPrice;
    }

    public Double getTriggerPrice2Double() {
        return triggerPrice2;
    }

    /**
     * Returns the array itself, so a caller that writes into it changes this order's clearing
     * keys.
     */
    public ClearingKeyValue[] getClearingKeys() {
        return clearingKeys;
    }

    public String getConfirmValue() {
        return confirmValue;
    }

    public String getCurrentOwner() {
        return currentOwner;
    }

    public String getDeskDescription() {
        return deskDescription;
    }

    public String getOrderLocation() {
        return orderLocation;
    }

    public String getSalesInstruction() {
        return salesInstruction;
    }

    public String getDealingInstruction() {
        return dealingInstruction;
    }

    public String getSettlementInstruction() {
        return settlementInstruction;
    }

    public String getInternalInstruction() {
        return internalInstruction;
    }
}
