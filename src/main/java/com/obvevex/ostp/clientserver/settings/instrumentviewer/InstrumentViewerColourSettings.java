/*
 * Holds colour settings for an instrument viewer as a serializable, cloneable value object: for
 * most cell kinds (bid and ask price and volume, own volume, last, average, cumulative, day
 * volume, val price) there is a foreground and background colour for ordinary rows and another
 * pair for best rows, plus a flag saying whether custom colours apply. Colours are stored as
 * packed ints from Color.getRGB and rebuilt into a new Color on each read. Deprecated fields group
 * several cells under one colour or flag; per-cell getters fall back to them when their own field
 * reads 0. Most flag getters first run upgradeToLatest, which copies the grouped flags into the
 * per-cell flags once, keyed on the version field.
 */
package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import java.awt.Color;
import java.io.Serializable;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * PALE_CYAN, SOFT_RED and MINT_GREEN are used unqualified with no static import, so they are
 * inherited from InstrumentViewerColors. Because the class is Serializable, deserialization runs
 * neither its field initializers nor its constructor, so any field missing from the stream is left
 * at 0 or false; the zero checks in the getters and the version check in upgradeToLatest depend on
 * that rule.
 */
public class InstrumentViewerColourSettings implements InstrumentViewerColors, Serializable, Cloneable {

	/**
	 * Used only by the catch branch in clone.
	 */
	private static final Logger logger = LoggerFactory.getLogger(InstrumentViewerColourSettings.class);

	/**
	 * With a fixed stream identity, adding or removing fields does not make Java serialization
	 * reject a stream; fields absent from it are simply left at their defaults.
	 */
	private static final long serialVersionUID = -1009826551638848812L;
	
    /**
     * New objects start at 1, so upgradeToLatest does nothing for them; a value of 0 is seen only
     * when deserialization leaves the field unset, and it marks the per-cell flags as needing
     * migration.
     */
    private int version = 1;

	/**
	 * Plain flag with no migration; its getter does not call upgradeToLatest.
	 */
	private boolean customImpliedColours;

	/**
	 * Read and written only through isnotImpliedColours and setnotImpliedColours; no code in this
	 * class links it to customImpliedColours.
	 */
	private boolean notImpliedColours; 
	/**
	 * Implied colours have no zero fallback in their getters, so a 0 here would read back as
	 * opaque black rather than a default.
	 */
	private int impliedBidForegroundColour = Color.BLUE.getRGB();
	private int impliedOfferForegroundColour = Color.RED.getRGB();
	private int impliedBidBackgroundColour = Color.WHITE.getRGB();
	private int impliedOfferBackgroundColour = Color.WHITE.getRGB();

	/**
	 * Each int is a Color.getRGB value packed as 0xAARRGGBB, so opaque black is 0xFF000000 and no
	 * opaque colour is ever 0; that is what lets the getters treat 0 as unset.
	 */
	private int myBidVolForegroundColour = Color.BLACK.getRGB();
	private int myBidVolBackgroundColour = PALE_CYAN.getRGB();
	
	/**
	 * Bid-side cells (own volume, volume, price, average price, cumulative volume) all default to
	 * black text on PALE_CYAN, ask-side cells to black text on SOFT_RED.
	 */
	private int bidVolForegroundColour = Color.BLACK.getRGB();
	private int bidVolBackgroundColour = PALE_CYAN.getRGB();

	private int bidPriceForegroundColour = Color.BLACK.getRGB();
	private int bidPriceBackgroundColour = PALE_CYAN.getRGB();

	private int askPriceBackgroundColour = SOFT_RED.getRGB();
	private int askPriceForegroundColour = Color.BLACK.getRGB();

    private int askVolForegroundColour = Color.BLACK.getRGB();
	private int askVolBackgroundColour = SOFT_RED.getRGB();
	
	private int myAskVolForegroundColour = Color.BLACK.getRGB();
	private int myAskVolBackgroundColour = SOFT_RED.getRGB();
	
	/**
	 * Last-volume and last-price backgrounds fall back to MINT_GREEN itself rather than to a
	 * deprecated field.
	 */
	private int lastVolForegroundColour = Color.BLACK.getRGB();
	private int lastVolBackgroundColour = MINT_GREEN.getRGB();
	
	private int lastPriceBackgroundColour = MINT_GREEN.getRGB();
	private int lastPriceForegroundColour = Color.BLACK.getRGB();
	
	private int avgBidPriceForegroundColour = Color.BLACK.getRGB();
	private int avgBidPriceBackgroundColour = PALE_CYAN.getRGB();
	
	private int avgAskPriceForegroundColour = Color.BLACK.getRGB();
	private int avgAskPriceBackgroundColour = SOFT_RED.getRGB();
	
	/**
	 * Day-volume colours have no zero check in their getters.
	 */
	private int dayVolForegroundColour = Color.BLACK.getRGB();
	private int dayVolBackgroundColour = Color.WHITE.getRGB();
	
    /**
     * Best-row copies of the cells above; their getters fall back to the deprecated bestBid and
     * bestOffer fields instead of priceBid and priceOffer.
     */
    private int bestMyBidVolForegroundColour = Color.BLACK.getRGB();
    private int bestMyBidVolBackgroundColour = PALE_CYAN.getRGB();

    private int bestBidVolForegroundColour = Color.BLACK.getRGB();
    private int bestBidVolBackgroundColour = PALE_CYAN.getRGB();

    private int bestBidPriceForegroundColour = Color.BLACK.getRGB();
    private int bestBidPriceBackgroundColour = PALE_CYAN.getRGB();

    private int bestAskPriceBackgroundColour = SOFT_RED.getRGB();
    private int bestAskPriceForegroundColour = Color.BLACK.getRGB();

    private int bestAskVolForegroundColour = Color.BLACK.getRGB();
    private int bestAskVolBackgroundColour = SOFT_RED.getRGB();

    private int bestMyAskVolForegroundColour = Color.BLACK.getRGB();
    private int bestMyAskVolBackgroundColour = SOFT_RED.getRGB();

    private int bestLastVolForegroundColour = Color.BLACK.getRGB();
    private int bestLastVolBackgroundColour = MINT_GREEN.getRGB();

    private int bestLastPriceBackgroundColour = MINT_GREEN.getRGB();
    private int bestLastPriceForegroundColour = Color.BLACK.getRGB();

    private int bestAvgBidPriceForegroundColour = Color.BLACK.getRGB();
    private int bestAvgBidPriceBackgroundColour = PALE_CYAN.getRGB();

    private int bestAvgAskPriceForegroundColour = Color.BLACK.getRGB();
    private int bestAvgAskPriceBackgroundColour = SOFT_RED.getRGB();

