package com.obvevex.ostp.clientserver.order;

import app.admin.Checks;
import app.admin.DateFormats;
import app.admin.DateParser;
import app.admin.MessageFormatter;
import app.admin.TradeExecType;
import app.admin.TradeExecTypeCodec;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.ostp.ordermanager.fix.impl.sle.FixMessage;
import com.obvevex.ostp.clientserver.datamodel.types.TypeValeur;

import java.io.Serializable;
import java.util.Date;

public final class FillInfo implements Serializable, Cloneable {

    private static final long serialVersionUID = 1262753969375836754L;
    /**
     * Placeholder agreement time. When a date is present, getOtcAgreementDateTime compares
     * otcAgreementTime with this value and overwrites it with midnight.
     */
    public static final String DEFAULT_TIME_FORMAT = "__:__:__";

    /** referenced fixMessage. */
    @Deprecated
    private transient FixMessage fixMessage;
    private String counterpartMember;
    private String executingBroker;
    /**
     * Source of executionDate and executionTime, and returned as the same Date instance by
     * getChangeTimestamp.
     */
    private Date executionTimestamp;
    /**
     * Derived only by the full constructor, in HH:mm:ss. No setter keeps it in step with
     * executionTimestamp, and the no-arg constructor leaves it null.
     */
    private String executionTime;
    private String executionDate;
    private String globalSLEReplyId;
    /**
     * Raw executed lots. getLots reports 0 instead for cancelled trade types, while this value is
     * kept unchanged.
     */
    private int lots;
    private String fillId;
    private double price;
    private String changeTrader;
    /**
     * Exposed through getAvgObmsReference; the full constructor defaults a null value to an empty
     * string.
     */
    private String avgObmsFillId;
    private String ton;
    private String execId;
    private String secondExecId;
    /**
     * Stored by reference: the constructors and setGlContract keep the caller's instance.
     */
    private GLContract glContract;
    private int cumQTY;
    private int leavesQty;
    private int clientExecutionType;
    private BuySell buySell;
    private String globalSLEOrderId;
    /**
     * Tested together with subClassOrder and parentOrderType by isLegOfLeg.
     */
    private int typeValeur;
    private int subClassOrder;
    private int parentOrderType;
    /**
     * getLots looks this code up through TradeExecTypeCodec to decide whether the lots count.
     */
    private int tradeType;
    /**
     * Expected in dd/MM/yyyy, the pattern getOtcAgreementDateTime parses it with.
     */
    private String otcAgreementDate; // OTC/Trade execution agreement date
    /**
     * May hold DEFAULT_TIME_FORMAT as a placeholder; otherwise it is parsed as HH:mm:ss.
     */
    private String otcAgreementTime; // OTC/Trade execution agreement time
    /**
     * Trimmed to null by setCommandNote, but stored exactly as given by the constructors.
     */
    private String commandNote;
    private int execDecisionMakerType;
    private String execDecisionMakerId;
    private int waiverIndicator;
    private int tradeLiquidityIndicator;
    private String execFirm;
    private int otcPostTradeIndicator;
    private int typeReply;
    private int tradeIndex;
    private int updatedTradeIndex;
    private String orderDestination;
    private String clientExecId;

    /**
     * Shared static instance. Only its dateTimeFormat is read here, as the output pattern of
     * getOtcAgreementDateTime.
     */
    private static final DateParser GL_DATE_FORMATTER = new DateParser();

    /**
     * Constructor.
     */
    public FillInfo() {
    }

