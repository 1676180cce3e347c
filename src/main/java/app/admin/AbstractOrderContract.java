package app.admin;

import com.syvaren.dictionary.util.ContractTypeUtils;
import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.ExchangeLicsym;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.dictionary.util.MarketLicsym;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;

import java.util.Hashtable;

import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * <CODE>Abstract class</CODE> that implements common functionality of a
 * <CODE>Leg</CODE> backed by a <CODE>GLContractInfo</CODE>.
 * 
 */
abstract class AbstractOrderContract implements Leg {
    /** Logger for this class. */
    protected static final Logger logger;

    /**
     * Order book for this leg, assigned by subclasses. Listener registration, removal and setFlag
     * dereference it, so it must be set before any of them is called.
     */
    protected PriceInfo orderBook;

    /**
     * Cell whose colour OrderStatusTask changes on the Swing event thread after each setFlag call.
     */
    protected StyledCell marketData;

    private final GLContractInfo contractInfo;

    /**
     * Optional feed key. When it is null, getLimit reports -1, which hasLimit treats as having no
     * limit.
     */
    private final FeedContractKey quantityLimit;

    protected final TradeType tradeType;

    /**
     * Leg ratios joined with "/", or an empty string when the contract has no ratio. Computed once
     * in the constructor and never changed.
     */
    private final String legRatios;

    static {
        // Creates the PriceRuleFormatter singleton before any contract instance exists.
        PriceRuleFormatter.getInstance();
        logger = LoggerFactory.getLogger(AbstractOrderContract.class);
        logger.isDebugEnabled();
    }

    /**
     * Construct an <CODE>AbstractOrderContract</CODE>.
     * 
     * @param contractInfo
     *            the <CODE>GLContractInfo</CODE> for this contract
     * @param key
     *            the <CODE>FeedContractKey<CODE> for this contract
     */
    protected AbstractOrderContract(GLContractInfo contractInfo, FeedContractKey key) {
        new Hashtable<>();
        // A null contract info fails here, before any field is read from it.
        DictionaryUtils.requireNonNull(contractInfo);
        this.contractInfo = contractInfo;
        this.quantityLimit = key;
        // The strategy type is read once and kept. It must be non-null, or construction fails on
        // the next check.
        this.tradeType = contractInfo.getGenericStrategyType();
        DictionaryUtils.requireNonNull(tradeType);
        // Example: three legs with ratios 1, 2 and 1 give "1/2/1". No separator follows the last
        // leg.
        if (contractInfo.hasRatio()) {
            StringBuilder ratios = new StringBuilder();
            for (int i = 0; i < contractInfo.getGlContractInfoLegs().length; i++) {
                ratios.append(contractInfo.getOrderEntryLegRatio(i));
                if (i != contractInfo.getGlContractInfoLegs().length - 1) {
                    ratios.append("/");
                }
            }
            this.legRatios = ratios.toString();
        } else {
            this.legRatios = "";
        }
    }

    @Override
    public final String getLegRatios() {
        return legRatios;
    }

    @Override
    public final GLContractInfo getContractInfo() {
        return contractInfo;
    }

    @Override
    public final TradeType getTradeType() {
        return tradeType;
    }

    @Override
    public final GLContract getGlContract() {
        return contractInfo.getGlContract();
    }

    // for a strategy the first leg's info, otherwise this contract's info
    protected final GLContractInfo getBaseContractInfo() {
        // For a strategy, the first leg supplies the put/call, strike, maturity and exchange
        // values. A strategy with no legs would fail on index 0.
        return isStrategy() ? contractInfo.getGlContractInfoLegs()[0].getGlContractInfo() : contractInfo;
    }

    @Override
    public final boolean isStrategy() {
        return MarketLicsym.getMarketLicsym(contractInfo.getGlContract()).isStrategy();
    }

    @Override
    public boolean isUdi() {
        return contractInfo.getGlContract().getExchangeLicsym().equals(ExchangeLicsym.UDI);
    }

    @Override
    public final String getOracleExchangeName() {
        return contractInfo.getOracleExchangeName();
    }

    @Override
    public final ObvevexExchange getOracleExchange() {
        return contractInfo.getOracleExchange();
    }