    private int bestDayVolForegroundColour = Color.BLACK.getRGB();
    private int bestDayVolBackgroundColour = Color.WHITE.getRGB();

    /**
     * No initializer, so both start at 0, and their getters, having no fallback, turn that into
     * opaque black.
     */
    private int foregroundSingleRow;
    private int backgroundSingleRow;

    /**
     * No initializer; the val-price getters replace 0 with white for backgrounds and black for
     * foregrounds and store that back.
     */
    private int bestValPriceBackgroundColour;
    private int bestValPriceForegroundColour;
    private int valPriceBackgroundColour;
    private int valPriceForegroundColour;
	/**
	 * Neither val-price flag is touched by upgradeToLatest, and their getters do not call it.
	 */
	private boolean customBestValPriceColours;
	private boolean customValPriceColours;

	/**
	 * Per-cell flags for ordinary rows; when version is 0, upgradeToLatest overwrites most of them
	 * with customPriceColours.
	 */
	private boolean customMyBidVolColours;
	private boolean customBidVolColours;
	private boolean customBidPriceColours;
	private boolean customAskPriceColours;
	private boolean customAskVolColours;
	private boolean customMyAskVolColours;
	private boolean customLastVolColours;
	private boolean customLastPriceColours;
	private boolean customAvgBidPriceColours;
	private boolean customAvgAskPriceColours;
	private boolean customDayVolColours;

    /**
     * Per-cell flags for best rows; when version is 0, upgradeToLatest overwrites most of them
     * with customBestColours.
     */
    private boolean customBestMyBidVolColours;
    private boolean customBestBidVolColours;
    private boolean customBestBidPriceColours;
    private boolean customBestAskPriceColours;
    private boolean customBestAskVolColours;
    private boolean customBestMyAskVolColours;
    private boolean customBestLastVolColours;
    private boolean customBestLastPriceColours;
    private boolean customBestAvgBidPriceColours;
    private boolean customBestAvgAskPriceColours;
    private boolean customBestDayVolColours;
    
    /**
     * Ordinary cumulative colours fall back to priceOffer and priceBid when 0.
     */
    private int cumulativeAskVolBackgroundColour = SOFT_RED.getRGB();
    private int cumulativeAskVolForegroundColour = Color.BLACK.getRGB();
    private int cumulativeBidVolBackgroundColour = PALE_CYAN.getRGB();
    private int cumulativeBidVolForegroundColour = Color.BLACK.getRGB();

    /**
     * Best cumulative colours fall back to bestOffer and bestBid when 0.
     */
    private int bestCumulativeAskVolBackgroundColour = SOFT_RED.getRGB();
    private int bestCumulativeAskVolForegroundColour = Color.BLACK.getRGB();
    private int bestCumulativeBidVolBackgroundColour = PALE_CYAN.getRGB();
    private int bestCumulativeBidVolForegroundColour = Color.BLACK.getRGB();

    /**
     * Both best cumulative flags are seeded from customPriceColours in upgradeToLatest, as are the
     * two ordinary cumulative flags on the next line.
     */
    private boolean customBestCumulativeAskVolColours, customBestCumulativeBidVolColours;
    private boolean customCumulativeAskVolColours,customCumulativeBidVolColours;
    
	/* old fields */

	@Deprecated

	private boolean customPriceColours;

	/**
	 * customPriceColours and customBestColours are read only by upgradeToLatest and their own
	 * accessors; customDepthColours is read only by its own getter.
	 */
	@Deprecated
	private boolean customDepthColours;

	@Deprecated
	private boolean customBestColours;

	/**
	 * priceBid colours feed the zero fallback of the ordinary bid, own-bid, average-bid and
	 * cumulative-bid getters; priceOffer colours feed the ask-side ones.
	 */
	@Deprecated
	private int priceBidForegroundColour = Color.BLACK.getRGB();
	@Deprecated
	private int priceOfferForegroundColour = Color.BLACK.getRGB();
	/**
	 * Depth colours are not a fallback for any getter; they are reached only through their own
	 * deprecated accessors.
	 */
	@Deprecated
	private int depthBidForegroundColour = Color.BLACK.getRGB();

	@Deprecated
	private int depthOfferForegroundColour = Color.BLACK.getRGB();

	@Deprecated
	private int priceBidBackgroundColour = PALE_CYAN.getRGB();

	@Deprecated
	private int priceOfferBackgroundColour = SOFT_RED.getRGB();

	@Deprecated
	private int depthBidBackgroundColour = PALE_CYAN.getRGB();

	@Deprecated
	private int depthOfferBackgroundColour = SOFT_RED.getRGB();

	/**
	 * bestBid and bestOffer colours feed the zero fallback of the best-row getters.
	 */
	@Deprecated
	private int bestBidForegroundColour = Color.BLACK.getRGB();

	@Deprecated
	private int bestOfferForegroundColour = Color.BLACK.getRGB();

	@Deprecated
	private int bestBidBackgroundColour = PALE_CYAN.getRGB();

	@Deprecated
	private int bestOfferBackgroundColour = SOFT_RED.getRGB();


	/**
	 * Leaves every field at its initializer value, including version 1, so no flag migration
	 * happens for objects built here.
	 */
	public InstrumentViewerColourSettings() {

	}

	/**
	 * Object.clone copies every field as is; all instance fields are primitives, so the copy
	 * shares no mutable state with the original and can be edited on its own.
	 */
	@Override
	public InstrumentViewerColourSettings clone() {
		try {
			return (InstrumentViewerColourSettings) super.clone();
		} catch (CloneNotSupportedException e) {
			// The class implements Cloneable, so super.clone does not throw this for it; the
			// branch logs and returns null only as a formal handler.
			logger.error(e.getMessage(), e);
			return null;
		}
	}

	public boolean isCustomImpliedColours() {
		return customImpliedColours;
	}

	/**
	 * new Color(int) ignores the top byte, so the result is opaque even if a colour with lower
	 * alpha was stored.
	 */
	public Color getImpliedBidBackgroundColour() {
		return new Color(impliedBidBackgroundColour);
	}

	public Color getImpliedBidForegroundColour() {
		return new Color(impliedBidForegroundColour);
	}

	public Color getImpliedOfferBackgroundColour() {
		return new Color(impliedOfferBackgroundColour);
	}

	public Color getImpliedOfferForegroundColour() {
		return new Color(impliedOfferForegroundColour);
	}

	public void setCustomImpliedColours(boolean customImpliedColours) {
		this.customImpliedColours = customImpliedColours;
	}

	/**
	 * getRGB packs alpha into the top byte of the stored int; a null argument throws
	 * NullPointerException and leaves the field unchanged.
	 */
	public void setImpliedBidBackgroundColour(Color impliedBidBackgroundColour) {
		this.impliedBidBackgroundColour = impliedBidBackgroundColour.getRGB();
	}