    /**
     * Constructor.
     */
    @Deprecated
    public FillInfo(final FixMessage fixMessage, final String fillId, final int leavesQty, final int cumQTY, final int lots, final Date executionTimestamp, final double price,
                     final String changeTrader, final String executingBroker, final String globalSLEReplyId, final String counterpartMember,
                     final String avgObmsFillId, final String ton, final String execId, final String secondExecId, final GLContract glContract,
                     final BuySell buySell, final int clientExecutionType, final String globalSLEOrderId, final int typeValeur,
                     final int subClassOrder, final int parentOrderType, final int tradeType, final String otcAgreementDate, final String otcAgreementTime,
                     final String commandNote, final int execDecisionMakerType, final String execDecisionMakerId,
                     final int waiverIndicator, final int tradeLiquidityIndicator, final String execFirm, final int otcPostTradeIndicator, final int typeReply,
                     final int tradeIndex, final int updatedTradeIndex, final String orderDestination, final String clientExecId) {
        // Each field is set from its argument. The four ids wrapped in defaultIfNull below get an
        // empty string when null; the other references keep null.
        this.fixMessage = fixMessage;
        this.leavesQty = leavesQty;
        this.cumQTY = cumQTY;
        this.lots = lots;
        this.executionTimestamp = executionTimestamp;
        this.price = price;
        // Because of this default, getChangeTrader does not return null for objects built here.
        // The no-arg constructor gives no such guarantee.
        this.changeTrader = (String) DictionaryUtils.defaultIfNull((Object) changeTrader, (Object) "");
        this.executingBroker = executingBroker;
        this.globalSLEReplyId = (String) DictionaryUtils.defaultIfNull((Object) globalSLEReplyId, (Object) "");
        this.fillId = fillId;
        this.counterpartMember = (String) DictionaryUtils.defaultIfNull((Object) counterpartMember, (Object) "");
        this.avgObmsFillId = (String) DictionaryUtils.defaultIfNull((Object) avgObmsFillId, (Object) "");
        this.ton = ton;
        this.execId = execId;
        this.secondExecId = secondExecId;
        this.glContract = glContract;
        // The date and time strings are fixed here from the timestamp, and a null timestamp yields
        // empty strings. Changing the Date afterwards does not refresh them. For a timestamp at
        // 14:05:09 the time string is "14:05:09", and the date string follows yyyy/MM/dd.
        this.executionDate = executionTimestamp == null ? "" : DateFormats.formatDate("yyyy/MM/dd", executionTimestamp);
        this.executionTime = executionTimestamp == null ? "" : DateFormats.formatDate("HH:mm:ss", executionTimestamp);
        this.buySell = buySell;
        this.globalSLEOrderId = globalSLEOrderId;
        this.clientExecutionType = clientExecutionType;
        this.typeValeur = typeValeur;
        this.subClassOrder = subClassOrder;
        this.parentOrderType = parentOrderType;
        this.tradeType = tradeType;
        // The agreement date and time are stored as given, with no placeholder handling; that
        // happens only in getOtcAgreementDateTime.
        this.otcAgreementDate = otcAgreementDate;
        this.otcAgreementTime = otcAgreementTime;
        this.commandNote = commandNote;
        this.execDecisionMakerType = execDecisionMakerType;
        this.execDecisionMakerId = execDecisionMakerId;
        this.waiverIndicator = waiverIndicator;
        this.tradeLiquidityIndicator = tradeLiquidityIndicator;
        this.execFirm = execFirm;
        this.otcPostTradeIndicator = otcPostTradeIndicator;
        this.typeReply = typeReply;
        this.tradeIndex = tradeIndex;
        this.updatedTradeIndex = updatedTradeIndex;
        this.orderDestination = orderDestination;
        this.clientExecId = clientExecId;
    }

    public FillInfo(FillInfo other) {
        this(other.fixMessage, other.fillId, other.leavesQty, other.cumQTY, other.lots, other.executionTimestamp, other.price,
                other.changeTrader, other.executingBroker, other.globalSLEReplyId, other.counterpartMember,
                other.avgObmsFillId, other.ton, other.execId, other.secondExecId, other.glContract,
                other.buySell, other.clientExecutionType, other.globalSLEOrderId, other.typeValeur,
                other.subClassOrder, other.parentOrderType, other.tradeType, other.otcAgreementDate, other.otcAgreementTime,
                other.commandNote, other.execDecisionMakerType, other.execDecisionMakerId,
                other.waiverIndicator, other.tradeLiquidityIndicator, other.execFirm, other.otcPostTradeIndicator, other.typeReply,
                other.tradeIndex, other.updatedTradeIndex, other.orderDestination, other.clientExecId);
    }

    /**
     * @return the referenced fix message, may be null
     */
    @Deprecated
    public FixMessage getFixMessage() {
        // Being transient, this is null after deserialization as well as for instances made with
        // the no-arg constructor.
        return fixMessage;
    }

    /**
     * @param qty Lots executed on last fill
     */
    public void setLots(final int qty) {
        // Sets the raw count only. cumQTY and leavesQty are not adjusted, and getLots still
        // returns 0 while tradeType is a cancellation.
        this.lots = qty;
    }