    /**
     * Built as "<exchange name>:<exchange code>" from the base contract info, so every leg of a
     * strategy shares its first leg's key.
     */
    @Override
    public final String getExchangeKey() {
        GLContractInfo info = getBaseContractInfo();
        return info.getOracleExchangeName() + ":" + info.getExchangeCode();
    }

    @Override
    public final char getPutCall() {
        return getBaseContractInfo().getPutCall();
    }

    @Override
    public final double getStrike() {
        return getBaseContractInfo().getStrike();
    }

    @Override
    public final String getFullMaturity() {
        return getBaseContractInfo().getFullMaturity();
    }

    @Override
    public final boolean isPrimaryType() {
        return ContractTypeUtils.isPrimaryType(getBaseContractInfo().getGlContract());
    }

    @Override
    public final boolean isSecondaryType() {
        return ContractTypeUtils.isSecondaryType(getBaseContractInfo().getGlContract());
    }

    /**
     * Check if this instrument is a put.
     * 
     * @return true if the putCall value is 'P', otherwise false
     */
    public final boolean isPut() {
        // The codes 'P', 'C', 'X' and 'S' exclude each other. Any other character makes isPut,
        // isCall, isNeitherPutNorCall and isStock all return false.
        return getBaseContractInfo().getPutCall() == 'P' ? true : false;
    }

    /**
     * Check if this instrument is a call.
     * 
     * @return true if this instrument is a call, otherwise false
     */
    public final boolean isCall() {
        return getBaseContractInfo().getPutCall() == 'C' ? true : false;
    }

    /**
     * Check if this instrument is not a put or a call.
     * 
     * @return true if this instrument is not a put or a call, otherwise false
     */
    public final boolean isNeitherPutNorCall() {
        return getBaseContractInfo().getPutCall() == 'X' ? true : false;
    }

    /**
     * Check if this instrument is a stock.
     * 
     * @return true if this instrument is a stock, otherwise false.
     */
    @Override
    public final boolean isStock() {
        return getBaseContractInfo().getPutCall() == 'S' ? true : false;
    }

    @Override
    public final PriceInfo getOrderBook() {
        return orderBook;
    }

    @Override
    public final StyledCell getMarketData() {
        return marketData;
    }

    /**
     * The maturity as a string.
     * 
     * @return maturity as a string
     */
    @Override
    public final String getMaturity() {
        return getBaseContractInfo().getMaturity();
    }

    /**
     * Get the fraction number for this instrument.
     * 
     * @return the fraction number for this instrument.
     */
    @Override
    public final int getFraction() {
        return contractInfo.getFraction();
    }

    /**
     * hashCode and equals both depend only on the GLContract, so they stay consistent. A null
     * contract hashes to 0.
     */
    @Override
    public final int hashCode() {
        final GLContract idc = contractInfo.getGlContract();
        return idc == null ? 0 : idc.hashCode();
    }

    @Override
    public final boolean equals(Object obj) {
        // The runtime classes must match exactly, so two different subclasses holding the same
        // contract are never equal.
        if (obj == null || !Checks.equalsNullSafe(getClass(), obj.getClass())) {
            return false;
        }
        final AbstractOrderContract other = (AbstractOrderContract) obj;
        return Checks.equalsNullSafe(contractInfo.getGlContract(), other.contractInfo.getGlContract());
    }

    @Override
    public final String toString() {
        return GLContract.toString(contractInfo.getGlContract());
    }

    @Override
    public final void addListener(ContractInfoListener listener) {
        registerListener(listener, true);
    }

    @Override
    public final void registerListener(ContractInfoListener listener, boolean activeFeed) {
        // When the trader-limits price feed setting is on, only legs with a positive limit receive
        // feed listeners. removeListener applies the same test, so add and remove stay paired.
        if (!UserSettings.getInstance().TRADER_LIMITS_PRICEFEED || hasLimit()) {
            orderBook.addMarketListener(listener, true);
        }
    }

    @Override
    public final void setFlag(short flag) {
        // Order matters: the book state is updated first, then the colour change is queued on the
        // event thread, then the book refreshes.
        orderBook.updateState(flag, false);
        SwingUtilities.invokeLater(new OrderStatusTask(this, flag));
        orderBook.refresh();
    }