	public void setImpliedBidForegroundColour(Color impliedBidForegroundColour) {
		this.impliedBidForegroundColour = impliedBidForegroundColour.getRGB();
	}

	public void setImpliedOfferBackgroundColour(
			Color impliedOfferBackgroundColour) {
		this.impliedOfferBackgroundColour = impliedOfferBackgroundColour.getRGB();
	}

	public void setImpliedOfferForegroundColour(
			Color impliedOfferForegroundColour) {
		this.impliedOfferForegroundColour = impliedOfferForegroundColour.getRGB();
	}

	/**
	 * A colour whose getRGB is 0, that is fully transparent black, is stored as 0, which the
	 * matching getter then treats as unset and replaces with its fallback.
	 */
	public void setMyBidVolForegroundColour(Color colour) {
		myBidVolForegroundColour = colour.getRGB();
	}

	public void setMyBidVolBackgroundColour(Color colour) {
		myBidVolBackgroundColour = colour.getRGB();
	}

	public void setBidVolForegroundColour(Color colour) {
		bidVolForegroundColour = colour.getRGB();
	}

	public void setBidVolBackgroundColour(Color colour) {
		bidVolBackgroundColour = colour.getRGB();		
	}

	public void setBidPriceForegroundColour(Color colour) {
		bidPriceForegroundColour = colour.getRGB();
	}

	public void setBidPriceBackgroundColour(Color colour) {
		bidPriceBackgroundColour = colour.getRGB();
	}

	public void setAskPriceBackgroundColour(Color colour) {
		askPriceBackgroundColour = colour.getRGB();
	}

	public void setAskPriceForegroundColour(Color colour) {
		askPriceForegroundColour = colour.getRGB();
	}

	public void setAskVolForegroundColour(Color colour) {
		askVolForegroundColour = colour.getRGB();
	}

	public void setAskVolBackgroundColour(Color colour) {
		askVolBackgroundColour = colour.getRGB();
	}

	public void setMyAskVolForegroundColour(Color colour) {
		myAskVolForegroundColour = colour.getRGB();
	}

	public void setMyAskVolBackgroundColour(Color colour) {
		myAskVolBackgroundColour = colour.getRGB();
	}

	public void setLastVolForegroundColour(Color colour) {
		lastVolForegroundColour = colour.getRGB();
	}

	public void setLastVolBackgroundColour(Color colour) {
		lastVolBackgroundColour = colour.getRGB();
	}

	public void setLastPriceBackgroundColour(Color colour) {
		lastPriceBackgroundColour = colour.getRGB();
	}
	
	public void setLastPriceForegroundColour(Color colour) {
		lastPriceForegroundColour = colour.getRGB();
	}
	
	public void setAvgBidPriceForegroundColour(Color colour) {
		avgBidPriceForegroundColour = colour.getRGB();
	}

	public void setAvgBidPriceBackgroundColour(Color colour) {
		avgBidPriceBackgroundColour = colour.getRGB();
	}

	public void setAvgAskPriceForegroundColour(Color colour) {
		avgAskPriceForegroundColour = colour.getRGB();
	}

	public void setAvgAskPriceBackgroundColour(Color colour) {
		avgAskPriceBackgroundColour = colour.getRGB();
	}

	/**
	 * A 0 field means no value was ever written, for example when deserialization left it at its
	 * default. The fallback is copied into the field, not just returned, so later reads skip the
	 * check and later changes to priceBidForegroundColour no longer reach this cell. Example:
	 * field 0 and priceBidForegroundColour 0xFF000000 gives field 0xFF000000 and an opaque black
	 * Color.
	 */
	public Color getMyBidVolForegroundColour() {
		if (myBidVolForegroundColour == 0) {	// previous setting
			myBidVolForegroundColour = priceBidForegroundColour;
		}
		return new Color(myBidVolForegroundColour);
	}

	/**
	 * If priceBidBackgroundColour is itself 0, the field stays 0 and the result is opaque black,
	 * and the fallback is tried again on the next call.
	 */
	public Color getMyBidVolBackgroundColour() {
		if (myBidVolBackgroundColour == 0) {	// previous setting
			myBidVolBackgroundColour = priceBidBackgroundColour;
		}
		return new Color(myBidVolBackgroundColour);
	}

	public Color getBidVolForegroundColour() {
		if (bidVolForegroundColour == 0) {	// previous setting
			bidVolForegroundColour = priceBidForegroundColour;
		}
		return new Color(bidVolForegroundColour);
	}

	public Color getBidVolBackgroundColour() {
		if (bidVolBackgroundColour == 0) {	// previous setting
			bidVolBackgroundColour = priceBidBackgroundColour;
		}
		return new Color(bidVolBackgroundColour);
	}

	public Color getBidPriceForegroundColour() {
		if (bidPriceForegroundColour == 0) {	// previous setting
			bidPriceForegroundColour = priceBidForegroundColour;
		}
		return new Color(bidPriceForegroundColour);
	}

	public Color getBidPriceBackgroundColour() {
		if (bidPriceBackgroundColour == 0) {	// previous setting
			bidPriceBackgroundColour = priceBidBackgroundColour;
		}
		return new Color(bidPriceBackgroundColour);
	}

	/**
	 * Ask-side getters take their fallback from the priceOffer fields, bid-side ones from the
	 * priceBid fields.
	 */
	public Color getAskPriceBackgroundColour() {
		if (askPriceBackgroundColour == 0) {	// previous setting
			askPriceBackgroundColour = priceOfferBackgroundColour;
		}
		return new Color(askPriceBackgroundColour);
	}

	public Color getAskPriceForegroundColour() {
		if (askPriceForegroundColour == 0) {	// previous setting
			askPriceForegroundColour = priceOfferForegroundColour;
		}
		return new Color(askPriceForegroundColour);
	}

	public Color getAskVolForegroundColour() {
		if (askVolForegroundColour == 0) {	// previous setting
			askVolForegroundColour = priceOfferForegroundColour;
		}
		return new Color(askVolForegroundColour);
	}

	public Color getAskVolBackgroundColour() {
		if (askVolBackgroundColour == 0) {	// previous setting
			askVolBackgroundColour = priceOfferBackgroundColour;
		}
		return new Color(askVolBackgroundColour);
	}

	public Color getMyAskVolForegroundColour() {
		if (myAskVolForegroundColour == 0) {	// previous setting
			myAskVolForegroundColour = priceOfferForegroundColour;
		}
		return new Color(myAskVolForegroundColour);
	}