    /**
     * @param price Last executed price
     */
    public void setPrice(final double price) {
        this.price = price;
    }

    public String getExecutingBroker() {
        return executingBroker;
    }

    /**
     * @return time
     */
    public String getExecutionTime() {
        // Null for the no-arg constructor; otherwise HH:mm:ss text, or empty when the timestamp
        // was null.
        return this.executionTime;
    }

    /**
     * @return date
     */
    public String getExecutionDate() {
        // Null for the no-arg constructor; otherwise yyyy/MM/dd text, or empty when the timestamp
        // was null.
        return this.executionDate;
    }

    public String getGlobalSLEReplyId() {
        return globalSLEReplyId;
    }

    /**
     * @return les lots executes, 0 si le trade a ete annule
     */
    public int getLots() {

        // The lookup result is cast to TradeExecType. Example: with lots 10, a tradeType whose
        // type is TRADE_CANCELLED_BY_THE_EXCHANGE returns 0, while TRADE_CANCEL_UNDO or any
        // unlisted type returns 10.
        final TradeExecType lExecType = (TradeExecType) TradeExecTypeCodec.getInstance().findByValue(tradeType);

        if (lExecType != null) {
            // Every cancellation type reports zero lots; a cancel undo reports its lots. Adding a new
            // cancel type to TradeExecType requires adding it here too, or the cancelled lots will
            // still be counted.
            switch (lExecType) {
                /* SLE ANNULE DE TOUS LES LOTS*/
                case MANUAL_CANCEL_EXCHANGE_EXECUTION_TRADE:
                case MANUAL_CANCEL_EXECUTION_TRADE:
                case TRADE_CANCELLED_BY_THE_SERVER:
                case TRADE_CANCELLED_WITH_QTY_REPLACED:
                case TRADE_CANCELLED_BY_THE_EXCHANGE:
                    return 0;
                case TRADE_CANCEL_UNDO:
                    return lots;
                default:
                    return lots;
            }
        }
        // Reached when tradeType has no matching TradeExecType, so unknown codes keep their lots.
        return lots;
    }

    /**
     * @return fillID
     */
    public String getFillId() {
        return fillId;
    }

    /**
     *
     * @return ClientExecId
     */
    public String getClientExecId() {
        return clientExecId;
    }

    /**
     *
     * @return Prix du lot executé
     */
    public double getPrice() {
        return price;
    }

    /**
     * @return avgObmsFillId
     */
    public String getAvgObmsReference() {
        return avgObmsFillId;
    }

    /**
     * @return the execution timestamp
     */
    public Date getChangeTimestamp() {
        // Returns the stored executionTimestamp itself. Mutating that Date through the result
        // changes this fill, but not its already formatted date and time strings.
        return executionTimestamp;
    }

    /**
     *
     * @return L'id du trader
     */
    public String getChangeTrader() {
        return changeTrader;
    }

    /**
     * @return Lots execute
     */
    public int getCumQTY() {
        return cumQTY;
    }

    /**
     * @return Les lots restant a executer
     */
    public int getLeavesQty() {
        return leavesQty;
    }

    public String getTon() {
        return ton;
    }

    public String getExecId() {
        return execId;
    }

    public String getSecondExecId() {
        return secondExecId;
    }

    public GLContract getGlContract() {
        return glContract;
    }

    public void setGlContract(final GLContract glContract) {
        this.glContract = glContract;
    }

    /**
     *
     * @return sens d'un ordre
     */
    public BuySell getBuySell() {
        return buySell;
    }

    public void setBuySell(BuySell buySell) {
        this.buySell = buySell;
    }

    /**
     *
     * @return reference de l'ordre
     */
    public String getGlobalSLEOrderId() {
        return globalSLEOrderId;
    }

    public void setGlobalSLEOrderId(String globalSLEOrderId) {
        this.globalSLEOrderId = globalSLEOrderId;
    }

    public int getClientExecutionType() {
        return clientExecutionType;
    }

    public int getTypeValeur() {
        return typeValeur;
    }

    public int getSubClassOrder() {
        return subClassOrder;
    }

    public int getParentOrderType() {
        return parentOrderType;
    }

    public int getTradeType() {
        return tradeType;
    }

