/*
 * Models a strategy contract that is priced from an array of legs. The constructor builds every
 * label, name and summary once, in a fixed order, from the legs and the trade type. It then
 * registers the contract with PriceHelper and creates its PriceInfo order book. Leg changes arrive
 * through contractMarketInfoChanged and onEvent; both ignore events whose market is this contract.
 * They recompute implied top of book through DefaultImpliedPricer and, for roundable contracts,
 * depth through a LegPriceBook. Legs are addressed one-based inside the class and zero-based
 * through getLeg.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.client.common.PriceHelper;
import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfoLeg;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.PackType;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.awt.Color;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.EventObject;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Represents an implied contract formed by its legs.
 */
public final class ComboContract extends AbstractOrderContract implements ExchangeEventListener, ContractInfoListener {

/**
 * Assigned only in the constructor, like the final label fields below, and read back by
 * getShortLabel and the display name.
 */
private String shortLabel = "";
private final Leg[] legs;
private final String longLabel;
private final String altLabel;
private final String strategyDetail;
private final String contractName;
private final String firstLegName;
private final String secondLegName;
private final String legSummary;
private final boolean tracked;
/**
 * Top-of-book pricer passed to the order book when a leg's market info changes; its
 * getDepthQuantity is also what the depth refresh reads per leg.
 */
private final ImpliedPricer priceCalc = new DefaultImpliedPricer();
/**
 * Depth pricer sized to the leg count; it is null unless the contract is roundable, which is why
 * refreshDepthPrices tests isRoundable before using it.
 */
private final ImpliedPricer depthCalc;

ComboContract(GLContractInfo contractInfo, Leg[] theLegs, FeedContractKey baseKey) {
    super(contractInfo, baseKey);
    depthCalc = super.isRoundable() ? new LegPriceBook(theLegs.length) : null;
    TradeType tt = contractInfo.getGenericStrategyType();
    // TT_NONE is rejected here, but a null type passes, which is why every branch below also tests
    // tt != null.
    DictionaryUtils.checkArgument(tt != TradeType.TT_NONE);
    legs = theLegs;
    // Legs must be assigned before this line because buildLabel reads them; each side's label is
    // built once and cached in its field.
    longLabel = buildLabel(LegSide.LONG);
    altLabel = buildLabel(LegSide.ALT);
    shortLabel = buildLabel(LegSide.SHORT);
    String stratDetail = "";
    if (tt != null && tt.isPackStrategy()) {
        if (tt == TradeType.TT_PAK_MONTH) {
            // A month pack reads the second leg's maturity colour, maps it through ColorTheme to a
            // colour id and subtracts one to get the PackType index, then prefixes the first leg's
            // short label.
            int colorIndex = ColorTheme.getTheme(legs[1].getContractInfo().getMaturityColourId()).getColorId() - 1;
            stratDetail = legs[0].getShortLabel() + ":" + PackType.fromIndex(colorIndex).getShortDescription();
        } else {
            // Other pack strategies are read as groups of four legs, one PackType per group taken
            // from the group's first leg: with 8 legs, legs 0 and 4. The loop stays inside packs
            // only when the leg count is a multiple of four.
            PackType[] packs = new PackType[legs.length / 4];
            for (int p = 0, j = 0; p < legs.length; p += 4, j++) {
                packs[j] = PackType.fromIndex(legs[p].getContractInfo().getMaturityColourId());
            }
            PackType packType = PackType.findByPacks(packs);
            // findByPacks yields null when the combination matches no pack type, which is shown as
            // Unknown.
            stratDetail = (packType == null) ? "Unknown" : packType.getShortDescription();
        }
    } else if (tt != null && tt == TradeType.TT_PAK) {
        Leg pack = legs[0];
        int colorIndex = ColorTheme.getTheme(pack.getContractInfo().getMaturityColourId()).getColorId() - 1;
        stratDetail =  PackType.fromIndex(colorIndex).getShortDescription();
    } else if (tt != null && tt == TradeType.TT_BUNDLE) {
        // One year per four legs, by integer division: 8 legs give "2 yrs" and 4 legs give "1 yr".
        int nYears = legs.length / 4;
        stratDetail =  nYears + (nYears > 1 ? " yrs" : " yr");
    }

    strategyDetail = stratDetail;
    // Leg names and the summary must exist before the contract name is built, because
    // buildContractName reads them through getters.
    firstLegName = buildLegsName(false, false);
    secondLegName = buildLegsName(true, false);
    legSummary = buildLegSummary();
    // When this line runs, contractName is still null, so buildContractName builds the name
    // instead of returning the field. Combo strategies skip that and take the stock name instead.
    contractName = contractInfo.isComboStrategy() ? contractInfo.getStockName(): buildContractName();
    // Registration happens before the order book and market data cell exist; the returned flag is
    // what isTracked reports.
    tracked = PriceHelper.getInstance().registerStrategy(this);
    if (TradeType.isOptionStrategy(tt) || TradeType.isVolatility(tt) || contractInfo.isUserDefinedOptionStrategy()) {
        @SuppressWarnings("unused") 
        String optionKey = getStrategyType()+":"+StringUtils.leftPad(legs.length+"",2,'0') + ":" + buildSymbolKey(this) + ":" + getSideCode() + ":" + buildLegKey(this);
        if (TradeType.isVolatility(this.getStrategyType())) {
            optionKey += ":" + getContractInfo().getUnderlyingPrice();
        }
    }
    orderBook = new PriceInfo(this);
    marketData = new StyledCell(getKey(), UiResources.accentColor, Color.white, 2, null, UiResources.labelFont);
    orderBook.setSubscribed(true);
}

private String buildLabel(LegSide type) {
    int nLegs = legs.length;
    String label;
    // The trade type, held by the superclass, decides which legs contribute to the label.
    if (tradeType == TradeType.TT_PAK_BUTTERFLY) {
        // Butterfly packs use the first leg of each third: with 12 legs, legs 0, 4 and 8.
        label = legs[0   ].getLabelFor(type) + "-" +
                legs[nLegs/3].getLabelFor(type) + "-" +
                legs[2*nLegs/3].getLabelFor(type);
    } else if (tradeType == TradeType.TT_PAK_CALENDAR) {
        // Calendar packs use the first leg of each half: with 8 legs, legs 0 and 4.
        label = legs[0        ].getLabelFor(type) + "-" +
                legs[nLegs/2].getLabelFor(type);
    } else if (tradeType == TradeType.TT_PAK_MONTH) {
        label = legs[0].getLabelFor(type) + "-" + legs[1].getLabelFor(type);
    } else {
        if (tradeType == TradeType.TT_PAK || tradeType == TradeType.TT_BUNDLE || tradeType == TradeType.TT_BUNDLE_SPREAD || tradeType == TradeType.TT_STRIP) {
            // Packs, bundles, bundle spreads and strips are labelled by their first and last legs.
            label = legs[0].getLabelFor(type) + "-" + legs[nLegs-1].getLabelFor(type);
        } else {
            // Any other type joins each distinct non-blank leg label in leg order, so labels A, A,
            // B give "A/B". The set drops repeats while the builder keeps the order.
            Set<String> labels = new HashSet<>();
            StringBuilder buildLabel = new StringBuilder();
            for (int i=0; i < legs.length; i++) {
                String labelPart = legs[i].getLabelFor(type);
                if (Checks.hasText(labelPart) && labels.add(labelPart)) {
                    if (buildLabel.length() != 0) {
                        buildLabel.append("/");
                    }
                    buildLabel.append(labelPart);
                }
            }
            label = buildLabel.toString();
        }
    }
    return label;
}

/**
 * Generate a name for the implied contract built from its legs.
 * Format is [legs name] [strategy] ([strategy detail]) [maturity label] [leg summary]
 */
private String buildContractName() {
	// For roundable contracts this returns the contractName field once the constructor has set it;
	// until then the name is built below.
	if (isRoundable() && contractName != null) {
		return contractName;
	}
    String name;
    // The three options default to false when missing. They are re-read on every call that
    // actually builds the name.
    PropertyNode prefs = AppContext.getDotPathResolver().resolve("trader").getChild("Contract Name Preferences");
    boolean desc = (Boolean) PropertyNode.getValueSafe(prefs, "description", Boolean.class, false);
    boolean strategy = (Boolean) PropertyNode.getValueSafe(prefs, "strategy description", Boolean.class, false);
    boolean maturity = (Boolean) PropertyNode.getValueSafe(prefs, "maturity", Boolean.class, false);
    // With description set, the legs' first names are used, with ratios shown; otherwise their
    // second names. The strategy part is either the full description or the code.
    name = (desc ? buildLegsName(false, true) : buildLegsName(true, true)) + " " + (strategy ? getStrategyDescription() : getStrategyCode()) + " ";
    if (Checks.hasText(strategyDetail)) {
        name += "(" + strategyDetail + ") ";
    }
    name += (maturity ? getLongLabel() : getShortLabel());
    String summary;
    if (Checks.hasText((summary = getLegSummary()))) {
        name += " " + summary;
    }
    return name;
}

@Override
public String getShortLabel() {
    return shortLabel;
}

@Override
public String getLegSummary() {
    return legSummary;
}

private String buildLegSummary() {
    StringBuilder summary = new StringBuilder();
    // Only option, volatility and user-defined option strategies get a summary; every other type
    // returns an empty string.
    if (TradeType.isOptionStrategy(tradeType) || TradeType.isVolatility(tradeType) || getContractInfo().isUserDefinedOptionStrategy()) {
        Set<String> includedsides = new HashSet<>();
        for(int i = 0; i < legs.length; ++i) {
            Leg leg = legs[i];
            if (leg.isIncluded()) {
                String txt = "";
                if (TradeType.isUserDefined(tradeType)) {
                	// User-defined strategies prefix each part with the leg's direction and ratio,
                	// so a bought leg with ratio 2 reads "+2*" followed by its summary and side
                	// code.
                	txt = (getStratLegBuySell(BuySell.BS_BUY,i) == BuySell.BS_BUY ? "+" : "-") + getRatioAt(i) + "*" +  leg.getLegSummary() + leg.getSideCode();
                } else {
                	txt = leg.getLegSummary() + leg.getSideCode();
                }
                // Only included legs contribute, and a repeated part is kept once, in first-seen
                // order, joined by "/".
                if(includedsides.add(txt)) {
                    if(summary.length() != 0) {
                        summary.append("/");
                    }
                    summary.append(txt);
                }
            }
        }

        String vola = "";
        if (TradeType.isVolatility(tradeType) ) {
            // The last leg is described by its short label, or nothing when it is hidden, together
            // with its buy/sell short name and the underlying price in brackets.
            final String symbol = legs[legs.length-1].isHidden() ? "" : legs[legs.length-1].getShortLabel()+" ";
            final GLContractInfoLeg leg = getContractInfo().getGlContractInfoLegs()[legs.length-1];
            final String buy = leg.getBuySell().getShortName();
            if (getContractInfo().getDeltaPriceDivider()>0) {
            	// The delta is the last leg's ratio over the delta price divider, truncated to two
            	// decimals: ratio 2550 with divider 100 gives " d25.50". It is left out when the
            	// divider is not positive.
            	vola+= " d" + DecimalUtils.fromPrimitive((double)leg.getRatioInt()/getContractInfo().getDeltaPriceDivider()).setScale(2,RoundingMode.DOWN).toPlainString();
            } 
            vola += " [" + buy + " " + symbol + getContractInfo().getUnderlyingPrice()+"]";
        } 

        summary.append(vola);

    }
    return summary.toString();
}

@Override
public String getLongLabel() {
    return longLabel;
}

@Override
public String getAltLabel() {
    return altLabel;
}

/**
 * Return the <code>leg</code>th leg of this implied contract.
 *
 * @param leg leg num, 'leg' is one-based
 * @return the leg at that position
 */
private Leg getLegByNumber(int leg) {
    // Numbers outside 1 to legs.length throw ArrayIndexOutOfBoundsException.
    return legs[leg - 1];
}

public Leg[] getLegs() {
    return legs;
}

/**
 * Return the currency color, which matches the color of the first leg.
 * @return bg
 */
@Override
public Color getBackgroundColor() {
    // Any pack takes the first leg's colour; every other strategy is white.
    return tradeType.isAnyPack() ? getLegByNumber(1).getBackgroundColor() : Color.white;
}

/**
 * Returns true if a leg that is not an fx execution leg has a rate equal to the rate of the given leg.
 * @param market The leg to check.
 * @return boolean
 */
private boolean hasMatchingRateLeg(Leg market) {
    // The contract info legs are indexed in step with legs, so there must be at least as many of
    // them.
    final GLContractInfoLeg[] gliLegs = this.getContractInfo().getGlContractInfoLegs();
    for (int i=0; i<legs.length; i++) {
        // FX execution legs are skipped; a match between any other leg's rate and the changed
        // leg's rate2 returns true.
        if (!PriceInfo.isFxExecuteLeg(this, i)) {
            final GLContract rate2 = gliLegs[i].getRate();
            if (rate2 != null && rate2.equals(market.getRate2()))
                return true;
        }
    }
    return false;
}

/**
 * Called when the market info of one of the legs changes; recomputes the implied prices.
 */
@Override
public void contractMarketInfoChanged(EventObject e) {
    PriceInfo state = (PriceInfo)e.getSource();
    if (state != null) {
        Leg market = state.getMarket();
        // Only changes on a leg trigger recomputation; an event whose market is this contract is
        // ignored.
        if (market != null && market != this) {
            if (UserSettings.getInstance().DEBUG_PRICEFEED) {
                logger.debug("Computing implied price for strategy : " + Sanitizer.encodeForLog(this));
            }
            // Implied quantities are computed once with the flag true and once with false, both
            // through the top-of-book pricer.
            orderBook.computeOrderQty(this, priceCalc, true);
            orderBook.computeOrderQty(this, priceCalc, false);

            // Depth is refreshed only when it is enabled in user settings, the contract is an FX
            // combo, its leg state has listeners, and the changed leg shares a rate with one of
            // this contract's non-execution legs.
            if (UserSettings.getInstance().COMBO_DEPTH_ENABLED &&
                    getContractInfo().isFxComboStrategy() &&
                        getLegState().hasContractListeners() &&
                            hasMatchingRateLeg(market)) {
                refreshDepthPrices();
            }
        }
    }
}

/**
 * Refreshes the depth prices when one of the legs reports an event.
 */
@Override
public void onEvent(EventObject e) {
    PriceInfo state = (PriceInfo)e.getSource();
    if (state != null) {
        Leg market = state.getMarket();
        if (market != null && market != this)
            refreshDepthPrices();
    }
}

/**
 * Exchange connection status changes are ignored.
 */
@Override
public void exchangeConnectionStatusChanged(EventObject e) { };

private void refreshDepthPrices() {
    // The roundable check guarantees that depthCalc is non-null here.
    if (super.isRoundable() && UserSettings.getInstance().COMBO_DEPTH_ENABLED) {
        if (UserSettings.getInstance().DEBUG_PRICEFEED) {
            logger.debug("Computing depth implied price for strategy : " + Sanitizer.encodeForLog(this));
        }
        depthCalc.refreshDepth(this, orderBook.getBidSizeValue(), true);
        depthCalc.refreshDepth(this, orderBook.getAskSizeValue(), false);
    }
}


//
// Leg Accessors (Public)
//

@Override
public long[] getLegIds() {
	// Each leg contributes all of its own ids, so nested strategies are flattened in leg order;
	// the array length is the sum over the legs.
	final List<Long> ids = new ArrayList<>();
	for (Leg leg : legs) {
		for (long legId : leg.getLegIds()) {
			ids.add(legId);
		}
	}
	final long[] legIds = new long[ids.size()];
    for (int i=0; i<ids.size(); i++) {
        legIds[i] = ids.get(i);
    }
    return legIds;
}

@Override
public int getLegCount() {
    return legs.length;
}

/**
 * Return the <code>leg</code>th leg of this implied contract.
 *
 * @param leg leg num, 'leg' is zero-based
 * @return the leg at that position
 */
public Leg getLeg(int leg) {
    // Converts the zero-based index to the one-based number that getLegByNumber expects, so
    // getLeg(0) is the first leg.
    return getLegByNumber(leg+1);
}

/**
 * Build the name of the legs. For volatility strategies the last leg's name is
 * appended unless it equals the name of the other legs.
 *
 * @param secondOnly use the legs' second names instead of their first names
 * @param display append the leg ratios when they are not all 1
 * @return name string
 */
private String buildLegsName(boolean secondOnly, boolean display) {
    // Volatility strategies name the option legs, all but the last, separately from the last leg.
    if (TradeType.isVolatility(tradeType)) {
        Leg[] optionLegs = new Leg[legs.length - 1];
        for (int i = 0; i < legs.length - 1; i++) {
            optionLegs[i] = legs[i];
        }
        String name = buildLegsName(optionLegs, secondOnly, display);
        // If the option legs' name equals the last leg's first name, it stands alone; otherwise
        // the last leg's first name is appended after "/", so A, A plus B gives "A/B".
        if (Checks.equalsNullSafe((Object) name, (Object) legs[legs.length - 1].getFirstLegName())) {
            return name;
        }
        return name + "/" + legs[legs.length - 1].getFirstLegName();
    }
    return buildLegsName(legs, secondOnly, display);
}

/**
 * Returns the common name if all given legs share it, else the names joined by "/".
 */
private String buildLegsName(Leg[] nameLegs, boolean secondOnly, boolean display) {
    boolean allSame = true;
    // The first leg's name is the reference; the loop stops at the first leg whose name differs.
    String first = secondOnly ? nameLegs[0].getSecondLegName() : nameLegs[0].getFirstLegName();
    for (Leg leg : nameLegs) {
        String legName = secondOnly ? leg.getSecondLegName() : leg.getFirstLegName();
        if (!legName.equals(first)) {
            allSame = false;
            break;
        }
    }
    if (allSame) {
        return first;
    }
    // getRatioAt uses the same index as nameLegs, which lines up because nameLegs is either the
    // legs array or a prefix of it.
    boolean unitRatios = true;
    for (int i = 0; i < nameLegs.length; i++) {
        int ratio = getRatioAt(i);
        if (ratio != 1 && ratio != 1) {
            unitRatios = false;
            break;
        }
    }
    String name = "";
    for (int i = 0; i < nameLegs.length; i++) {
        if (!name.isEmpty()) {
            name = name + "/";
        }
        name = name + (secondOnly ? nameLegs[i].getSecondLegName() : nameLegs[i].getFirstLegName());
        // With display set and any ratio other than 1, each name carries its ratio, as in
        // "A[1]/B[2]".
        if (display && !unitRatios) {
            name = name + "[" + getRatioAt(i) + "]";
        }
    }
    return name;
}

@Override
public String getFirstLegName() {
    return firstLegName;
}

@Override
public String getSecondLegName() {
    return secondLegName;
}

/**
 * Returns the instrument info of the first leg.
 * @return the first leg's instrument info
 */
@Override
public SLCInstrumentInfo getInstrumentInfo() {
    return legs[0].getInstrumentInfo();
}

/**
 * Get the color to use for contracts text components: the first leg's
 * text color for packs, black otherwise.
 *
 * @return the foreground color
 */
@Override
public Color getTextColor() {
    return tradeType.isAnyPack() ? legs[0].getTextColor() : Color.BLACK;
}

@Override
public String getDisplayName() {
    return buildContractName();
}

/**
 * Returns the code of the strategy type.
 *
 * @return the strategy code.
 */
@Override
public String getStrategyCode() {
    return tradeType.getCode();
}

/**
 * Returns the description of the strategy type.
 *
 * @return the full description name.
 */
@Override
public String getStrategyDescription() {
    return tradeType.getDescription();
}

@Override
public void setActive(boolean active) {
//nop
}

public double getUnderlyingPrice2() {
        return getContractInfo().getUnderlyingPrice();
}

/**
 * Takes the last leg's integer ratio. For Euronext or ICE contracts it is divided by the delta
 * price divider, so 2500 over 100 returns 25.0; otherwise the ratio is returned unchanged.
 */
public double getAdjustedRatio() {

    final GLContractInfoLeg[] gliLegs = this.getContractInfo().getGlContractInfoLegs();
    final int x = gliLegs[gliLegs.length-1].getRatioInt();

    if (this.getRate2().getExchangeLicsym().isEuronext() || this.getExchange().isIce()){
        return x / (double) this.getContractInfo().getDeltaPriceDivider();

    }else
        return x;
}

private static String buildLegKey(ComboContract cstrategy ) {
	String key = "";
    for (Leg leg :cstrategy.legs) {
    	if (key.isEmpty()) {
    		// The first leg contributes the maturity code's character at index 4, followed by
    		// indexes 2 and 3, then its strike and side code. Later legs add only strike and side
    		// after " / ". Maturity codes need at least five characters.
    		key = leg.getMaturityCode().substring(4, 5)+leg.getMaturityCode().substring(2, 4)+" "+ leg.getStrikePrice() + " "+leg.getSideCode();
    	} else {
    	   key += " / "+ leg.getStrikePrice() + " "+leg.getSideCode();
    	}
    }
    return key;

}

private static String buildSymbolKey(ComboContract cstrategy ) {
	String key = "";
    for (Leg leg :cstrategy.legs) {
    	if (key.isEmpty()) {
    		// Every leg contributes the same maturity fragment, joined by "/"; a code "ABCDE"
    		// yields "ECD".
    		key = leg.getMaturityCode().substring(4, 5)+leg.getMaturityCode().substring(2, 4);
    	} else {
    	   key += "/"+ leg.getMaturityCode().substring(4, 5)+leg.getMaturityCode().substring(2, 4);
    	}
    }
    return key;
}

public boolean isTracked() {
    return tracked;
}


public ImpliedPricer getPriceCalculator() {
    return priceCalc;
}

public ImpliedPricer getDepthCalculator() {
    return depthCalc;
}
}