	public Color getMyAskVolBackgroundColour() {
		if (myAskVolBackgroundColour == 0) {	// previous setting
			myAskVolBackgroundColour = priceOfferBackgroundColour;
		}
		return new Color(myAskVolBackgroundColour);
	}

	/**
	 * No zero check: a 0 value comes back as opaque black, while its default is Color.BLACK
	 * anyway.
	 */
	public Color getLastVolForegroundColour() {
		return new Color(lastVolForegroundColour);
	}

	/**
	 * Fallback is the MINT_GREEN constant, written into the field so the check succeeds only once.
	 */
	public Color getLastVolBackgroundColour() {
		if (lastVolBackgroundColour == 0)	// handles previous setting
			lastVolBackgroundColour = MINT_GREEN.getRGB();
		return new Color(lastVolBackgroundColour);
	}
	
	public Color getLastPriceBackgroundColour() {
		if (lastPriceBackgroundColour == 0)
			lastPriceBackgroundColour = MINT_GREEN.getRGB();
		return new Color(lastPriceBackgroundColour);
	}
	
	public Color getLastPriceForegroundColour() {
		return new Color(lastPriceForegroundColour);
	}
	
	/**
	 * Average-price getters use the same priceBid and priceOffer fallbacks as the price and volume
	 * getters.
	 */
	public Color getAvgBidPriceForegroundColour() {
		if (avgBidPriceForegroundColour == 0) {	// previous setting
			avgBidPriceForegroundColour = priceBidForegroundColour;
		}
		return new Color(avgBidPriceForegroundColour);
	}

	public Color getAvgBidPriceBackgroundColour() {
		if (avgBidPriceBackgroundColour == 0) {	// previous setting
			avgBidPriceBackgroundColour = priceBidBackgroundColour;
		}
		return new Color(avgBidPriceBackgroundColour);
	}

	public Color getAvgAskPriceForegroundColour() {
		if (avgAskPriceForegroundColour == 0) {	// previous setting
			avgAskPriceForegroundColour = priceOfferForegroundColour;
		}
		return new Color(avgAskPriceForegroundColour);
	}

	public Color getAvgAskPriceBackgroundColour() {
		if (avgAskPriceBackgroundColour == 0) {	// previous setting
			avgAskPriceBackgroundColour = priceOfferBackgroundColour;
		}
		return new Color(avgAskPriceBackgroundColour);
	}

    /**
     * Calls upgradeToLatest before reading, so the first flag read on a version-0 object migrates
     * all grouped flags; later calls find version 1 and return at once.
     */
    public boolean isCustomMyBidVolColours() {upgradeToLatest(); return customMyBidVolColours; }
    /**
     * On a version-0 object, set flags only after upgradeToLatest has run (directly or through a
     * flag getter); otherwise the first migrating read overwrites this value with
     * customPriceColours.
     */
    public void setCustomMyBidVolColours(boolean customMyBidVolColours) { this.customMyBidVolColours = customMyBidVolColours; }

    public boolean isCustomBidVolColours() {upgradeToLatest(); return customBidVolColours; }
    public void setCustomBidVolColours(boolean customBidVolColours) { this.customBidVolColours = customBidVolColours; }

    public boolean isCustomBidPriceColours() {upgradeToLatest(); return customBidPriceColours; }
    public void setCustomBidPriceColours(boolean customBidPriceColours) { this.customBidPriceColours = customBidPriceColours; }

    public boolean isCustomAskPriceColours() {upgradeToLatest(); return customAskPriceColours; }
    public void setCustomAskPriceColours(boolean customAskPriceColours) { this.customAskPriceColours = customAskPriceColours; }

    public boolean isCustomAskVolColours() {upgradeToLatest(); return customAskVolColours; }
    public void setCustomAskVolColours(boolean customAskVolColours) { this.customAskVolColours = customAskVolColours; }

    public boolean isCustomMyAskVolColours() {upgradeToLatest(); return customMyAskVolColours; }
    public void setCustomMyAskVolColours(boolean customMyAskVolColours) { this.customMyAskVolColours = customMyAskVolColours; }

    /**
     * upgradeToLatest does not assign this flag, so it keeps the value it was deserialized with,
     * false if it was absent from the stream.
     */
    public boolean isCustomLastVolColours() {upgradeToLatest(); return customLastVolColours; }
    public void setCustomLastVolColours(boolean customLastVolColours) { this.customLastVolColours = customLastVolColours; }

    /**
     * Like the last-volume flag, this one is left alone by upgradeToLatest.
     */
    public boolean isCustomLastPriceColours() {upgradeToLatest(); return customLastPriceColours; }
    public void setCustomLastPriceColours(boolean customLastPriceColours) { this.customLastPriceColours = customLastPriceColours; }

    public boolean isCustomAvgBidPriceColours() {upgradeToLatest(); return customAvgBidPriceColours; }
    public void setCustomAvgBidPriceColours(boolean customAvgBidPriceColours) { this.customAvgBidPriceColours = customAvgBidPriceColours; }

    public boolean isCustomAvgAskPriceColours() {upgradeToLatest(); return customAvgAskPriceColours; }
    public void setCustomAvgAskPriceColours(boolean customAvgAskPriceColours) { this.customAvgAskPriceColours = customAvgAskPriceColours; }

    /**
     * Best-row flags migrate from customBestColours rather than customPriceColours.
     */
    public boolean isCustomBestMyBidVolColours() {upgradeToLatest(); return customBestMyBidVolColours; }
    public void setCustomBestMyBidVolColours(boolean customBestMyBidVolColours) { this.customBestMyBidVolColours = customBestMyBidVolColours; }

    public boolean isCustomBestBidVolColours() {upgradeToLatest(); return customBestBidVolColours; }
    public void setCustomBestBidVolColours(boolean customBestBidVolColours) { this.customBestBidVolColours = customBestBidVolColours; }

    public boolean isCustomBestBidPriceColours() {upgradeToLatest(); return customBestBidPriceColours; }
    public void setCustomBestBidPriceColours(boolean customBestBidPriceColours) { this.customBestBidPriceColours = customBestBidPriceColours; }

    public boolean isCustomBestAskPriceColours() {upgradeToLatest(); return customBestAskPriceColours; }
    public void setCustomBestAskPriceColours(boolean customBestAskPriceColours) { this.customBestAskPriceColours = customBestAskPriceColours; }

    public boolean isCustomBestAskVolColours() {upgradeToLatest(); return customBestAskVolColours; }
    public void setCustomBestAskVolColours(boolean customBestAskVolColours) { this.customBestAskVolColours = customBestAskVolColours; }