    @Override
    public final void removeListener(ContractInfoListener listener) {
        if (!UserSettings.getInstance().TRADER_LIMITS_PRICEFEED || hasLimit()) {
            orderBook.removeMarketListener(listener, true);
        }
    }

    public final BuySell getStratLegBuySell(BuySell strategyLegBuySell, int legNum) {
        return contractInfo.getOrderEntryStratLegBuySell(strategyLegBuySell, legNum);
    }

    @Override
    public final int getRatioAt(int legNum) {
        return contractInfo.getOrderEntryLegRatio(legNum);
    }

    /**
     * The stock name as a string.
     * 
     * @return stock name as a string
     */
    @Override
    public final String getStockName() {
        // A null stock name is returned as an empty string.
        return contractInfo.getStockName() == null ? "" : contractInfo.getStockName();
    }

    @Override
    public final String getMnemo() {
        return contractInfo.getGlContract().getMnemo();
    }

    @Override
    public final String getDisplayGlid() {
        return contractInfo.getGlContract().getDisplayGlid();
    }

    /**
     * Get the label that should be used for the <CODE>LegSide</CODE> legType.
     * 
     * @param side
     *            the contract side side
     * @return the label for side
     */
    @Override
    public String getLabelFor(LegSide side) {
        String label;
        switch (side) {
        case LONG:
            label = getLongLabel();
            break;
        case SHORT:
            label = getShortLabel();
            break;
        case ALT:
            label = getAltLabel();
            break;
        default:
            // Any LegSide value added later must get a case here, or this method throws for it.
            throw new IllegalArgumentException("unknown type: " + side);
        }
        return label;
    }

    @Override
    public void setActive(boolean activeFeed) {
        // The default implementation does nothing
    }

    private boolean hasLimit() {
        // A limit of 0, or the -1 returned for a missing key, counts as no limit.
        return getLimit() > 0;
    }

    public int getLimit() {
        return quantityLimit == null ? -1 : quantityLimit.getLevel();
    }

    /**
     * The contract id in its database form.
     */
    @Override
    public String getKey() {
        return contractInfo.getGlContract().toDatabase();
    }

    @Override
    public final TradeType getStrategyType() {
        return tradeType;
    }

    /**
     * The put/call letter of the base contract.
     */
    @Override
    public char getSideCode() {
        return getPutCall();
    }

    @Override
    public final char getKind() {
        return getPutCall();
    }

    @Override
    public final PriceInfo getLegState() {
        return orderBook;
    }

    /**
     * Prices of the contract are rounded when its rounding mode is set.
     */
    @Override
    public boolean isRoundable() {
        return contractInfo.getRounding() > 0;
    }

    @Override
    public String getTooltip() {
        return getDisplayName();
    }

    @Override
    public String getTitle() {
        return getDisplayName();
    }

    @Override
    public String getName() {
        return getDisplayName();
    }

    /**
     * The contract whose prices this leg shows.
     */
    @Override
    public GLContract getRate2() {
        return contractInfo.getGlContract();
    }

    @Override
    public ObvevexExchange getExchange() {
        return contractInfo.getOracleExchange();
    }

    /**
     * A single contract is traded once.
     */
    @Override
    public int getRatio() {
        return 1;
    }

    @Override
    public String getSymbol() {
        return getMnemo();
    }

    @Override
    public String getLabel() {
        return getShortLabel();
    }

    @Override
    public String getSecondaryLabel() {
        return getAltLabel();
    }

    @Override
    public StyledCell getChart() {
        return marketData;
    }

    @Override
    public String getMaturityCode() {
        return getMaturity();
    }

    @Override
    public double getStrikePrice() {
        return getStrike();
    }

    @Override
    public boolean isEnabled() {
        return true;
    }

    @Override
    public boolean isHidden() {
        return false;
    }

    /**
     * Options are included in a strategy's option legs.
     */
    @Override
    public boolean isIncluded() {
        return isOption();
    }

    @Override
    public boolean isOption() {
        return isPut() || isCall();
    }

    @Override
    public final boolean isUnderlying() {
        return !isOption();
    }
}