    /**
     *
     * @return true si l'ordre est un child algo interne (sous-classe 76) dont le parent est de type 5
     */
    public boolean isLegOfLeg() {
        // All three tests must hold: typeValeur equal to the value of
        // TypeValeur.CHILD_INTERNAL_ALGO_L_76, subClassOrder equal to 76, and parentOrderType
        // equal to 5. Any single mismatch gives false.
        if (this.typeValeur == TypeValeur.CHILD_INTERNAL_ALGO_L_76.getValue() && this.subClassOrder == 76 && this.parentOrderType == 5) {
            return true;
        }
        return false;
    }

    /**
     *
     * @return OTC/Trade execution agreement date dd/MM/yyyy
     */
    public String getOtcAgreementDate() {
        return this.otcAgreementDate;
    }

    public void setOtcAgreementDate(String otcAgreementDate) {
        this.otcAgreementDate = otcAgreementDate;
    }

    /**
     *
     * @return OTC/Trade execution agreement time
     */
    public String getOtcAgreementTime() {
        return otcAgreementTime;
    }

    public void setOtcAgreementTime(String otcAgreementTime) {
        this.otcAgreementTime = otcAgreementTime;
    }

    public String getCounterpartMember() {
        return counterpartMember;
    }

    /**
     * Stores the argument as given, null included, unlike the full constructor, which turns a null
     * counterpart into an empty string.
     */
    public void setCounterpartMember(String bContreparti) {
        this.counterpartMember = bContreparti;
    }

    /**
     * @return la note de l'execution
     */
    public String getCommandNote() {
        return this.commandNote;
    }

    public void setCommandNote(final String note) {
        // Trimming applies only on this path, so a note set here is stored trimmed or null, while
        // constructor-supplied notes are kept verbatim.
        this.commandNote = Checks.trimToNull(note);
    }

    /**
     *
     * @return The type of user/trader who made the execution decision.
     */
    public int getExecDecisionMakerType() {
        return this.execDecisionMakerType;
    }

    public void setExecDecisionMakerType(final int execDecisionMakerType) {
        this.execDecisionMakerType = execDecisionMakerType;
    }

    /**
     *
     * @return The ID of the user/trader who made the execution decision.
     */
    public String getExecDecisionMakerId() {
        return this.execDecisionMakerId;
    }

    public void setExecDecisionMakerId(String execDecisionMakerId) {
        this.execDecisionMakerId = execDecisionMakerId;
    }

    public int getWaiverIndicator() {
        return this.waiverIndicator;
    }

    public void setWaiverIndicator(final int waiverIndicator) {
        this.waiverIndicator = waiverIndicator;
    }

    public int getTradeLiquidityIndicator() {
        return this.tradeLiquidityIndicator;
    }

    public void setTradeLiquidityIndicator(final int tradeLiquidityIndicator) {
        this.tradeLiquidityIndicator = tradeLiquidityIndicator;
    }

    public String getExecFirm() {
        return this.execFirm;
    }

    /**
     *
     * @param execFirm the firm id
     */
    public void setExecFirm(final String execFirm) {
        this.execFirm = execFirm;
    }

    public int getOTCPostTradeIndicator() {
        return this.otcPostTradeIndicator;
    }

    public void setOTCPostTradeIndicator(final int otcPostTradeIndicator) {
        this.otcPostTradeIndicator = otcPostTradeIndicator;
    }

    /**
     * Replaces a placeholder agreement time by midnight when a date is set.
     *
     * @return the agreement date time, or null if it cannot be parsed
     */
    public String getOtcAgreementDateTime() {
        // This has a side effect. When the date has text and the time is still the placeholder,
        // otcAgreementTime itself becomes 00:00:00, so later getOtcAgreementTime calls and
        // toString show midnight.
        if (Checks.hasText(this.otcAgreementDate) && Checks.equalsNullSafe((Object) this.otcAgreementTime, (Object) DEFAULT_TIME_FORMAT)) {
            this.otcAgreementTime = "00:00:00";
        }
        try {
            // The parse succeeds only when the date is dd/MM/yyyy and the time is HH:mm:ss. A null
            // part is concatenated as the text "null", and any exception from parsing or
            // formatting is swallowed below, so the method returns null.
            final String date = this.otcAgreementDate + " " + this.otcAgreementTime;
            // Parsed with the fixed input pattern, then rendered with the dateTimeFormat of
            // GL_DATE_FORMATTER, so the output layout is set by that field rather than by the
            // input.
            return DateParser.format(DateFormats.parseDate("dd/MM/yyyy HH:mm:ss", date), GL_DATE_FORMATTER.dateTimeFormat);
        } catch (Exception e) {
            //Nop
        }
        return null;
    }