    public boolean isCustomBestMyAskVolColours() {upgradeToLatest(); return customBestMyAskVolColours; }
    public void setCustomBestMyAskVolColours(boolean customBestMyAskVolColours) { this.customBestMyAskVolColours = customBestMyAskVolColours; }

    /**
     * Left unchanged by upgradeToLatest, as is the best last-price flag below.
     */
    public boolean isCustomBestLastVolColours() {upgradeToLatest(); return customBestLastVolColours; }
    public void setCustomBestLastVolColours(boolean customBestLastVolColours) { this.customBestLastVolColours = customBestLastVolColours; }

    public boolean isCustomBestLastPriceColours() {upgradeToLatest(); return customBestLastPriceColours; }
    public void setCustomBestLastPriceColours(boolean customBestLastPriceColours) { this.customBestLastPriceColours = customBestLastPriceColours; }

    public boolean isCustomBestAvgBidPriceColours() {upgradeToLatest(); return customBestAvgBidPriceColours; }
    public void setCustomBestAvgBidPriceColours(boolean customBestAvgBidPriceColours) { this.customBestAvgBidPriceColours = customBestAvgBidPriceColours; }

    public boolean isCustomBestAvgAskPriceColours() {upgradeToLatest(); return customBestAvgAskPriceColours; }
    public void setCustomBestAvgAskPriceColours(boolean customBestAvgAskPriceColours) { this.customBestAvgAskPriceColours = customBestAvgAskPriceColours; }

    /**
     * Best-row getters fall back to the deprecated bestBid and bestOffer fields, so ordinary and
     * best rows can pick up different colours from the grouped settings. The fallback is stored
     * back into the field, as in the ordinary-row getters.
     */
    public Color getBestMyBidVolForegroundColour() {
        if (bestMyBidVolForegroundColour == 0) {    // previous setting
            bestMyBidVolForegroundColour = bestBidForegroundColour;
        }
        return new Color(bestMyBidVolForegroundColour);
    }

    public void setBestMyBidVolForegroundColour(Color c) {
        bestMyBidVolForegroundColour = c.getRGB();
    }

    public Color getBestMyBidVolBackgroundColour() {
        if (bestMyBidVolBackgroundColour == 0) {    // previous setting
            bestMyBidVolBackgroundColour = bestBidBackgroundColour;
        }
        return new Color(bestMyBidVolBackgroundColour);
    }

    public void setBestMyBidVolBackgroundColour(Color c) {
        bestMyBidVolBackgroundColour = c.getRGB();
    }

    public Color getBestBidVolForegroundColour() {
        if (bestBidVolForegroundColour == 0) {   // previous setting
            bestBidVolForegroundColour = bestBidForegroundColour;
        }
        return new Color(bestBidVolForegroundColour);
    }

    public void setBestBidVolForegroundColour(Color c) {
        bestBidVolForegroundColour = c.getRGB();
    }

    public Color getBestBidVolBackgroundColour() {
        if (bestBidVolBackgroundColour == 0) {   // previous setting
            bestBidVolBackgroundColour = bestBidBackgroundColour;
        }
        return new Color(bestBidVolBackgroundColour);
    }

    public void setBestBidVolBackgroundColour(Color c) {
        bestBidVolBackgroundColour = c.getRGB();
    }

    public Color getBestBidPriceForegroundColour() {
        if (bestBidPriceForegroundColour == 0) {   // previous setting
            bestBidPriceForegroundColour = bestBidForegroundColour;
        }
        return new Color(bestBidPriceForegroundColour);
    }

    public void setBestBidPriceForegroundColour(Color c) {
        bestBidPriceForegroundColour = c.getRGB();
    }

    public Color getBestBidPriceBackgroundColour() {
        if (bestBidPriceBackgroundColour == 0) {   // previous setting
            bestBidPriceBackgroundColour = bestBidBackgroundColour;
        }
        return new Color(bestBidPriceBackgroundColour);
    }

    public void setBestBidPriceBackgroundColour(Color c) {
        bestBidPriceBackgroundColour = c.getRGB();
    }

    /**
     * Ask-side best-row getters take their fallback from bestOffer fields.
     */
    public Color getBestAskPriceBackgroundColour() {
        if (bestAskPriceBackgroundColour == 0) {    // previous setting
            bestAskPriceBackgroundColour = bestOfferBackgroundColour;
        }
        return new Color(bestAskPriceBackgroundColour);
    }

    public void setBestAskPriceBackgroundColour(Color c) {
        bestAskPriceBackgroundColour = c.getRGB();
    }

    public Color getBestAskPriceForegroundColour() {
        if (bestAskPriceForegroundColour == 0) {   // previous setting
            bestAskPriceForegroundColour = bestOfferForegroundColour;
        }
        return new Color(bestAskPriceForegroundColour);
    }

    public void setBestAskPriceForegroundColour(Color c) {
        bestAskPriceForegroundColour = c.getRGB();
    }

    public Color getBestAskVolForegroundColour() {
        if (bestAskVolForegroundColour == 0) {    // previous setting
            bestAskVolForegroundColour = bestOfferForegroundColour;
        }
        return new Color(bestAskVolForegroundColour);
    }

    public void setBestAskVolForegroundColour(Color c) {
        bestAskVolForegroundColour = c.getRGB();
    }

    public Color getBestAskVolBackgroundColour() {
        if (bestAskVolBackgroundColour == 0) {   // previous setting
            bestAskVolBackgroundColour = bestOfferBackgroundColour;
        }
        return new Color(bestAskVolBackgroundColour);
    }

    public void setBestAskVolBackgroundColour(Color c) {
        bestAskVolBackgroundColour = c.getRGB();
    }

    public Color getBestMyAskVolForegroundColour() {
        if (bestMyAskVolForegroundColour == 0) {   // previous setting
            bestMyAskVolForegroundColour = bestOfferForegroundColour;
        }
        return new Color(bestMyAskVolForegroundColour);
    }

    public void setBestMyAskVolForegroundColour(Color c) {
        bestMyAskVolForegroundColour = c.getRGB();
    }

    public Color getBestMyAskVolBackgroundColour() {
        if (bestMyAskVolBackgroundColour == 0) {   // previous setting
            bestMyAskVolBackgroundColour = bestOfferBackgroundColour;
        }
        return new Color(bestMyAskVolBackgroundColour);
    }

    public void setBestMyAskVolBackgroundColour(Color c) {
        bestMyAskVolBackgroundColour = c.getRGB();
    }

    /**
     * No zero fallback; 0 reads back as opaque black.
     */
    public Color getBestLastVolForegroundColour() {
        return new Color(bestLastVolForegroundColour);
    }

    public void setBestLastVolForegroundColour(Color c) {
        bestLastVolForegroundColour = c.getRGB();
    }

