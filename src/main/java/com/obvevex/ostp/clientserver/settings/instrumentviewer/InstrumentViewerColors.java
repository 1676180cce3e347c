/*
 * Declares foreground and background colour accessors for each cell kind of the instrument viewer:
 * implied bid and offer, own and market bid and ask volume, bid and ask price, last volume and
 * price, averages, odd and even rows and single rows. It also declares a boolean flag with the
 * colours. The interface extends Cloneable and narrows clone to its own type.
 */
package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import java.awt.Color;

public interface InstrumentViewerColors extends Cloneable {
    /**
     * Interface constants, implicitly public static final and shared by every implementation; each
     * is built once from fixed RGB components.
     */
    public final static Color PALE_CYAN = new Color(160, 240, 240);
    public final static Color SOFT_RED = new Color(255, 100, 100);
    public final static Color MINT_GREEN = new Color(17, 255, 170);

    /**
     * The colours of the viewer's cells, read and written by the colour settings dialogs.
     */
    void setImpliedBidForegroundColour(Color impliedBidForegroundColour);
    Color getImpliedBidBackgroundColour();
    void setImpliedBidBackgroundColour(Color impliedBidBackgroundColour);
    Color getImpliedOfferForegroundColour();
    Color getImpliedOfferBackgroundColour();
    void setImpliedOfferBackgroundColour(Color impliedOfferBackgroundColour);
    void setImpliedOfferForegroundColour(Color impliedOfferForegroundColour);
    /**
     * Narrowed to return InstrumentViewerColors, so callers need no cast; extending Cloneable lets
     * implementations rely on Object.clone.
     */
    InstrumentViewerColors clone();
    void setMyBidVolForegroundColour(Color myBidVolForegroundColour);
    void setMyBidVolBackgroundColour(Color myBidVolBackgroundColour);
    void setBidVolForegroundColour(Color bidVolForegroundColour);
    void setBidVolBackgroundColour(Color bidVolBackgroundColour);
    void setBidPriceForegroundColour(Color bidPriceForegroundColour);
    void setBidPriceBackgroundColour(Color bidPriceBackgroundColour);
    void setAskPriceBackgroundColour(Color askPriceBackgroundColour);
    void setAskPriceForegroundColour(Color askPriceForegroundColour);
    void setAskVolForegroundColour(Color askVolForegroundColour);
    void setAskVolBackgroundColour(Color askVolBackgroundColour);
    void setMyAskVolForegroundColour(Color myAskVolForegroundColour);
    void setMyAskVolBackgroundColour(Color myAskVolBackgroundColour);
    void setLastVolForegroundColour(Color lastVolForegroundColour);
    void setLastVolBackgroundColour(Color lastVolBackgroundColour);
    void setLastPriceBackgroundColour(Color lastPriceBackgroundColour);
    void setLastPriceForegroundColour(Color lastPriceForegroundColour);
    void setAvgBidPriceForegroundColour(Color avgBidPriceForegroundColour);
    void setAvgBidPriceBackgroundColour(Color avgBidPriceBackgroundColour);
    void setAvgAskPriceForegroundColour(Color avgAskPriceForegroundColour);
    void setAvgAskPriceBackgroundColour(Color avgAskPriceBackgroundColour);
    Color getMyBidVolForegroundColour();
    Color getMyBidVolBackgroundColour();
    Color getBidVolForegroundColour();
    Color getBidVolBackgroundColour();
    Color getBidPriceForegroundColour();
    Color getBidPriceBackgroundColour();
    Color getAskPriceBackgroundColour();
    Color getAskPriceForegroundColour();
    Color getAskVolForegroundColour();
    Color getAskVolBackgroundColour();
    Color getMyAskVolForegroundColour();
    Color getMyAskVolBackgroundColour();
    Color getLastVolForegroundColour();
    Color getLastVolBackgroundColour();
    Color getLastPriceBackgroundColour();
    Color getLastPriceForegroundColour();
    Color getAvgBidPriceForegroundColour();
    Color getAvgBidPriceBackgroundColour();
    Color getAvgAskPriceForegroundColour();
    /**
     * The odd and even row setters are spelled Color while their getters are spelled Colour, so a
     * search for one property needs both spellings.
     */
    void setOddForegroundColor(Color color);
    void setOddBackgroundColor(Color color);
    void setEvenForegroundColor(Color color);
    void setEvenBackgroundColor(Color color);
    Color getOddBackgroundColour();
    Color getOddForegroundColour();
    Color getEvenBackgroundColour();
    Color getEvenForegroundColour();
    /**
     * Single-row colours follow a different naming pattern, Foreground/BackgroundSingleRow, for
     * both the getter and the setter.
     */
    void setForegroundSingleRow(Color color);
    void setBackgroundSingleRow(Color color);
    Color getForegroundSingleRow();
    Color getBackgroundSingleRow();
    boolean isnotImpliedColours();
    void setnotImpliedColours(boolean impliedColours);
}