    @Override
    public String toString() {
        FillInfo self;
        String separator;
        // 300 is only an initial capacity; the builder grows as the fields are appended.
        final StringBuilder buffer = new StringBuilder(300);
        DictionaryUtils.requireNonNull(buffer);
        if ((self = this) != null) {
            // separator is assigned inside this first append and every later append reads it, so
            // this line must stay first.
            buffer.append(self.getClass().getName() + (separator = ","));
            buffer.append("fillId=").append(self.getFillId()).append(separator);
            // Goes through getLots, so a cancelled trade prints lots=0 although the raw field
            // still holds its count.
            buffer.append("lots=").append(self.getLots()).append(separator);
            buffer.append("price=").append(self.getPrice()).append(separator);
            buffer.append("executingBroker=").append(self.getExecutingBroker()).append(separator);
            buffer.append("counterpartMember=").append(self.getCounterpartMember()).append(separator);
            buffer.append("trader=").append(self.getChangeTrader()).append(separator);
            buffer.append("executionDate=").append(self.getExecutionDate()).append(separator);
            buffer.append("executionTime=").append(self.getExecutionTime()).append(separator);
            buffer.append("avgObmsReference=").append(self.getAvgObmsReference()).append(separator);

            buffer.append("execId=").append(self.getExecId()).append(separator);
            buffer.append("secondExecId=").append(self.getSecondExecId()).append(separator);
            buffer.append("glContract=").append(self.getGlContract()).append(separator);

            buffer.append("cumQTY=").append(self.getCumQTY()).append(separator);
            buffer.append("leavesQty=").append(self.getLeavesQty()).append(separator);

            buffer.append("buySell=").append(self.getBuySell()).append(separator);
            buffer.append("globalSLEOrderId=").append(self.getGlobalSLEOrderId()).append(separator);
            buffer.append("getGlobalSLEReplyId=").append(self.getGlobalSLEReplyId()).append(separator);
            buffer.append("typeValeur=").append(self.getTypeValeur()).append(separator);
            buffer.append("subClassOrder=").append(self.getSubClassOrder()).append(separator);
            buffer.append("parentOrderType=").append(self.getParentOrderType()).append(separator);
            buffer.append("Trade Type=").append(self.getTradeType()).append(separator);

            buffer.append("Agreement Date=").append(self.getOtcAgreementDate()).append(separator);
            // Shows 00:00:00 instead of the placeholder once getOtcAgreementDateTime has run with
            // a date set.
            buffer.append("Agreement Time=").append(self.getOtcAgreementTime()).append(separator);
            buffer.append("Note=").append(self.getCommandNote()).append(separator);
            buffer.append("User Exec Decision Maker Type=").append(self.getExecDecisionMakerType()).append(separator);
            buffer.append("User Exec Decision Maker Id=").append(self.getExecDecisionMakerId()).append(separator);
            buffer.append("Waiver Indicator=").append(self.getWaiverIndicator()).append(separator);
            buffer.append("Trade Liquidity Indicator=").append(self.getTradeLiquidityIndicator()).append(separator);
            buffer.append("Exec Firm=").append(self.getExecFirm()).append(separator);
            buffer.append("Otc Post Trade Indicator=").append(self.getOTCPostTradeIndicator()).append(separator);
            buffer.append("orderDestination=").append(self.getOrderDestination()).append(separator);
            buffer.append("clientExecId=").append(self.getClientExecId()).append(separator);

            final FixMessage fixMessage;
            if ((fixMessage = self.getFixMessage()) != null) {
                buffer.append("\n\n");
                buffer.append(MessageFormatter.format(fixMessage));
                buffer.append(separator).append("\n");
            }

        } else {
            buffer.append("No FillInfo");
        }
        return buffer.toString();
    }

    public int getTypeReply() {
        return this.typeReply;
    }

    public int getTradeIndex() {
        return tradeIndex;
    }

    public int getUpdatedTradeIndex() {
        return updatedTradeIndex;
    }

    public String getOrderDestination() {
        return orderDestination;
    }
}