    /**
     * Fallback is the MINT_GREEN constant rather than a grouped colour, stored so later reads skip
     * the check.
     */
    public Color getBestLastVolBackgroundColour() {
        if (bestLastVolBackgroundColour == 0) {    // handles previous setting
            bestLastVolBackgroundColour = MINT_GREEN.getRGB();
        }
        return new Color(bestLastVolBackgroundColour);
    }

    public void setBestLastVolBackgroundColour(Color c) {
        bestLastVolBackgroundColour = c.getRGB();
    }

    public Color getBestLastPriceBackgroundColour() {
        if (bestLastPriceBackgroundColour == 0) {   // previous setting
            bestLastPriceBackgroundColour = MINT_GREEN.getRGB();
        }
        return new Color(bestLastPriceBackgroundColour);
    }

    public void setBestLastPriceBackgroundColour(Color c) {
        bestLastPriceBackgroundColour = c.getRGB();
    }

    /**
     * No zero fallback, like the best last-volume foreground.
     */
    public Color getBestLastPriceForegroundColour() {
        return new Color(bestLastPriceForegroundColour);
    }

    public void setBestLastPriceForegroundColour(Color c) {
        bestLastPriceForegroundColour = c.getRGB();
    }

    public Color getBestAvgBidPriceForegroundColour() {
        if (bestAvgBidPriceForegroundColour == 0) {    // previous setting
            bestAvgBidPriceForegroundColour = bestBidForegroundColour;
        }
        return new Color(bestAvgBidPriceForegroundColour);
    }

    public void setBestAvgBidPriceForegroundColour(Color c) {
        bestAvgBidPriceForegroundColour = c.getRGB();
    }

    public Color getBestAvgBidPriceBackgroundColour() {
        if (bestAvgBidPriceBackgroundColour == 0) {    // previous setting
            bestAvgBidPriceBackgroundColour = bestBidBackgroundColour;
        }
        return new Color(bestAvgBidPriceBackgroundColour);
    }

    public void setBestAvgBidPriceBackgroundColour(Color c) {
        bestAvgBidPriceBackgroundColour = c.getRGB();
    }

    public Color getBestAvgAskPriceForegroundColour() {
        if (bestAvgAskPriceForegroundColour == 0) {    // previous setting
            bestAvgAskPriceForegroundColour = bestOfferForegroundColour;
        }
        return new Color(bestAvgAskPriceForegroundColour);
    }

    public void setBestAvgAskPriceForegroundColour(Color c) {
        bestAvgAskPriceForegroundColour = c.getRGB();
    }

    public Color getBestAvgAskPriceBackgroundColour() {
        if (bestAvgAskPriceBackgroundColour == 0) {    // previous setting
            bestAvgAskPriceBackgroundColour = bestOfferBackgroundColour;
        }
        return new Color(bestAvgAskPriceBackgroundColour);
    }

    public void setBestAvgAskPriceBackgroundColour(Color c) {
        bestAvgAskPriceBackgroundColour = c.getRGB();
    }

    /**
     * Best cumulative colours share the bestOffer and bestBid fallbacks with the other best-row
     * cells.
     */
    public Color getBestCumulativeAskVolBackgroundColour() {
    	if (bestCumulativeAskVolBackgroundColour == 0) {
    		bestCumulativeAskVolBackgroundColour = bestOfferBackgroundColour;
    	}
    	return new Color(bestCumulativeAskVolBackgroundColour);
    }
    
    public Color getBestCumulativeAskVolForegroundColour() {
    	if (bestCumulativeAskVolForegroundColour == 0) {
    		bestCumulativeAskVolForegroundColour = bestOfferForegroundColour;
    	}
    	return new Color(bestCumulativeAskVolForegroundColour);
    }
    
    public Color getBestCumulativeBidVolBackgroundColour() {
    	if (bestCumulativeBidVolBackgroundColour == 0) {
    		bestCumulativeBidVolBackgroundColour = bestBidBackgroundColour;
    	}
    	return new Color(bestCumulativeBidVolBackgroundColour);
    }
    
    public Color getBestCumulativeBidVolForegroundColour() {
    	if (bestCumulativeBidVolForegroundColour == 0) {
    		bestCumulativeBidVolForegroundColour = bestBidForegroundColour;
    	}
    	return new Color(bestCumulativeBidVolForegroundColour);
    }

    /**
     * Ordinary cumulative colours fall back to priceOffer and priceBid, the same sources as the
     * other ordinary-row cells.
     */
    public Color getCumulativeAskVolBackgroundColour() {
    	if (cumulativeAskVolBackgroundColour == 0) {
    		cumulativeAskVolBackgroundColour = priceOfferBackgroundColour;
    	}
    	return new Color(cumulativeAskVolBackgroundColour);
    }
    
    public Color getCumulativeAskVolForegroundColour() {
    	if (cumulativeAskVolForegroundColour == 0) {
    		cumulativeAskVolForegroundColour = priceOfferForegroundColour;
    	}
    	return new Color(cumulativeAskVolForegroundColour);
    }
    
    public Color getCumulativeBidVolBackgroundColour() {
    	if (cumulativeBidVolBackgroundColour == 0) {
    		cumulativeBidVolBackgroundColour = priceBidBackgroundColour;
    	}
    	return new Color(cumulativeBidVolBackgroundColour);
    }

    public Color getCumulativeBidVolForegroundColour() {
    	if (cumulativeBidVolForegroundColour == 0) {
    		cumulativeBidVolForegroundColour = priceBidForegroundColour;
    	}
    	return new Color(cumulativeBidVolForegroundColour);
    }
    
    /**
     * These four getters migrate flags like the others; after migration all four hold
     * customPriceColours.
     */
    public boolean isCustomBestCumulativeAskVolColours() {upgradeToLatest(); return customBestCumulativeAskVolColours; }
    public boolean isCustomBestCumulativeBidVolColours() {upgradeToLatest(); return customBestCumulativeBidVolColours; }
    public boolean isCustomCumulativeAskVolColours() {upgradeToLatest(); return customCumulativeAskVolColours; }
    public boolean isCustomCumulativeBidVolColours() {upgradeToLatest(); return customCumulativeBidVolColours; }
    public void setBestCumulativeAskVolBackgroundColour(Color c) { bestCumulativeAskVolBackgroundColour = c.getRGB(); }
    public void setBestCumulativeAskVolForegroundColour(Color c) { bestCumulativeAskVolForegroundColour = c.getRGB(); }
    public void setBestCumulativeBidVolBackgroundColour(Color c) { bestCumulativeBidVolBackgroundColour = c.getRGB(); }
    public void setBestCumulativeBidVolForegroundColour(Color c) { bestCumulativeBidVolForegroundColour = c.getRGB(); }
    public void setCumulativeAskVolBackgroundColour(Color c) { cumulativeAskVolBackgroundColour = c.getRGB(); }
    public void setCumulativeAskVolForegroundColour(Color c) { cumulativeAskVolForegroundColour = c.getRGB(); }
    public void setCumulativeBidVolBackgroundColour(Color c) { cumulativeBidVolBackgroundColour = c.getRGB(); }
    public void setCumulativeBidVolForegroundColour(Color c) { cumulativeBidVolForegroundColour = c.getRGB(); }
    /**
     * These four setters write the flags read by the four cumulative flag getters above; the same
     * call-order rule applies on a version-0 object.
     */
    public void setCustomBestCumluativeAskVolColours(boolean bool) { customBestCumulativeAskVolColours = bool; }
    public void setCustomBestCumluativeBidVolColours(boolean bool) { customBestCumulativeBidVolColours = bool; }
    public void setCustomCumluativeBidVolColours(boolean bool) { customCumulativeBidVolColours = bool; }
    public void setCustomCumluativeAskVolColours(boolean bool) { customCumulativeAskVolColours = bool; }
    
    /**
     * The val-price fallback is a fixed white background or black foreground, written back into
     * the field on first read, since no grouped colour exists for val price.
     */
    public Color getBestValPriceBackgroundColour() { if (bestValPriceBackgroundColour == 0) { bestValPriceBackgroundColour = Color.WHITE.getRGB(); } return new Color(bestValPriceBackgroundColour); }
    public Color getBestValPriceForegroundColour() { if (bestValPriceForegroundColour == 0) { bestValPriceForegroundColour = Color.BLACK.getRGB(); } return new Color(bestValPriceForegroundColour); }
    public Color getValPriceBackgroundColour() { if (valPriceBackgroundColour == 0) { valPriceBackgroundColour = Color.WHITE.getRGB(); } return new Color(valPriceBackgroundColour); }
    public Color getValPriceForegroundColour() { if (valPriceForegroundColour == 0) { valPriceForegroundColour = Color.BLACK.getRGB(); } return new Color(valPriceForegroundColour); }
    /**
     * Read directly without upgradeToLatest; these two flags are not migrated.
     */
    public boolean isCustomBestValPriceColours() { return customBestValPriceColours; }
    public boolean isCustomValPriceColours() { return customValPriceColours; }
    public void setCustomValPriceColours(boolean customValPriceColours) { this.customValPriceColours = customValPriceColours; }
    public void setCustomBestValPriceColours(boolean customBestValPriceColours) { this.customBestValPriceColours = customBestValPriceColours; }
    public void setBestValPriceBackgroundColour(Color c) { bestValPriceBackgroundColour = c.getRGB(); }
    public void setBestValPriceForegroundColour(Color c) { bestValPriceForegroundColour = c.getRGB();    }
    public void setValPriceBackgroundColour(Color c) { valPriceBackgroundColour = c.getRGB(); }
    public void setValPriceForegroundColour(Color c) { valPriceForegroundColour = c.getRGB();	}

    /**
     * When version is 0, copies the grouped deprecated flags into the per-cell flags, then sets
     * version to 1, so it does its work at most once per object and the new version goes into the
     * next serialized form. It overwrites any per-cell flag already set. Example: version 0,
     * customPriceColours true, customBestColours false leaves customBidPriceColours,
     * customCumulativeAskVolColours and customBestCumulativeBidVolColours true and
     * customBestBidPriceColours false.
     */
    public void upgradeToLatest(){
        if (version == 0) {
            // Last-volume, last-price, day-volume, val-price and implied flags are not assigned
            // anywhere in this method and keep their current values.
            customMyBidVolColours = customPriceColours;
            customBidVolColours = customPriceColours;
            customBidPriceColours = customPriceColours;
            customAskPriceColours = customPriceColours;
            customAskVolColours = customPriceColours;
            customMyAskVolColours = customPriceColours;

            customAvgBidPriceColours = customPriceColours;
            customAvgAskPriceColours = customPriceColours;

            customBestMyBidVolColours = customBestColours;
            customBestBidVolColours = customBestColours;
            customBestBidPriceColours = customBestColours;
            customBestAskPriceColours = customBestColours;
            customBestAskVolColours = customBestColours;
            customBestMyAskVolColours = customBestColours;

            customBestAvgBidPriceColours = customBestColours;
            customBestAvgAskPriceColours = customBestColours;

            // All four cumulative flags, best rows included, take customPriceColours.
            customCumulativeAskVolColours = customPriceColours;
            customCumulativeBidVolColours = customPriceColours;
            customBestCumulativeAskVolColours = customPriceColours;
            customBestCumulativeBidVolColours = customPriceColours;

            // Set after the copies, so a single call performs the whole migration; every later
            // call sees 1 and skips the block.
            version = 1;
        }
    }


	/**
	 * Returns the raw stored value with no zero fallback; this field is also the fallback source
	 * for the best-row bid getters.
	 */
	@Deprecated
	public Color getBestBidBackgroundColour() {
		return new Color(bestBidBackgroundColour);
	}

	@Deprecated
	public Color getBestBidForegroundColour() {
		return new Color(bestBidForegroundColour);
	}

	@Deprecated
	public Color getBestOfferBackgroundColour() {
		return new Color(bestOfferBackgroundColour);
	}

	@Deprecated
	public Color getBestOfferForegroundColour() {
		return new Color(bestOfferForegroundColour);
	}

	/**
	 * Depth colours are read here only; no other getter uses them.
	 */
	@Deprecated
	public Color getDepthBidBackgroundColour() {
		return new Color(depthBidBackgroundColour);
	}

	@Deprecated
	public Color getDepthBidForegroundColour() {
		return new Color(depthBidForegroundColour);
	}

	@Deprecated
	public Color getDepthOfferBackgroundColour() {
		return new Color(depthOfferBackgroundColour);
	}

	@Deprecated
	public Color getDepthOfferForegroundColour() {
		return new Color(depthOfferForegroundColour);
	}

	/**
	 * Source of the bid-side ordinary-row fallbacks, returned without a zero check.
	 */
	@Deprecated
	public Color getPriceBidBackgroundColour() {
		return new Color(priceBidBackgroundColour);
	}

	@Deprecated
	public Color getPriceBidForegroundColour() {
		return new Color(priceBidForegroundColour);
	}

	@Deprecated
	public Color getPriceOfferBackgroundColour() {
		return new Color(priceOfferBackgroundColour);
	}

	@Deprecated
	public Color getPriceOfferForegroundColour() {
		return new Color(priceOfferForegroundColour);
	}

	/**
	 * Changing a grouped colour affects only per-cell getters whose field is still 0; once a
	 * getter has copied the fallback into its field, this setter no longer reaches that cell.
	 */
	@Deprecated
	public void setBestBidBackgroundColour(Color bestBidBackgroundColour) {
		this.bestBidBackgroundColour = bestBidBackgroundColour.getRGB();
	}

	@Deprecated
	public void setBestBidForegroundColour(Color bestBidForegroundColour) {
		this.bestBidForegroundColour = bestBidForegroundColour.getRGB();
	}

	@Deprecated
	public void setBestOfferBackgroundColour(Color bestOfferBackgroundColour) {
		this.bestOfferBackgroundColour = bestOfferBackgroundColour.getRGB();
	}

	@Deprecated
	public void setBestOfferForegroundColour(Color bestOfferForegroundColour) {
		this.bestOfferForegroundColour = bestOfferForegroundColour.getRGB();
	}

	@Deprecated
	public void setDepthBidBackgroundColour(Color depthBidBackgroundColour) {
		this.depthBidBackgroundColour = depthBidBackgroundColour.getRGB();
	}

	@Deprecated
	public void setDepthBidForegroundColour(Color depthBidForegroundColour) {
		this.depthBidForegroundColour = depthBidForegroundColour.getRGB();
	}

	@Deprecated
	public void setDepthOfferBackgroundColour(Color depthOfferBackgroundColour) {
		this.depthOfferBackgroundColour = depthOfferBackgroundColour.getRGB();
	}

	@Deprecated
	public void setDepthOfferForegroundColour(Color depthOfferForegroundColour) {
		this.depthOfferForegroundColour = depthOfferForegroundColour.getRGB();
	}

	/**
	 * Same rule as the best-row grouped setters: only cells whose own field is still 0 pick up
	 * this value.
	 */
	@Deprecated
	public void setPriceBidBackgroundColour(Color priceBidBackgroundColour) {
		this.priceBidBackgroundColour = priceBidBackgroundColour.getRGB();
	}

	@Deprecated
	public void setPriceBidForegroundColour(Color priceBidForegroundColour) {
		this.priceBidForegroundColour = priceBidForegroundColour.getRGB();
	}

	@Deprecated
	public void setPriceOfferBackgroundColour(Color priceOfferBackgroundColour) {
		this.priceOfferBackgroundColour = priceOfferBackgroundColour.getRGB();
	}

	@Deprecated
	public void setPriceOfferForegroundColour(Color priceOfferForegroundColour) {
		this.priceOfferForegroundColour = priceOfferForegroundColour.getRGB();
	}

	/**
	 * Read directly, without upgradeToLatest.
	 */
	@Deprecated
	public boolean isCustomBestColours() {
		return customBestColours;
	}

	@Deprecated
	public boolean isCustomDepthColours() {
		return customDepthColours;
	}

	@Deprecated
	public boolean isCustomPriceColours() {
		return customPriceColours;
	}

	@Deprecated
	public void setCustomBestColours(boolean customBestColours) {
		this.customBestColours = customBestColours;
	}

	@Deprecated
	public void setCustomDepthColours(boolean customDepthColours) {
		this.customDepthColours = customDepthColours;
	}

	/**
	 * Reaches the per-cell flags only if called while version is still 0 and before the first
	 * migrating read.
	 */
	@Deprecated
	public void setCustomPriceColours(boolean customPriceColours) {
		this.customPriceColours = customPriceColours;
	}

	/**
	 * Day-volume getters have no zero fallback; an unset value reads back as opaque black.
	 */
	public Color getDayVolBackgroundColour() {
		return new Color(dayVolBackgroundColour);
	}

	public void setDayVolBackgroundColour(Color colour) {
		dayVolBackgroundColour = colour.getRGB();
	}

	public Color getBestDayVolBackgroundColour() {
		return new Color(bestDayVolBackgroundColour);
	}

	/**
	 * The argument is discarded; no field holds odd or even row colours.
	 */
	public void setOddForegroundColor(Color oddForegroundColor)
	{

	}

	public void setOddBackgroundColor(Color oddBackgroundColor)
	{

	}

	public void setEvenForegroundColor(Color evenForegroundColor)
	{

	}

	public void setEvenBackgroundColor(Color evenBackgroundColor)
	{

	}

	/**
	 * Returns null, as do the other odd and even getters, so a caller must check the result before
	 * using it.
	 */
	public Color getOddBackgroundColour() {
		return null;
	}

	public Color getOddForegroundColour() {
		return null;
	}

	public Color getEvenBackgroundColour() {
		return null;
	}

	public Color getEvenForegroundColour() {
		return null;
	}

	/**
	 * null throws NullPointerException from getRGB, as in every Color setter here.
	 */
	public void setBestDayVolBackgroundColour(Color colour) {
		bestDayVolBackgroundColour = colour.getRGB();
	}

	public Color getDayVolForegroundColour() {
		return new Color(dayVolForegroundColour);
	}

	public void setDayVolForegroundColour(Color colour) {
		dayVolForegroundColour = colour.getRGB();
	}

	public Color getBestDayVolForegroundColour() {
		return new Color(bestDayVolForegroundColour);
	}

	public void setBestDayVolForegroundColour(Color colour) {
		bestDayVolForegroundColour = colour.getRGB();
	}

	/**
	 * Day-volume flags are read without upgradeToLatest and are not assigned by it.
	 */
	public boolean isCustomDayVolColours() {
		return customDayVolColours;
	}

	public void setCustomDayVolColours(boolean customDayVolColours) {
		this.customDayVolColours = customDayVolColours;
	}

	public boolean isCustomBestDayVolColours() {
		return customBestDayVolColours;
	}

	public void setCustomBestDayVolColours(boolean customBestDayVolColours) {
		this.customBestDayVolColours = customBestDayVolColours;
	}

	/**
	 * Stored as the packed getRGB value, like every other colour.
	 */
	public void setForegroundSingleRow(Color color) {
		foregroundSingleRow = color.getRGB();
	}

	public void setBackgroundSingleRow(Color color) {
		backgroundSingleRow = color.getRGB();
	}

	/**
	 * No zero fallback: the field has no initializer, so on a new object this reads back as opaque
	 * black until a setter runs.
	 */
	public Color getForegroundSingleRow() {
		return new Color(foregroundSingleRow);
	}

	public Color getBackgroundSingleRow() {
		return new Color(backgroundSingleRow);
	}
	/**
	 * Plain flag read without upgradeToLatest; nothing in this class derives it from
	 * customImpliedColours.
	 */
	public boolean isnotImpliedColours() {
		return notImpliedColours;
	}

	public void setnotImpliedColours(boolean b) {
		this.notImpliedColours = b;
	}
}
