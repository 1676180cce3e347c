/*
 * Holds one instrument viewer window's display settings: tabs, four column-based table layouts
 * plus a strategy table without columns, separator, flash, depth and strike options, and many cell
 * colours kept as packed ARGB ints. getDefaultSettings builds a fresh instance from
 * caller-supplied column arrays and the look-and-feel table font. apply copies another instance's
 * display options into this one while keeping this window's tabs, title and table objects. Most
 * colour getters treat a stored 0 as unset and write a fallback into the field before returning a
 * new Color. upgradeToLatest maps legacy override flags onto the per-cell flags when version is 0.
 */
package com.obvevex.ostp.clientserver.settings.instrumentviewer;

import com.obvevex.ostp.clientserver.settings.ColumnSettings;
import com.obvevex.ostp.clientserver.settings.TableSettings;
import com.obvevex.ostp.clientserver.settings.WindowSettings;

import java.awt.Color;
import java.awt.Font;
import java.io.Serializable;
import java.util.Arrays;
import java.util.List;

import javax.swing.UIManager;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Extends WindowSettings for the window-level state and implements InstrumentViewerColors, whose
 * colour constants PALE_CYAN, SOFT_RED and MINT_GREEN are used unqualified below. Because the
 * class is Serializable and no field is transient, every non-static field here, the deprecated
 * ones included, is part of its stream form.
 */
public class InstrumentViewerIndividualSettings 
    extends WindowSettings
	implements InstrumentViewerColors, Serializable, Cloneable {
	/**
	 * Used only by clone, to record a CloneNotSupportedException before clone returns null.
	 */
	private static final Logger logger = LoggerFactory.getLogger(InstrumentViewerIndividualSettings.class);
	/**
	 * Fixed stream identifier; changing it makes instances already written with this value fail to
	 * deserialize with an InvalidClassException, so adding or removing fields should leave it as
	 * it is.
	 */
	private static final long serialVersionUID = 1704334487112564135L;
	/**
	 * Schema marker read by upgradeToLatest. The initialiser gives new instances 1, but
	 * deserializing a Serializable class does not run its field initialisers, so a stream that
	 * lacks this field leaves it at 0 and makes the first upgrading call run the legacy flag
	 * mapping.
	 */
	private int version = 1;
	
	/**
	 * Per-tab settings, held by reference; setTabs and getTabs neither copy nor check the array,
	 * and apply leaves it untouched.
	 */
	private InstrumentViewerTabSettingsInterface[] tabs;
	/**
	 * Index into tabs of the selected tab; setSelectedTab stores any int, so callers must keep it
	 * within the bounds of the tabs array themselves.
	 */
	private int selectedTab;
	private String title;
	private boolean hideExchange;
	private boolean hideMaturity;
	private boolean autoResize;
	private boolean hideSerialMonths;
	/**
	 * Layouts for the four column-based tables. getDefaultSettings fills them, and apply writes
	 * into these objects instead of replacing them, so for apply all four must be non-null on both
	 * this instance and the source.
	 */
	private TableSettings futuresTableSettings;
  private TableSettings customTableSettings;
  private TableSettings optionsTableSettings;
  private TableSettings optionStrategyTableSettings;
  /**
   * Strategy table layout; it carries a font and header lock but is created with null columns by
   * getDefaultSettings and has its columns set to null by apply. getStrategyFont and
   * lockStrategyHeaderSize accept this field being null, while apply needs it set.
   */
  private TableSettings strategyTableSettings;
	private boolean flashEnabled;
	private int flashTime;
	private boolean arrowsEnabled;
	private boolean rowHeightEnabled;
	private int rowHeight;
	private int fastEntryDefaultVolume;
	private boolean isIcon;
	/**
	 * True for a new instance through its initialiser; like every initialised field here it reads
	 * false after deserializing a stream that does not contain it.
	 */
	private boolean compactDepthStyle = true;
	
	/**
	 * Held only for its two accessors and for apply, which copies it; no other method in this
	 * class reads it.
	 */
	@Deprecated
	private boolean singleClickKOEPopulation;
	private boolean displayContractSeperator = true;
	private boolean customSeparatorHeight;
	private boolean minimalGUI;
	/**
	 * One separator height reached through two pairs of accessors: getSeperatorHeight,
	 * setSeperatorHeight, getAutomaticSeparatorHeight and setAutomaticSeparatorHeight all read or
	 * write this field. getDefaultSettings sets 3, the same as the initialiser.
	 */
	private int seperatorHeight = 3;
	/**
	 * Second separator height, shared by getSeperatorHeight2, setSeperatorHeight2 and the
	 * manual-height accessors. Only getManualSeparatorHeight replaces a stored 0 with 16 and
	 * writes that back, so the two getters can disagree until the manual one has been called once.
	 */
	private int seperatorHeight2 = 16;
	/**
	 * Depth level count, 5 for a new instance; setDepthLevels accepts any int, including 0 or
	 * negatives, so callers must keep it to a usable range.
	 */
	private int depthLevels = 5;
	/**
	 * Four accessors share this flag: isLimitStrikes, strikesLimited, setLimitStrikes and
	 * setStrikesLimited. maxStrikes, 5 for a new instance, is stored alongside it and copied with
	 * it by apply.
	 */
	private boolean limitStrikes;
	private int maxStrikes = 5;
  
	
  
	/**
	 * Plain flags copied by apply; impliedColours is read and written only through
	 * isnotImpliedColours and setnotImpliedColours.
	 */
	private boolean customImpliedColours;
	private boolean impliedColours;
	/**
	 * Read and written only through isColourCodedMaturityDisabled and disableColourCodedMaturity,
	 * which return and store it unchanged.
	 */
	private boolean colourCodedMaturity;
	
	/**
	 * Colours are kept as ints from Color.getRGB, with the alpha byte in the top eight bits, so an
	 * opaque colour never packs to 0; Color.BLUE, for example, packs to 0xFF0000FF. Getters
	 * rebuild with new Color(int), which ignores the alpha byte and always gives an opaque colour.
	 */
	private int impliedBidForegroundColour = Color.BLUE.getRGB();
	private int impliedOfferForegroundColour = Color.RED.getRGB();
	private int impliedBidBackgroundColour = Color.WHITE.getRGB();
	private int impliedOfferBackgroundColour = Color.WHITE.getRGB();
  
	/**
	 * Not set by getDefaultSettings and not copied by apply, so it stays false unless a caller
	 * sets it.
	 */
	private boolean isDefault;
  
	/**
	 * Per-cell colours for ordinary rows, initialised to the same values getDefaultSettings
	 * assigns. A 0 here, which these fields only hold after deserializing a stream without them or
	 * after a setter received fully transparent black, makes most of their getters copy a legacy
	 * priceBid or priceOffer value, or a fixed colour, into the field.
	 */
	private int myBidVolForegroundColour = Color.BLACK.getRGB();
	private int myBidVolBackgroundColour = PALE_CYAN.getRGB();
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
	private int lastVolForegroundColour = Color.BLACK.getRGB();
	private int lastVolBackgroundColour = MINT_GREEN.getRGB();
	private int lastPriceBackgroundColour = MINT_GREEN.getRGB();
	private int lastPriceForegroundColour = Color.BLACK.getRGB();
	private int avgBidPriceForegroundColour = Color.BLACK.getRGB();
	private int avgBidPriceBackgroundColour = PALE_CYAN.getRGB();
	private int avgAskPriceForegroundColour = Color.BLACK.getRGB();
	private int avgAskPriceBackgroundColour = SOFT_RED.getRGB();
	private int dayVolForegroundColour = Color.BLACK.getRGB();
	private int dayVolBackgroundColour = Color.WHITE.getRGB();
  
	/**
	 * Colours for the best-price row; when one of these is 0, its bid-side getters fall back to
	 * the legacy bestBid fields, its ask-side getters to bestOffer, and the last backgrounds to
	 * MINT_GREEN.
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
	
	//alternating row colours
	private int oddBackgroundColor;
	/**
	 * These four have no initialisers and no zero fallback, so foreground and background both read
	 * as opaque black, new Color(0), until a setter stores a colour; getDefaultSettings and apply
	 * leave them alone.
	 */
	private int oddForegroundColor;
	private int evenBackgroundColor;
	private int evenForegroundColor;
	
	//Val Price
	private int bestValPriceBackgroundColour;
	/**
	 * The val price colours have no initialisers; their getters turn a 0 into a white background
	 * or black foreground and store it, so the first read settles the value.
	 */
	private int bestValPriceForegroundColour;
	private int valPriceBackgroundColour;
	private int valPriceForegroundColour;
	private boolean customBestValPriceColours;
	private boolean customValPriceColours;
	
	//Custom Colours
	private boolean customMyBidVolColours;
	/**
	 * One override flag per cell kind. The getters for the my, bid, ask, last and avg flags, plain
	 * and best, call upgradeToLatest first, though the last-volume and last-price flags are not
	 * among those it rewrites; the day-volume flags neither call it nor are rewritten by it.
	 */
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
	 * Cumulative volume colours fall back to the legacy price or best colours when 0. Their four
	 * override flags below are rewritten by upgradeToLatest, but their getters do not call it, so
	 * on a version-0 instance the mapped values show only after another upgrading getter or
	 * upgradeToLatest itself has run.
	 */
	private int cumulativeAskVolBackgroundColour = SOFT_RED.getRGB();
	private int cumulativeAskVolForegroundColour = Color.BLACK.getRGB();
	private int cumulativeBidVolBackgroundColour = PALE_CYAN.getRGB();
	private int cumulativeBidVolForegroundColour = Color.BLACK.getRGB();
	
	private int bestCumulativeAskVolBackgroundColour = SOFT_RED.getRGB();
	private int bestCumulativeAskVolForegroundColour = Color.BLACK.getRGB();
	private int bestCumulativeBidVolBackgroundColour = PALE_CYAN.getRGB();
	private int bestCumulativeBidVolForegroundColour = Color.BLACK.getRGB();
	
	private boolean customBestCumulativeAskVolColours;
	private boolean customBestCumulativeBidVolColours;
	private boolean customCumulativeAskVolColours;
	private boolean customCumulativeBidVolColours;
	
	/**
	 * Flag plus the two separator colours; the colour getters have no zero fallback, and
	 * getDefaultSettings resets them to a black background and white foreground with the flag off.
	 */
	private boolean customSeparatorColor;
	private int separatorBgColor = Color.BLACK.getRGB();
	private int separatorFgColor= Color.WHITE.getRGB();
	
	/**
	 * Legacy override flags that upgradeToLatest reads as sources: customPriceColours feeds the
	 * ordinary per-cell flags and all four cumulative flags, customBestColours the best-row flags,
	 * and customDepthColours is only held, exposed and copied.
	 */
	@Deprecated
	private boolean customPriceColours;
	@Deprecated
	private boolean customDepthColours;
	@Deprecated
  private boolean customBestColours;
  
	/**
	 * Legacy colours still used as zero fallbacks: the priceBid and priceOffer pairs serve the
	 * ordinary bid and ask cells, the bestBid and bestOffer pairs the best row. The depth pairs
	 * are only held, copied by apply and exposed through their own accessors.
	 */
	@Deprecated
	private int priceBidForegroundColour = Color.BLACK.getRGB();
	@Deprecated
	private int priceOfferForegroundColour = Color.BLACK.getRGB();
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
	@Deprecated
	private int bestBidForegroundColour = Color.BLACK.getRGB();
	@Deprecated
	private int bestOfferForegroundColour = Color.BLACK.getRGB();
	@Deprecated
	private int bestBidBackgroundColour = PALE_CYAN.getRGB();
	@Deprecated
	private int bestOfferBackgroundColour = SOFT_RED.getRGB();
	
	public int getSeperatorHeight() {
		return seperatorHeight;
	}
	
	public void setSeperatorHeight(int seperatorHeight) {
		this.seperatorHeight = seperatorHeight;
	}
	
	public int getSeperatorHeight2() {
		return seperatorHeight2;
	}
	
	public void setSeperatorHeight2(int seperatorHeight2) {
		this.seperatorHeight2 = seperatorHeight2;
	}
	
	public boolean isLimitStrikes() {
		return limitStrikes;
	}
	
	public void setLimitStrikes(boolean limitStrikes) {
		this.limitStrikes = limitStrikes;
	}
	
	public boolean isAutoResize() {
		return autoResize;
	}
	
	public boolean isArrowsEnabled() {
		return arrowsEnabled;
	}
	
	public boolean isDisplayContractSeperator() {
		return displayContractSeperator;
	}
	
	/**
	 * Second getter for autoResize, returning the same field as isAutoResize; arrowsEnabled() with
	 * isArrowsEnabled, and displayContractSeperator() with isDisplayContractSeperator, share their
	 * fields in the same way.
	 */
	public boolean autoResize() {
		return autoResize;
	}
	
	public void setAutoResize(boolean autoResize) {
		this.autoResize = autoResize;
	}
	
	/**
	 * The setShowHide setters store their argument directly into these hide flags, so
	 * setShowHideExchange(true) makes hideExchange() return true.
	 */
	public boolean hideExchange() {
		return hideExchange;
	}
	
	public boolean hideMaturity() {
		return hideMaturity;
	}
	
	public void setShowHideExchange(boolean hideExchange) {
		this.hideExchange = hideExchange;
	}
	
	public void setShowHideMaturity(boolean hideMaturity) {
		this.hideMaturity = hideMaturity;
	}
	
	public String getTitle() {
		return title;
	}
	
	public void setTitle(String title) {
		this.title = title;
	}
	
	/**
	 * Returns the live array, not a copy, so changes a caller makes to its elements are seen by
	 * these settings and by any clone sharing it.
	 */
	public InstrumentViewerTabSettingsInterface[] getTabs() {
		return tabs;
	}
	
	/**
	 * Stores the caller's array by reference and accepts null; later changes to that array by the
	 * caller are seen here.
	 */
	public void setTabs(InstrumentViewerTabSettingsInterface[] tabs) {
		this.tabs = tabs;
	}
	
	public int getSelectedTab() {
		return selectedTab;
	}
	
	public void setSelectedTab(int selectedTab) {
		this.selectedTab = selectedTab;
	}
	
	public boolean isHideSerialMonths() {
		return hideSerialMonths;
	}
	
	public void setHideSerialMonths(boolean hideSerialMonths) {
		this.hideSerialMonths = hideSerialMonths;
	}
	
	public TableSettings getFuturesTableSettings() {
		return futuresTableSettings;
	}
	
	public void setFuturesTableSettings(TableSettings futuresTableSettings) {
		this.futuresTableSettings = futuresTableSettings;
	}
	
	public boolean isFlashEnabled() {
		return flashEnabled;
	}
	
	public void setFlashEnabled(boolean flashEnabled) {
		this.flashEnabled = flashEnabled;
	}
	
	public int getFlashTime() {
		return flashTime;
	}
	
	public void setFlashTime(int flashTime) {
		this.flashTime = flashTime;
	}
	
	public boolean arrowsEnabled() {
		return arrowsEnabled;
	}
	
	public void setArrowsEnabled(boolean arrowsEnabled) {
		this.arrowsEnabled = arrowsEnabled;
	}
	
	public int getRowHeight() {
		return rowHeight;
	}
	
	/**
	 * Stored independently of rowHeightEnabled, so the height is kept while the flag is off; apply
	 * copies both.
	 */
	public void setRowHeight(int rowHeight) {
		this.rowHeight = rowHeight;
	}
	
	public boolean isRowHeightEnabled() {
		return rowHeightEnabled;
	}
	
	public void setRowHeightEnabled(boolean rowHeightEnabled) {
		this.rowHeightEnabled = rowHeightEnabled;
	}
	
	
	public boolean isCompactDepthStyle() {
		return compactDepthStyle;
	}
	
	
	public void setCompactDepthStyle(boolean compactDepthStyle) {
		this.compactDepthStyle = compactDepthStyle;
	}
	
	/**
	 * The implied colour getters have no zero fallback; a 0 field comes back as opaque black.
	 */
	public Color getImpliedBidForegroundColour() {
		return new Color(impliedBidForegroundColour);
	}
	
	/**
	 * Like every colour setter in this class, this calls getRGB on its argument, so a null colour
	 * throws NullPointerException and leaves the field unchanged.
	 */
	@Override
	public void setImpliedBidForegroundColour(Color impliedBidForegroundColour) {
		this.impliedBidForegroundColour = impliedBidForegroundColour.getRGB();
	}
	
	@Override
	public Color getImpliedBidBackgroundColour() {
		return new Color(impliedBidBackgroundColour);
	}
	
	@Override
	public void setImpliedBidBackgroundColour(Color impliedBidBackgroundColour) {
		this.impliedBidBackgroundColour = impliedBidBackgroundColour.getRGB();
	}
	
	@Override
	public Color getImpliedOfferForegroundColour() {
		return new Color(impliedOfferForegroundColour);
	}
	
	@Override
	public Color getImpliedOfferBackgroundColour() {
		return new Color(impliedOfferBackgroundColour);
	}
	
	@Override
	public void setImpliedOfferBackgroundColour(Color impliedOfferBackgroundColour) {
		this.impliedOfferBackgroundColour = impliedOfferBackgroundColour.getRGB();
	}
	
	@Override
	public void setImpliedOfferForegroundColour(Color impliedOfferForegroundColour) {
		this.impliedOfferForegroundColour = impliedOfferForegroundColour.getRGB();
	}
	
	public boolean isDefault() {
		return isDefault;
	}
	
	public void setDefault(boolean isDefault) {
		this.isDefault = isDefault;
	}
	
	/**
	 * Builds settings for a new window. Each of the four column-based tables gets one
	 * ColumnSettings per column name, built from 100, the name's index in the order array, a flag
	 * that is true when the name is missing from the visible array, the name itself and 0. All
	 * five tables take their font name, size and style from the look-and-feel "Table.font". Then
	 * flash, separator and startup visibility options are set and the ordinary, best and
	 * cumulative cell colours are assigned.
	 */
	public static InstrumentViewerIndividualSettings getDefaultSettings(String[] futuresVisibleColumns, String[] customVisibleColumns, String[] optionsVisibleColumns, String[] optionStrategyVisibleColumns,
			                                                                String[] futuresColumnNames, String[] customColumnNames, String[] optionsColumnNames, String[] optionStrategyColumnNames, String[] futuresColumnOrder,
			                                                                String[] customColumnOrder, String[] optionsColumnOrder, String[] optionStrategyColumnOrder) {
		InstrumentViewerIndividualSettings settings = new InstrumentViewerIndividualSettings();
		// UIManager.getFont returns null when the installed look and feel has no Font under
		// "Table.font"; the getSize calls below would then throw, so defaults can only be built
		// with such an entry present.
		Font defaultFont = UIManager.getFont("Table.font");

    // Lists over the arrays let contains and indexOf do the visibility and position lookups; every
    // array argument must be non-null, since Arrays.asList and the length reads need one.
    List<String> visibleColumns = Arrays.asList(futuresVisibleColumns);
    List<String> columnOrder = Arrays.asList(futuresColumnOrder);
    // Worked example: names [Bid, Ask, Last], order [Last, Bid] and visible [Bid] give Bid index 1
    // with flag false, Ask index -1 with flag true, and Last index 0 with flag true. A name
    // missing from the order array gets -1 from indexOf, and a name that appears twice in it gets
    // the index of its first occurrence.
    ColumnSettings[] columns = new ColumnSettings[futuresColumnNames.length];
    for (int i = 0, len = futuresColumnNames.length; i < len; ++i) {
      columns[i] = new ColumnSettings(100, columnOrder.indexOf(futuresColumnNames[i]), !visibleColumns.contains(futuresColumnNames[i]), futuresColumnNames[i],0);
    }
    // A new TableSettings is created for each table before being handed over, so the five tables
    // never share one settings object; only the local variable is reused.
    TableSettings tempTableSettings;
    tempTableSettings = new TableSettings(columns);
    // getFontName gives the font face name, and getStyle the style bitmask, where Font.PLAIN is 0,
    // BOLD 1 and ITALIC 2, so bold italic is stored as 3.
    tempTableSettings.setFontSize(defaultFont.getSize());
    tempTableSettings.setFontName(defaultFont.getFontName());
    tempTableSettings.setFontStyle(defaultFont.getStyle());
    settings.setFuturesTableSettings(tempTableSettings);

    visibleColumns = Arrays.asList(customVisibleColumns);
    columnOrder = Arrays.asList(customColumnOrder);
    columns = new ColumnSettings[customColumnNames.length];
    for (int i = 0, len = customColumnNames.length; i < len; ++i) {
      columns[i] = new ColumnSettings(100, columnOrder.indexOf(customColumnNames[i]), !visibleColumns.contains(customColumnNames[i]), customColumnNames[i], 0);
    }
    tempTableSettings = new TableSettings(columns);
    tempTableSettings.setFontSize(defaultFont.getSize());
    tempTableSettings.setFontName(defaultFont.getFontName());
    tempTableSettings.setFontStyle(defaultFont.getStyle());
    settings.setCustomTableSettings(tempTableSettings);

    visibleColumns = Arrays.asList(optionsVisibleColumns);
    columnOrder = Arrays.asList(optionsColumnOrder);
    columns = new ColumnSettings[optionsColumnNames.length];
    for (int i = 0, len = optionsColumnNames.length; i < len; ++i) {
      columns[i] = new ColumnSettings(100, columnOrder.indexOf(optionsColumnNames[i]), !visibleColumns.contains(optionsColumnNames[i]), optionsColumnNames[i], 0);
    }
    tempTableSettings = new TableSettings(columns);
    tempTableSettings.setFontSize(defaultFont.getSize());
    tempTableSettings.setFontName(defaultFont.getFontName());
    tempTableSettings.setFontStyle(defaultFont.getStyle());
    settings.setOptionsTableSettings(tempTableSettings);

    visibleColumns = Arrays.asList(optionStrategyVisibleColumns);
    columnOrder = Arrays.asList(optionStrategyColumnOrder);
    columns = new ColumnSettings[optionStrategyColumnNames.length];
    for (int i = 0, len = optionStrategyColumnNames.length; i < len; ++i) {
      columns[i] = new ColumnSettings(100, columnOrder.indexOf(optionStrategyColumnNames[i]), !visibleColumns.contains(optionStrategyColumnNames[i]), optionStrategyColumnNames[i], 0);
    }
    tempTableSettings = new TableSettings(columns);
    tempTableSettings.setFontSize(defaultFont.getSize());
    tempTableSettings.setFontName(defaultFont.getFontName());
    tempTableSettings.setFontStyle(defaultFont.getStyle());
    settings.setOptionStrategyTableSettings(tempTableSettings);
    
    // The strategy table is created with null columns, as apply also leaves it; only its font
    // name, size and style are set here.
    tempTableSettings = new TableSettings(null);
    tempTableSettings.setFontSize(defaultFont.getSize());
    tempTableSettings.setFontName(defaultFont.getFontName());
    tempTableSettings.setFontStyle(defaultFont.getStyle());
    settings.setStrategyTableSettings(tempTableSettings);

		// setVisibleOnStartup comes from WindowSettings. The height 3 goes to the automatic
		// separator field and 16 to the manual one, the same values their initialisers give.
		settings.setFlashEnabled(false);
		settings.setFlashTime(5);
		settings.setDisplayContractSeperator(true);
		settings.setAutomaticSeparatorHeight(3);
		settings.setVisibleOnStartup(true);
		settings.setManualSeparatorHeight(16);
		settings.setCustomSeparatorHeight(false);
		settings.setCustomSeparatorColor(false);
		settings.setSeparatorBgColor(Color.BLACK);
		settings.setSeparatorFgColor(Color.WHITE); 
		// Direct field writes from this static method in the same class. They restate the
		// initialiser values, so a default built here has the same cell colours as a new instance,
		// while the val price, odd and even row and implied colours keep the values the instance
		// was created with.
		settings.myBidVolForegroundColour = Color.BLACK.getRGB();
		settings.myBidVolBackgroundColour = PALE_CYAN.getRGB();
		settings.bidVolForegroundColour = Color.BLACK.getRGB();
		settings.bidVolBackgroundColour = PALE_CYAN.getRGB();
		settings.bidPriceForegroundColour = Color.BLACK.getRGB();
		settings.bidPriceBackgroundColour = PALE_CYAN.getRGB();
		settings.askPriceBackgroundColour = SOFT_RED.getRGB();
		settings.askPriceForegroundColour = Color.BLACK.getRGB();
		settings.askVolForegroundColour = Color.BLACK.getRGB();
		settings.askVolBackgroundColour = SOFT_RED.getRGB();
		settings.myAskVolForegroundColour = Color.BLACK.getRGB();
		settings.myAskVolBackgroundColour = SOFT_RED.getRGB();
		settings.lastVolForegroundColour = Color.BLACK.getRGB();
		settings.lastVolBackgroundColour = MINT_GREEN.getRGB();
		settings.lastPriceBackgroundColour = MINT_GREEN.getRGB();
		settings.lastPriceForegroundColour = Color.BLACK.getRGB();
		settings.avgBidPriceForegroundColour = Color.BLACK.getRGB();
		settings.avgBidPriceBackgroundColour = PALE_CYAN.getRGB();
		settings.avgAskPriceForegroundColour = Color.BLACK.getRGB();
		settings.avgAskPriceBackgroundColour = SOFT_RED.getRGB();
		settings.cumulativeAskVolBackgroundColour = SOFT_RED.getRGB();
		settings.cumulativeAskVolForegroundColour = Color.BLACK.getRGB();
		settings.cumulativeBidVolBackgroundColour = PALE_CYAN.getRGB();
		settings.cumulativeBidVolForegroundColour = Color.BLACK.getRGB();
		settings.dayVolForegroundColour = Color.BLACK.getRGB();
		settings.dayVolBackgroundColour = Color.WHITE.getRGB();
		settings.bestMyBidVolForegroundColour = Color.BLACK.getRGB();
		settings.bestMyBidVolBackgroundColour = PALE_CYAN.getRGB();
		settings.bestBidVolForegroundColour = Color.BLACK.getRGB();
		settings.bestBidVolBackgroundColour = PALE_CYAN.getRGB();
		settings.bestBidPriceForegroundColour = Color.BLACK.getRGB();
		settings.bestBidPriceBackgroundColour = PALE_CYAN.getRGB();
		settings.bestAskPriceBackgroundColour = SOFT_RED.getRGB();
		settings.bestAskPriceForegroundColour = Color.BLACK.getRGB();
		settings.bestAskVolForegroundColour = Color.BLACK.getRGB();
		settings.bestAskVolBackgroundColour = SOFT_RED.getRGB();
		settings.bestMyAskVolForegroundColour = Color.BLACK.getRGB();
		settings.bestMyAskVolBackgroundColour = SOFT_RED.getRGB();
		settings.bestLastVolForegroundColour = Color.BLACK.getRGB();
		settings.bestLastVolBackgroundColour = MINT_GREEN.getRGB();
		settings.bestLastPriceBackgroundColour = MINT_GREEN.getRGB();
		settings.bestLastPriceForegroundColour = Color.BLACK.getRGB();
		settings.bestAvgBidPriceForegroundColour = Color.BLACK.getRGB();
		settings.bestAvgBidPriceBackgroundColour = PALE_CYAN.getRGB();
		settings.bestAvgAskPriceForegroundColour = Color.BLACK.getRGB();
		settings.bestAvgAskPriceBackgroundColour = SOFT_RED.getRGB();
		settings.bestCumulativeAskVolBackgroundColour = SOFT_RED.getRGB();
		settings.bestCumulativeAskVolForegroundColour = Color.BLACK.getRGB();
		settings.bestCumulativeBidVolBackgroundColour = PALE_CYAN.getRGB();
		settings.bestCumulativeBidVolForegroundColour = Color.BLACK.getRGB();
		settings.bestDayVolForegroundColour = Color.BLACK.getRGB();
		settings.bestDayVolBackgroundColour = Color.WHITE.getRGB();
		
		return settings;
	}
	
	/**
	 * Copies display options from settings into this instance: layout flags, flash, row height,
	 * separator, depth and strike options, legacy and per-cell colours and override flags. Tabs,
	 * selected tab, title, the default and icon flags, fast-entry volume, version, the odd and
	 * even row colours and any WindowSettings state stay as they are. This instance's table
	 * settings objects are updated in place, so both instances and all their table settings must
	 * be non-null. upgradeToLatest is run on neither side.
	 */
	public void apply(InstrumentViewerIndividualSettings settings) {
		hideExchange = settings.hideExchange;
		hideMaturity = settings.hideMaturity;
		autoResize = settings.autoResize;
		hideSerialMonths = settings.hideSerialMonths;
		minimalGUI = settings.minimalGUI;
		flashEnabled = settings.flashEnabled;
		flashTime = settings.flashTime;
		arrowsEnabled = settings.arrowsEnabled;
		rowHeightEnabled = settings.rowHeightEnabled;
		rowHeight = settings.rowHeight;
		compactDepthStyle = settings.compactDepthStyle;
		displayContractSeperator = settings.displayContractSeperator;
		customSeparatorHeight = settings.customSeparatorHeight;
		customSeparatorColor = settings.customSeparatorColor;
		separatorBgColor = settings.separatorBgColor;
		separatorFgColor = settings.separatorFgColor;
		seperatorHeight = settings.seperatorHeight;
		seperatorHeight2 = settings.seperatorHeight2;
		singleClickKOEPopulation = settings.singleClickKOEPopulation;
		depthLevels = settings.depthLevels;
		limitStrikes = settings.limitStrikes;
		maxStrikes = settings.maxStrikes;
		// Legacy flags and colours are copied as well, since this instance's zero-check getters
		// fall back to the legacy colours.
		customPriceColours = settings.customPriceColours;
		customDepthColours = settings.customDepthColours;
		customBestColours = settings.customBestColours;
		customImpliedColours = settings.customImpliedColours;
		impliedColours = settings.impliedColours;
    colourCodedMaturity = settings.colourCodedMaturity;
		priceBidForegroundColour = settings.priceBidForegroundColour;
		priceOfferForegroundColour = settings.priceOfferForegroundColour;
		depthBidForegroundColour = settings.depthBidForegroundColour;
		depthOfferForegroundColour = settings.depthOfferForegroundColour;
		priceBidBackgroundColour = settings.priceBidBackgroundColour;
		priceOfferBackgroundColour = settings.priceOfferBackgroundColour;
		depthBidBackgroundColour = settings.depthBidBackgroundColour;
		depthOfferBackgroundColour = settings.depthOfferBackgroundColour;
		bestBidForegroundColour = settings.bestBidForegroundColour;
		bestOfferForegroundColour = settings.bestOfferForegroundColour;
		bestBidBackgroundColour = settings.bestBidBackgroundColour;
		bestOfferBackgroundColour = settings.bestOfferBackgroundColour;
		impliedBidBackgroundColour = settings.impliedBidBackgroundColour;
		impliedBidForegroundColour = settings.impliedBidForegroundColour;
		impliedOfferBackgroundColour = settings.impliedOfferBackgroundColour;
		impliedOfferForegroundColour = settings.impliedOfferForegroundColour;
		customMyBidVolColours = settings.customMyBidVolColours;
		customBidVolColours = settings.customBidVolColours;
		customBidPriceColours = settings.customBidPriceColours;
		customAskPriceColours = settings.customAskPriceColours;
		customAskVolColours = settings.customAskVolColours;
		customMyAskVolColours = settings.customMyAskVolColours;
		customLastVolColours = settings.customLastVolColours;
		customLastPriceColours = settings.customLastPriceColours;
		customAvgBidPriceColours = settings.customAvgBidPriceColours;
		customAvgAskPriceColours = settings.customAvgAskPriceColours;
		customBestMyBidVolColours = settings.customBestMyBidVolColours;
		customBestBidVolColours = settings.customBestBidVolColours;
		customBestBidPriceColours = settings.customBestBidPriceColours;
		customBestAskPriceColours = settings.customBestAskPriceColours;
		customBestAskVolColours = settings.customBestAskVolColours;
		customBestMyAskVolColours = settings.customBestMyAskVolColours;
		customBestLastVolColours = settings.customBestLastVolColours;
		customBestLastPriceColours = settings.customBestLastPriceColours;
		customBestAvgBidPriceColours = settings.customBestAvgBidPriceColours;
		customBestAvgAskPriceColours = settings.customBestAvgAskPriceColours;
		customBestDayVolColours = settings.customBestDayVolColours;
		
		// Copying the ints rather than calling the getters keeps any 0 as 0, so the fallback still
		// happens later, in this instance's getters.
		myBidVolForegroundColour = settings.myBidVolForegroundColour;
		myBidVolBackgroundColour = settings.myBidVolBackgroundColour;
		bidVolForegroundColour = settings.bidVolForegroundColour;
		bidVolBackgroundColour = settings.bidVolBackgroundColour;
		bidPriceForegroundColour = settings.bidPriceForegroundColour;
		bidPriceBackgroundColour = settings.bidPriceBackgroundColour;
		askPriceBackgroundColour = settings.askPriceBackgroundColour;
		askPriceForegroundColour = settings.askPriceForegroundColour;
		askVolForegroundColour = settings.askVolForegroundColour;
		askVolBackgroundColour = settings.askVolBackgroundColour;
		myAskVolForegroundColour = settings.myAskVolForegroundColour;
		myAskVolBackgroundColour = settings.myAskVolBackgroundColour;
		lastVolForegroundColour = settings.lastVolForegroundColour;
		lastVolBackgroundColour = settings.lastVolBackgroundColour;
		lastPriceBackgroundColour = settings.lastPriceBackgroundColour;
		lastPriceForegroundColour = settings.lastPriceForegroundColour;
		avgBidPriceForegroundColour = settings.avgBidPriceForegroundColour;
		avgBidPriceBackgroundColour = settings.avgBidPriceBackgroundColour;
		avgAskPriceForegroundColour = settings.avgAskPriceForegroundColour;
		avgAskPriceBackgroundColour = settings.avgAskPriceBackgroundColour;
		
		bestMyBidVolForegroundColour = settings.bestMyBidVolForegroundColour;
		bestMyBidVolBackgroundColour = settings.bestMyBidVolBackgroundColour;
		bestBidVolForegroundColour = settings.bestBidVolForegroundColour;
		bestBidVolBackgroundColour = settings.bestBidVolBackgroundColour;
		bestBidPriceForegroundColour = settings.bestBidPriceForegroundColour;
		bestBidPriceBackgroundColour = settings.bestBidPriceBackgroundColour;
		bestAskPriceBackgroundColour = settings.bestAskPriceBackgroundColour;
		bestAskPriceForegroundColour = settings.bestAskPriceForegroundColour;
		bestAskVolForegroundColour = settings.bestAskVolForegroundColour;
		bestAskVolBackgroundColour = settings.bestAskVolBackgroundColour;
		bestMyAskVolForegroundColour = settings.bestMyAskVolForegroundColour;
		bestMyAskVolBackgroundColour = settings.bestMyAskVolBackgroundColour;
		bestLastVolForegroundColour = settings.bestLastVolForegroundColour;
		bestLastVolBackgroundColour = settings.bestLastVolBackgroundColour;
		bestLastPriceBackgroundColour = settings.bestLastPriceBackgroundColour;
		bestLastPriceForegroundColour = settings.bestLastPriceForegroundColour;
		bestAvgBidPriceForegroundColour = settings.bestAvgBidPriceForegroundColour;
		bestAvgBidPriceBackgroundColour = settings.bestAvgBidPriceBackgroundColour;
		bestAvgAskPriceForegroundColour = settings.bestAvgAskPriceForegroundColour;
		bestAvgAskPriceBackgroundColour = settings.bestAvgAskPriceBackgroundColour;
		
		customCumulativeAskVolColours = settings.customCumulativeAskVolColours;
		customCumulativeBidVolColours = settings.customCumulativeBidVolColours;
		customBestCumulativeAskVolColours = settings.customBestCumulativeAskVolColours;
		customBestCumulativeBidVolColours = settings.customBestCumulativeBidVolColours;
		
		cumulativeAskVolBackgroundColour = settings.cumulativeAskVolBackgroundColour;
		cumulativeAskVolForegroundColour = settings.cumulativeAskVolForegroundColour;
		cumulativeBidVolBackgroundColour = settings.cumulativeBidVolBackgroundColour;
		cumulativeBidVolForegroundColour = settings.cumulativeBidVolForegroundColour;
		
		bestCumulativeAskVolBackgroundColour = settings.bestCumulativeAskVolBackgroundColour;
		bestCumulativeAskVolForegroundColour = settings.bestCumulativeAskVolForegroundColour;
		bestCumulativeBidVolBackgroundColour = settings.bestCumulativeBidVolBackgroundColour;
		bestCumulativeBidVolForegroundColour = settings.bestCumulativeBidVolForegroundColour;
		
		bestCumulativeAskVolBackgroundColour = settings.bestCumulativeAskVolBackgroundColour;
		bestCumulativeAskVolForegroundColour = settings.bestCumulativeAskVolForegroundColour;
		bestCumulativeBidVolBackgroundColour = settings.bestCumulativeBidVolBackgroundColour;
		bestCumulativeBidVolForegroundColour = settings.bestCumulativeBidVolForegroundColour;
		
		customValPriceColours = settings.customValPriceColours;
		customBestValPriceColours = settings.customBestValPriceColours;
		valPriceBackgroundColour = settings.valPriceBackgroundColour;
		valPriceForegroundColour = settings.valPriceForegroundColour;
		bestValPriceBackgroundColour = settings.bestValPriceBackgroundColour;
		bestValPriceForegroundColour = settings.bestValPriceForegroundColour;
		
		customDayVolColours = settings.customDayVolColours;
		customBestDayVolColours = settings.customBestDayVolColours;
		dayVolBackgroundColour = settings.dayVolBackgroundColour;
		dayVolForegroundColour = settings.dayVolForegroundColour;
		bestDayVolBackgroundColour = settings.bestDayVolBackgroundColour;
		bestDayVolForegroundColour = settings.bestDayVolForegroundColour;
		
    // Each table is updated in this order: header lock, font name, size, style, then columns.
    // Columns become a clone of what the source's getColumns returns, so this instance does not
    // hold the source's own columns object; a source table with null columns makes that clone call
    // throw.
    TableSettings futuresTableSettings = settings.getFuturesTableSettings();
    this.futuresTableSettings.setHeaderFontSizeLocked(futuresTableSettings.isHeaderFontSizeLocked());
    this.futuresTableSettings.setFontName(futuresTableSettings.getFontName());
    this.futuresTableSettings.setFontSize(futuresTableSettings.getFontSize());
    this.futuresTableSettings.setFontStyle(futuresTableSettings.getFontStyle());
    this.futuresTableSettings.setColumns(futuresTableSettings.getColumns().clone());
    
    TableSettings customTableSettings = settings.getCustomTableSettings();
    this.customTableSettings.setHeaderFontSizeLocked(customTableSettings.isHeaderFontSizeLocked());
    this.customTableSettings.setFontName(customTableSettings.getFontName());
    this.customTableSettings.setFontSize(customTableSettings.getFontSize());
    this.customTableSettings.setFontStyle(customTableSettings.getFontStyle());
    this.customTableSettings.setColumns(customTableSettings.getColumns().clone());
      
    TableSettings optionsTableSettings = settings.getOptionsTableSettings();
    this.optionsTableSettings.setHeaderFontSizeLocked(optionsTableSettings.isHeaderFontSizeLocked());
    this.optionsTableSettings.setFontName(optionsTableSettings.getFontName());
    this.optionsTableSettings.setFontSize(optionsTableSettings.getFontSize());
    this.optionsTableSettings.setFontStyle(optionsTableSettings.getFontStyle());
    this.optionsTableSettings.setColumns(optionsTableSettings.getColumns().clone());

    // The strategy table is the exception: its columns are set to null instead of cloned, matching
    // the null columns getDefaultSettings gives it.
    TableSettings strategyTableSettings = settings.getStrategyTableSettings();
    this.strategyTableSettings.setHeaderFontSizeLocked(strategyTableSettings.isHeaderFontSizeLocked());
    this.strategyTableSettings.setFontName(strategyTableSettings.getFontName());
    this.strategyTableSettings.setFontSize(strategyTableSettings.getFontSize());
    this.strategyTableSettings.setFontStyle(strategyTableSettings.getFontStyle());
    this.strategyTableSettings.setColumns(null);

    TableSettings optionStrategyTableSettings = settings.getOptionStrategyTableSettings();
    this.optionStrategyTableSettings.setHeaderFontSizeLocked(optionStrategyTableSettings.isHeaderFontSizeLocked());
    this.optionStrategyTableSettings.setFontName(optionStrategyTableSettings.getFontName());
    this.optionStrategyTableSettings.setFontSize(optionStrategyTableSettings.getFontSize());
    this.optionStrategyTableSettings.setFontStyle(optionStrategyTableSettings.getFontStyle());
    this.optionStrategyTableSettings.setColumns(optionStrategyTableSettings.getColumns().clone());
  }
	
	public boolean isCustomImpliedColours() {
		return customImpliedColours;
	}
	
	public void setCustomImpliedColours(boolean customImpliedColours) {
		this.customImpliedColours = customImpliedColours;
	}
	
	/**
	 * Returns the colourCodedMaturity field unchanged; disableColourCodedMaturity stores its
	 * argument there, so calling it with true makes this return true.
	 */
	public boolean isColourCodedMaturityDisabled() {
		return colourCodedMaturity;
	}
	
	public void disableColourCodedMaturity(boolean colourCodedMaturity) {
		this.colourCodedMaturity = colourCodedMaturity;
	}

	public TableSettings getCustomTableSettings() {
		return customTableSettings;
	}

	public void setCustomTableSettings(TableSettings customTableSettings) {
		this.customTableSettings = customTableSettings;
	}

	public TableSettings getOptionsTableSettings() {
		return optionsTableSettings;
	}

	public void setOptionsTableSettings(TableSettings optionsTableSettings) {
		this.optionsTableSettings = optionsTableSettings;
	}
  
  public void setOptionStrategyTableSettings(TableSettings optionStrategyTableSettings) {
    this.optionStrategyTableSettings = optionStrategyTableSettings;
  }

  public TableSettings getOptionStrategyTableSettings() {
    return optionStrategyTableSettings;
  }
  
  public void setStrategyTableSettings(TableSettings strategyTableSettings) {
    this.strategyTableSettings = strategyTableSettings;
  }

  public TableSettings getStrategyTableSettings() {
    return strategyTableSettings;
  }

  /**
   * Writes the same field as setSeperatorHeight.
   */
  public void setAutomaticSeparatorHeight(int seperatorHeight) {
		this.seperatorHeight = seperatorHeight;
	}
	
	public void setManualSeparatorHeight(int seperatorHeight2) {
		this.seperatorHeight2 = seperatorHeight2;
	}
	
	/**
	 * Reads the same field as getSeperatorHeight and, unlike the manual getter, returns a 0 as it
	 * is.
	 */
	public int getAutomaticSeparatorHeight() {
		return seperatorHeight;
	}
	
	/**
	 * Worked case: a field at 0, from a stream without it or from setManualSeparatorHeight(0), is
	 * replaced by 16 and 16 is stored, so getSeperatorHeight2 also returns 16 afterwards. Any
	 * nonzero value, negatives included, is returned as stored.
	 */
	public int getManualSeparatorHeight() {
		if (seperatorHeight2 == 0) {
			seperatorHeight2 = 16;
		}
		return seperatorHeight2;
	}
	
	public boolean displayContractSeperator() {
		return displayContractSeperator;
	}
	
	public void setDisplayContractSeperator(boolean displayContractSeperator) {
		this.displayContractSeperator = displayContractSeperator;
	}
	
	@Deprecated
	public boolean isSingleClickKOEPopulation() {
		return singleClickKOEPopulation;
	}
	
	@Deprecated
	public void setSingleClickKOEPopulation(boolean singleClickKOEPopulation) {
		this.singleClickKOEPopulation = singleClickKOEPopulation;
	}
	
	public void setDepthLevels(int depthLevels) {
		this.depthLevels = depthLevels;
	}
	
	public int getDepthLevels() {
		return depthLevels;
	}
	
	/**
	 * Copies through super.clone and returns the copy typed as the colour interface, so callers
	 * must cast to reach the other settings. No field is deep-copied here, so the tabs array and
	 * the table settings references are whatever super.clone leaves in the copy. On
	 * CloneNotSupportedException it logs and returns null, so callers must handle null.
	 */
	@Override
	public InstrumentViewerColors clone() {
		try {
			return (InstrumentViewerColors) super.clone();
		} catch (CloneNotSupportedException e) {
			logger.error(e.getMessage(), e);
		}
		return null;
	}
	
	/**
	 * Writes the same field as setLimitStrikes; strikesLimited and isLimitStrikes both read it.
	 */
	public void setStrikesLimited(boolean limitStrikes) {
		this.limitStrikes = limitStrikes;
	}
	
	public void setMaxStrikes(int maxStrikes) {
		this.maxStrikes = maxStrikes;
	}
	
	public boolean strikesLimited() {
		return limitStrikes;
	}
	
	public int getMaxStrikes() {
			return maxStrikes;
	}
	
	public boolean isCustomSeparatorHeight() {
		return customSeparatorHeight;
	}
	
	public void setCustomSeparatorHeight(boolean customSeparatorHeight) {
		this.customSeparatorHeight = customSeparatorHeight;
	}
	
	public boolean isMinimalGUI() {
		return minimalGUI;
	}
	
	public void setMinimalGUI(boolean minimalGUI) {
		this.minimalGUI = minimalGUI;
	}

  /**
   * Returns null instead of throwing when no strategy table is set; otherwise the font comes from
   * TableSettings.getFont.
   */
  public Font getStrategyFont() {
    if (strategyTableSettings == null) {
      return null;
    }
    return strategyTableSettings.getFont();
  }

  /**
   * Reports false when no strategy table is set, so a caller cannot tell that case from an
   * unlocked header.
   */
  public boolean lockStrategyHeaderSize() {
    if (strategyTableSettings == null) {
      return false;
    }
    return strategyTableSettings.isHeaderFontSizeLocked();
  }

	/**
	 * Each ordinary cell colour setter stores getRGB of its argument; a fully transparent black
	 * stores 0, which the matching getter then treats as unset and replaces with its fallback.
	 */
	@Override
	public void setMyBidVolForegroundColour (Color myBidVolForegroundColour) {
		this.myBidVolForegroundColour = myBidVolForegroundColour.getRGB();
	}

  @Override
  public void setMyBidVolBackgroundColour(Color myBidVolBackgroundColour) {
    this.myBidVolBackgroundColour = myBidVolBackgroundColour.getRGB();
  }

  @Override
  public void setBidVolForegroundColour(Color bidVolForegroundColour) {
    this.bidVolForegroundColour = bidVolForegroundColour.getRGB();
  }
  
  @Override
	public void setBidVolBackgroundColour (Color bidVolBackgroundColour) {
		this.bidVolBackgroundColour = bidVolBackgroundColour.getRGB();
	}
  
  @Override
	public void setBidPriceForegroundColour (Color bidPriceForegroundColour) {
		this.bidPriceForegroundColour = bidPriceForegroundColour.getRGB();
	}
  
  @Override
	public void setBidPriceBackgroundColour (Color bidPriceBackgroundColour) {
		this.bidPriceBackgroundColour = bidPriceBackgroundColour.getRGB();
	}
  
  @Override
	public void setAskPriceBackgroundColour (Color askPriceBackgroundColour) {
		this.askPriceBackgroundColour = askPriceBackgroundColour.getRGB();
	}
  
  @Override
	public void setAskPriceForegroundColour (Color askPriceForegroundColour) {
		this.askPriceForegroundColour = askPriceForegroundColour.getRGB();
	}
  
  @Override
	public void setAskVolForegroundColour (Color askVolForegroundColour) {
		this.askVolForegroundColour = askVolForegroundColour.getRGB();
	}
  
  @Override
	public void setAskVolBackgroundColour (Color askVolBackgroundColour) {
		this.askVolBackgroundColour = askVolBackgroundColour.getRGB();
	}
  
  @Override
	public void setMyAskVolForegroundColour (Color myAskVolForegroundColour) {
		this.myAskVolForegroundColour = myAskVolForegroundColour.getRGB();
	}
  
  @Override
	public void setMyAskVolBackgroundColour (Color myAskVolBackgroundColour) {
		this.myAskVolBackgroundColour = myAskVolBackgroundColour.getRGB();
	}
  
  @Override
	public void setLastVolForegroundColour (Color lastVolForegroundColour) {
		this.lastVolForegroundColour = lastVolForegroundColour.getRGB();
	}
  
  @Override
	public void setLastVolBackgroundColour (Color lastVolBackgroundColour) {
		this.lastVolBackgroundColour = lastVolBackgroundColour.getRGB();
	}
  
  @Override
	public void setLastPriceBackgroundColour (Color lastPriceBackgroundColour) {
		this.lastPriceBackgroundColour = lastPriceBackgroundColour.getRGB();
	}
		
  @Override
	public void setLastPriceForegroundColour (Color lastPriceForegroundColour) {
		this.lastPriceForegroundColour = lastPriceForegroundColour.getRGB();
	}
  
  @Override
	public void setAvgBidPriceForegroundColour (Color avgBidPriceForegroundColour) {
		this.avgBidPriceForegroundColour = avgBidPriceForegroundColour.getRGB();
	}
  
  @Override
	public void setAvgBidPriceBackgroundColour (Color avgBidPriceBackgroundColour) {
		this.avgBidPriceBackgroundColour = avgBidPriceBackgroundColour.getRGB();
	}
  
  @Override
	public void setAvgAskPriceForegroundColour (Color avgAskPriceForegroundColour) {
			this.avgAskPriceForegroundColour = avgAskPriceForegroundColour.getRGB();
	}
  
  @Override
	public void setAvgAskPriceBackgroundColour (Color avgAskPriceBackgroundColour) {
		this.avgAskPriceBackgroundColour = avgAskPriceBackgroundColour.getRGB();
	}
	
  /**
   * Lazy fallback: a 0 field is overwritten with the legacy priceBidForegroundColour before the
   * Color is built, so this getter changes state. If the legacy field is also 0, the 0 stays, new
   * Color(0) gives opaque black, and the next call tries the fallback again.
   */
  @Override
	public Color getMyBidVolForegroundColour() {
		if (myBidVolForegroundColour == 0) myBidVolForegroundColour = priceBidForegroundColour;
		return new Color(myBidVolForegroundColour);
	}
  
  @Override
	public Color getMyBidVolBackgroundColour() {
		if (myBidVolBackgroundColour == 0) myBidVolBackgroundColour = priceBidBackgroundColour;
		return new Color(myBidVolBackgroundColour);
	}
  
  @Override
	public Color getBidVolForegroundColour() {
		if (bidVolForegroundColour == 0) bidVolForegroundColour = priceBidForegroundColour;
		return new Color(bidVolForegroundColour);
	}
  
  @Override
	public Color getBidVolBackgroundColour() {
		if (bidVolBackgroundColour == 0) bidVolBackgroundColour = priceBidBackgroundColour;
		return new Color(bidVolBackgroundColour);
	}
  
  @Override
	public Color getBidPriceForegroundColour() {
    if (bidPriceForegroundColour == 0) bidPriceForegroundColour = priceBidForegroundColour;
    return new Color(bidPriceForegroundColour);
  }
  
  @Override
	public Color getBidPriceBackgroundColour() {
		if (bidPriceBackgroundColour == 0) bidPriceBackgroundColour = priceBidBackgroundColour;
		return new Color(bidPriceBackgroundColour);
	}
  
  /**
   * Ask-side cells fall back to the legacy priceOffer fields, bid-side cells to the priceBid ones,
   * with the same write-back on 0.
   */
  @Override
	public Color getAskPriceBackgroundColour() {
    if (askPriceBackgroundColour == 0) askPriceBackgroundColour = priceOfferBackgroundColour;
    return new Color(askPriceBackgroundColour);
  }
  
  @Override
	public Color getAskPriceForegroundColour() {
		if (askPriceForegroundColour == 0) askPriceForegroundColour = priceOfferForegroundColour;
		return new Color(askPriceForegroundColour);
	}
  
  @Override
	public Color getAskVolForegroundColour() {
		if (askVolForegroundColour == 0) askVolForegroundColour = priceOfferForegroundColour;
		return new Color(askVolForegroundColour);
	}
  
  @Override
	public Color getAskVolBackgroundColour() {
		if (askVolBackgroundColour == 0) askVolBackgroundColour = priceOfferBackgroundColour;
		return new Color(askVolBackgroundColour);
	}
  
  @Override
	public Color getMyAskVolForegroundColour() {
		if (myAskVolForegroundColour == 0) myAskVolForegroundColour = priceOfferForegroundColour;
		return new Color(myAskVolForegroundColour);
	}
  
  @Override
	public Color getMyAskVolBackgroundColour() {
		if (myAskVolBackgroundColour == 0) myAskVolBackgroundColour = priceOfferBackgroundColour;
		return new Color(myAskVolBackgroundColour);
	}
  
  /**
   * No zero fallback here, unlike the last-volume background: a 0 field gives opaque black
   * directly.
   */
  @Override
	public Color getLastVolForegroundColour() {
		return new Color(lastVolForegroundColour);
	}
	
  /**
   * The last-volume and last-price backgrounds fall back to the MINT_GREEN constant rather than a
   * legacy field, so a 0 here always becomes that colour and is stored.
   */
  @Override
	public Color getLastVolBackgroundColour() {
		if (lastVolBackgroundColour == 0) lastVolBackgroundColour = MINT_GREEN.getRGB();
		return new Color(lastVolBackgroundColour);
	}
  
  @Override
	public Color getLastPriceBackgroundColour() {
		if (lastPriceBackgroundColour == 0) lastPriceBackgroundColour = MINT_GREEN.getRGB();
		return new Color(lastPriceBackgroundColour);
	}
	
  @Override
	public Color getLastPriceForegroundColour() {
		return new Color(lastPriceForegroundColour);
	}
	
  @Override
	public Color getAvgBidPriceForegroundColour() {
		if (avgBidPriceForegroundColour == 0) avgBidPriceForegroundColour = priceBidForegroundColour;
		return new Color(avgBidPriceForegroundColour);
	}
	
  @Override
	public Color getAvgBidPriceBackgroundColour() {
		if (avgBidPriceBackgroundColour == 0) avgBidPriceBackgroundColour = priceBidBackgroundColour;
		return new Color(avgBidPriceBackgroundColour);
	}
	
  @Override
	public Color getAvgAskPriceForegroundColour() {
		if (avgAskPriceForegroundColour == 0) avgAskPriceForegroundColour = priceOfferForegroundColour;
		return new Color(avgAskPriceForegroundColour);
	}
	
	public Color getAvgAskPriceBackgroundColour() {
  	if (avgAskPriceBackgroundColour == 0) avgAskPriceBackgroundColour = priceOfferBackgroundColour;
		return new Color(avgAskPriceBackgroundColour);
  }
	
	/**
	 * Runs upgradeToLatest before reading, so on a version-0 instance the first call to any such
	 * flag getter rewrites all the mapped flags from the legacy ones; on later calls it just
	 * returns the field.
	 */
	public boolean isCustomMyBidVolColours() {
		upgradeToLatest();
		return customMyBidVolColours;
	}
	
	/**
	 * Setters do not run upgradeToLatest, so on a version-0 instance a value set here is
	 * overwritten from the legacy flags by the next upgrading getter call.
	 */
	public void setCustomMyBidVolColours(boolean customMyBidVolColours) {
		this.customMyBidVolColours = customMyBidVolColours;
	}
	
	public boolean isCustomBidVolColours() {
		upgradeToLatest();
		return customBidVolColours;
	}
	
	public void setCustomBidVolColours(boolean customBidVolColours) {
		this.customBidVolColours = customBidVolColours;
	}
	
	public boolean isCustomBidPriceColours() {
		upgradeToLatest();
		return customBidPriceColours;
	}
	
	public void setCustomBidPriceColours(boolean customBidPriceColours) {
		this.customBidPriceColours = customBidPriceColours;
	}
	
	public boolean isCustomAskPriceColours() {
		upgradeToLatest();
		return customAskPriceColours;
	}
	
	public void setCustomAskPriceColours(boolean customAskPriceColours) {
		this.customAskPriceColours = customAskPriceColours;
	}
	
	public boolean isCustomAskVolColours() {
		upgradeToLatest();
		return customAskVolColours;
	}
	
	public void setCustomAskVolColours(boolean customAskVolColours) {
		this.customAskVolColours = customAskVolColours;
	}
	
	public boolean isCustomMyAskVolColours() {
		upgradeToLatest();
		return customMyAskVolColours;
	}
	
	public void setCustomMyAskVolColours(boolean customMyAskVolColours) {
		this.customMyAskVolColours = customMyAskVolColours;
	}
	
	public boolean isCustomLastVolColours() {
		upgradeToLatest();
		return customLastVolColours;
	}
	
	public void setCustomLastVolColours(boolean customLastVolColours) {
		this.customLastVolColours = customLastVolColours;
	}
	
	public boolean isCustomLastPriceColours() {
		upgradeToLatest();
		return customLastPriceColours;
	}
	
	public void setCustomLastPriceColours(boolean customLastPriceColours) {
		this.customLastPriceColours = customLastPriceColours;
	}
	
	public boolean isCustomAvgBidPriceColours() {
		upgradeToLatest();
		return customAvgBidPriceColours;
	}
	
	public void setCustomAvgBidPriceColours(boolean customAvgBidPriceColours) {
		this.customAvgBidPriceColours = customAvgBidPriceColours;
	}
	
	public boolean isCustomAvgAskPriceColours() {
		upgradeToLatest();
		return customAvgAskPriceColours;
	}
	
	public void setCustomAvgAskPriceColours(boolean customAvgAskPriceColours) {
		this.customAvgAskPriceColours = customAvgAskPriceColours;
	}

	public boolean isCustomBestMyBidVolColours() {
		upgradeToLatest();
		return customBestMyBidVolColours;
	}
	
	public void setCustomBestMyBidVolColours(boolean customBestMyBidVolColours) {
		this.customBestMyBidVolColours = customBestMyBidVolColours;
	}
	
	public boolean isCustomBestBidVolColours() {
		upgradeToLatest();
		return customBestBidVolColours;
	}
	
	public void setCustomBestBidVolColours(boolean customBestBidVolColours) {
		this.customBestBidVolColours = customBestBidVolColours;
	}
	
	public boolean isCustomBestBidPriceColours() {
		upgradeToLatest();
		return customBestBidPriceColours;
	}
	
	public void setCustomBestBidPriceColours(boolean customBestBidPriceColours) {
		this.customBestBidPriceColours = customBestBidPriceColours;
	}
	
	public boolean isCustomBestAskPriceColours() {
		upgradeToLatest();
		return customBestAskPriceColours;
	}
	
	public void setCustomBestAskPriceColours(boolean customBestAskPriceColours) {
		this.customBestAskPriceColours = customBestAskPriceColours;
	}
	
	public boolean isCustomBestAskVolColours() {
		upgradeToLatest();
		return customBestAskVolColours;
	}
	
	public void setCustomBestAskVolColours(boolean customBestAskVolColours) {
		this.customBestAskVolColours = customBestAskVolColours;
	}
	
	public boolean isCustomBestMyAskVolColours() {
		upgradeToLatest();
		return customBestMyAskVolColours;
	}
	
	public void setCustomBestMyAskVolColours(boolean customBestMyAskVolColours) {
		this.customBestMyAskVolColours = customBestMyAskVolColours;
	}
	
	public boolean isCustomBestLastVolColours() {
		upgradeToLatest();
		return customBestLastVolColours;
	}
	
	public void setCustomBestLastVolColours(boolean customBestLastVolColours) {
		this.customBestLastVolColours = customBestLastVolColours;
	}
	
	public boolean isCustomBestLastPriceColours() {
		upgradeToLatest();
		return customBestLastPriceColours;
	}
	
	public void setCustomBestLastPriceColours(boolean customBestLastPriceColours) {
		this.customBestLastPriceColours = customBestLastPriceColours;
	}
	
	public boolean isCustomBestAvgBidPriceColours() {
		upgradeToLatest();
		return customBestAvgBidPriceColours;
	}
	
	public void setCustomBestAvgBidPriceColours(boolean customBestAvgBidPriceColours) {
		this.customBestAvgBidPriceColours = customBestAvgBidPriceColours;
	}
	
	public boolean isCustomBestAvgAskPriceColours() {
		upgradeToLatest();
		return customBestAvgAskPriceColours;
	}
	
	public void setCustomBestAvgAskPriceColours(boolean customBestAvgAskPriceColours) {
		this.customBestAvgAskPriceColours = customBestAvgAskPriceColours;
	}
	
	/**
	 * Best-row bid cells fall back to the legacy bestBid colours and the ask cells below to
	 * bestOffer, with the same write-back on 0 as the ordinary getters.
	 */
	public Color getBestMyBidVolForegroundColour() {
		if (bestMyBidVolForegroundColour == 0) bestMyBidVolForegroundColour = bestBidForegroundColour;
		return new Color(bestMyBidVolForegroundColour);
	}
	
	public void setBestMyBidVolForegroundColour(Color bestMyBidVolForegroundColour) {
		this.bestMyBidVolForegroundColour = bestMyBidVolForegroundColour.getRGB();
	}
	
	public Color getBestMyBidVolBackgroundColour() {
  	if (bestMyBidVolBackgroundColour == 0) bestMyBidVolBackgroundColour = bestBidBackgroundColour;
		return new Color(bestMyBidVolBackgroundColour);
  }
	
	
	public void setBestMyBidVolBackgroundColour(Color bestMyBidVolBackgroundColour) {
		this.bestMyBidVolBackgroundColour = bestMyBidVolBackgroundColour.getRGB();
	}
	
	public Color getBestBidVolForegroundColour() {
		if (bestBidVolForegroundColour == 0) bestBidVolForegroundColour = bestBidForegroundColour;
		return new Color(bestBidVolForegroundColour);
	}
	
	public void setBestBidVolForegroundColour(Color bestBidVolForegroundColour) {
		this.bestBidVolForegroundColour = bestBidVolForegroundColour.getRGB();
	}
	
	public Color getBestBidVolBackgroundColour() {
  	if (bestBidVolBackgroundColour == 0) bestBidVolBackgroundColour = bestBidBackgroundColour;
		return new Color(bestBidVolBackgroundColour);
  }
	
	public void setBestBidVolBackgroundColour(Color bestBidVolBackgroundColour) {
		this.bestBidVolBackgroundColour = bestBidVolBackgroundColour.getRGB();
	}
	
	public Color getBestBidPriceForegroundColour() {
  	if (bestBidPriceForegroundColour == 0) bestBidPriceForegroundColour = bestBidForegroundColour;
		return new Color(bestBidPriceForegroundColour);
  }
	
	public void setBestBidPriceForegroundColour(Color bestBidPriceForegroundColour) {
		this.bestBidPriceForegroundColour = bestBidPriceForegroundColour.getRGB();
	}
	
	public Color getBestBidPriceBackgroundColour() {
  	if (bestBidPriceBackgroundColour == 0) bestBidPriceBackgroundColour = bestBidBackgroundColour;
  	return new Color(bestBidPriceBackgroundColour);
  }
	
	public void setBestBidPriceBackgroundColour(Color bestBidPriceBackgroundColour) {
		this.bestBidPriceBackgroundColour = bestBidPriceBackgroundColour.getRGB();
	}
	
  public Color getBestAskPriceBackgroundColour() {
  	if (bestAskPriceBackgroundColour == 0) bestAskPriceBackgroundColour = bestOfferBackgroundColour;
  	return new Color(bestAskPriceBackgroundColour);
  }
  
  public void setBestAskPriceBackgroundColour(Color bestAskPriceBackgroundColour) {
		this.bestAskPriceBackgroundColour = bestAskPriceBackgroundColour.getRGB();
	}
  
  public Color getBestAskPriceForegroundColour() {
  	if (bestAskPriceForegroundColour == 0) bestAskPriceForegroundColour = bestOfferForegroundColour;
  	return new Color(bestAskPriceForegroundColour);
  }
  
  public void setBestAskPriceForegroundColour(Color bestAskPriceForegroundColour) {
		this.bestAskPriceForegroundColour = bestAskPriceForegroundColour.getRGB();
	}
  
  public Color getBestAskVolForegroundColour() {
  	if (bestAskVolForegroundColour == 0) bestAskVolForegroundColour = bestOfferForegroundColour;
  	return new Color(bestAskVolForegroundColour);
  }
  
  public void setBestAskVolForegroundColour(Color bestAskVolForegroundColour) {
		this.bestAskVolForegroundColour = bestAskVolForegroundColour.getRGB();
	}
  
  public Color getBestAskVolBackgroundColour() {
  	if (bestAskVolBackgroundColour == 0) bestAskVolBackgroundColour = bestOfferBackgroundColour;
  	return new Color(bestAskVolBackgroundColour);
  }
  
  public void setBestAskVolBackgroundColour(Color bestAskVolBackgroundColour) {
		this.bestAskVolBackgroundColour = bestAskVolBackgroundColour.getRGB();
	}
  
  public Color getBestMyAskVolForegroundColour() {
  	if (bestMyAskVolForegroundColour == 0) bestMyAskVolForegroundColour = bestOfferForegroundColour;
  	return new Color(bestMyAskVolForegroundColour);
  }
  
  public void setBestMyAskVolForegroundColour(Color bestMyAskVolForegroundColour) {
		this.bestMyAskVolForegroundColour = bestMyAskVolForegroundColour.getRGB();
	}
  
  public Color getBestMyAskVolBackgroundColour() {
  	if (bestMyAskVolBackgroundColour == 0) bestMyAskVolBackgroundColour = bestOfferBackgroundColour;
  	return new Color(bestMyAskVolBackgroundColour);
  }
  
  public void setBestMyAskVolBackgroundColour(Color bestMyAskVolBackgroundColour) {
		this.bestMyAskVolBackgroundColour = bestMyAskVolBackgroundColour.getRGB();
	}
  
  /**
   * The best last foregrounds have no zero fallback; a 0 field gives opaque black.
   */
  public Color getBestLastVolForegroundColour() {
  	return new Color(bestLastVolForegroundColour);
  }
  
  public void setBestLastVolForegroundColour(Color bestLastVolForegroundColour) {
		this.bestLastVolForegroundColour = bestLastVolForegroundColour.getRGB();
	}
  
  /**
   * Falls back to MINT_GREEN, as do the best last price background and the ordinary last
   * backgrounds.
   */
  public Color getBestLastVolBackgroundColour() {
  	if (bestLastVolBackgroundColour == 0) bestLastVolBackgroundColour = MINT_GREEN.getRGB();
  	return new Color(bestLastVolBackgroundColour);
  }
  
  
  public void setBestLastVolBackgroundColour(Color bestLastVolBackgroundColour) {
		this.bestLastVolBackgroundColour = bestLastVolBackgroundColour.getRGB();
	}
  
  
  public Color getBestLastPriceBackgroundColour() {
  	if (bestLastPriceBackgroundColour == 0) bestLastPriceBackgroundColour = MINT_GREEN.getRGB();
  	return new Color(bestLastPriceBackgroundColour);
  }
  
  public void setBestLastPriceBackgroundColour(Color bestLastPriceBackgroundColour) {
		this.bestLastPriceBackgroundColour = bestLastPriceBackgroundColour.getRGB();
	}
  
  public Color getBestLastPriceForegroundColour() {
  	return new Color(bestLastPriceForegroundColour);
  }
  
  public void setBestLastPriceForegroundColour(Color bestLastPriceForegroundColour) {
		this.bestLastPriceForegroundColour = bestLastPriceForegroundColour.getRGB();
	}
  
  public Color getBestAvgBidPriceForegroundColour() {
  	if (bestAvgBidPriceForegroundColour == 0) bestAvgBidPriceForegroundColour = bestBidForegroundColour;
  	return new Color(bestAvgBidPriceForegroundColour);
  }
  
  public void setBestAvgBidPriceForegroundColour(Color bestAvgBidPriceForegroundColour) {
		this.bestAvgBidPriceForegroundColour = bestAvgBidPriceForegroundColour.getRGB();
	}
  
  public Color getBestAvgBidPriceBackgroundColour() {
  	if (bestAvgBidPriceBackgroundColour == 0) bestAvgBidPriceBackgroundColour = bestBidBackgroundColour;
  	return new Color(bestAvgBidPriceBackgroundColour);
  }
  
  public void setBestAvgBidPriceBackgroundColour(Color bestAvgBidPriceBackgroundColour) {
		this.bestAvgBidPriceBackgroundColour = bestAvgBidPriceBackgroundColour.getRGB();
	}
  
  
  public Color getBestAvgAskPriceForegroundColour() {
  	if (bestAvgAskPriceForegroundColour == 0) bestAvgAskPriceForegroundColour = bestOfferForegroundColour;
  	return new Color(bestAvgAskPriceForegroundColour);
  }
  
  public void setBestAvgAskPriceForegroundColour(Color bestAvgAskPriceForegroundColour) {
		this.bestAvgAskPriceForegroundColour = bestAvgAskPriceForegroundColour.getRGB();
	}
  
  public Color getBestAvgAskPriceBackgroundColour() {
  		if (bestAvgAskPriceBackgroundColour == 0) bestAvgAskPriceBackgroundColour = bestOfferBackgroundColour;
  		return new Color(bestAvgAskPriceBackgroundColour);
  }
  
  public void setBestAvgAskPriceBackgroundColour(Color bestAvgAskPriceBackgroundColour) {
		this.bestAvgAskPriceBackgroundColour = bestAvgAskPriceBackgroundColour.getRGB();
	}
  
  /**
   * Best cumulative colours fall back to the legacy bestOffer and bestBid fields, while the
   * ordinary cumulative getters below fall back to priceOffer and priceBid.
   */
  public Color getBestCumulativeAskVolBackgroundColour() {
  	if (bestCumulativeAskVolBackgroundColour == 0) bestCumulativeAskVolBackgroundColour = bestOfferBackgroundColour;
      return new Color(bestCumulativeAskVolBackgroundColour);
  }
  
  public Color getBestCumulativeAskVolForegroundColour() {
  	if (bestCumulativeAskVolForegroundColour == 0) bestCumulativeAskVolForegroundColour = bestOfferForegroundColour;
  	return new Color(bestCumulativeAskVolForegroundColour);
  }
  
  public Color getBestCumulativeBidVolBackgroundColour() {
  	if (bestCumulativeBidVolBackgroundColour == 0) bestCumulativeBidVolBackgroundColour = bestBidBackgroundColour;
  	return new Color(bestCumulativeBidVolBackgroundColour);
  }
  
  public Color getBestCumulativeBidVolForegroundColour() {
  	if (bestCumulativeBidVolForegroundColour == 0) bestCumulativeBidVolForegroundColour = bestBidForegroundColour;
  	return new Color(bestCumulativeBidVolForegroundColour);
  }

  public Color getCumulativeAskVolBackgroundColour() {
  	if (cumulativeAskVolBackgroundColour == 0) cumulativeAskVolBackgroundColour = priceOfferBackgroundColour;
  	return new Color(cumulativeAskVolBackgroundColour);
  }
  
  public Color getCumulativeAskVolForegroundColour() {
  	if (cumulativeAskVolForegroundColour == 0) cumulativeAskVolForegroundColour = priceOfferForegroundColour;
  	return new Color(cumulativeAskVolForegroundColour);
  }
  
  public Color getCumulativeBidVolBackgroundColour() {
  	if (cumulativeBidVolBackgroundColour == 0) cumulativeBidVolBackgroundColour = priceBidBackgroundColour;
  	return new Color(cumulativeBidVolBackgroundColour);
  }
  
  public Color getCumulativeBidVolForegroundColour() {
  	if (cumulativeBidVolForegroundColour == 0) cumulativeBidVolForegroundColour = priceBidForegroundColour;
  	return new Color(cumulativeBidVolForegroundColour);
  }
  
  /**
   * These four flag getters return the field without calling upgradeToLatest, even though that
   * method rewrites these flags; on a version-0 instance the mapped value appears only after
   * another upgrading getter or upgradeToLatest itself has run.
   */
  public boolean isCustomBestCumulativeAskVolColours() {
  	return customBestCumulativeAskVolColours;
  }
  
  public boolean isCustomBestCumulativeBidVolColours() {
  	return customBestCumulativeBidVolColours;
  }
  
  public boolean isCustomCumulativeAskVolColours() {
  	return customCumulativeAskVolColours;
  }
  
  public boolean isCustomCumulativeBidVolColours() {
  	return customCumulativeBidVolColours;
  }
  
  public void setBestCumulativeAskVolBackgroundColour(Color bestCumulativeAskVolBackgroundColour) {
		this.bestCumulativeAskVolBackgroundColour = bestCumulativeAskVolBackgroundColour.getRGB();
	}
  
  public void setBestCumulativeAskVolForegroundColour(Color bestCumulativeAskVolForegroundColour) {
		this.bestCumulativeAskVolForegroundColour = bestCumulativeAskVolForegroundColour.getRGB();
	}
  
  public void setBestCumulativeBidVolBackgroundColour(Color bestCumulativeBidVolBackgroundColour) {
		this.bestCumulativeBidVolBackgroundColour = bestCumulativeBidVolBackgroundColour.getRGB();
	}
  
  public void setBestCumulativeBidVolForegroundColour(Color bestCumulativeBidVolForegroundColour) {
		this.bestCumulativeBidVolForegroundColour = bestCumulativeBidVolForegroundColour.getRGB();
	}
  
  public void setCumulativeAskVolBackgroundColour(Color cumulativeAskVolBackgroundColour) {
		this.cumulativeAskVolBackgroundColour = cumulativeAskVolBackgroundColour.getRGB();
	}
  
  public void setCumulativeAskVolForegroundColour(Color cumulativeAskVolForegroundColour) {
		this.cumulativeAskVolForegroundColour = cumulativeAskVolForegroundColour.getRGB();
	}
  
  public void setCumulativeBidVolBackgroundColour(Color cumulativeBidVolBackgroundColour) {
		this.cumulativeBidVolBackgroundColour = cumulativeBidVolBackgroundColour.getRGB();
  }
	
	public void setCumulativeBidVolForegroundColour(Color cumulativeBidVolForegroundColour) {
		this.cumulativeBidVolForegroundColour = cumulativeBidVolForegroundColour.getRGB();
	}
	
  public void setCustomBestCumluativeAskVolColours(boolean customBestCumulativeAskVolColours) {
		this.customBestCumulativeAskVolColours = customBestCumulativeAskVolColours;
	}
  
  public void setCustomBestCumluativeBidVolColours(boolean customBestCumulativeBidVolColours) {
		this.customBestCumulativeBidVolColours = customBestCumulativeBidVolColours;
	}
  
  public void setCustomCumluativeBidVolColours(boolean customCumulativeBidVolColours) {
		this.customCumulativeBidVolColours = customCumulativeBidVolColours;
	}
  
  public void setCustomCumluativeAskVolColours(boolean customCumulativeAskVolColours) {
		this.customCumulativeAskVolColours = customCumulativeAskVolColours;
	}
  
  /**
   * Val price getters substitute a white background or black foreground for 0 and store it.
   * Color.WHITE packs to 0xFFFFFFFF, which is -1, and Color.BLACK to 0xFF000000, neither of them
   * 0, so the substitution happens once until a setter stores 0 again.
   */
  public Color getBestValPriceBackgroundColour() {
  	if (bestValPriceBackgroundColour == 0) bestValPriceBackgroundColour = Color.WHITE.getRGB() ;
		return new Color(bestValPriceBackgroundColour);
	}
  
  public Color getBestValPriceForegroundColour() {
		if (bestValPriceForegroundColour == 0) bestValPriceForegroundColour = Color.BLACK.getRGB();
  	return new Color(bestValPriceForegroundColour);
	}

  public Color getValPriceBackgroundColour() {
  	if (valPriceBackgroundColour == 0) valPriceBackgroundColour = Color.WHITE.getRGB();
		return new Color(valPriceBackgroundColour);
	}

  public Color getValPriceForegroundColour() {
		if (valPriceForegroundColour == 0) 	valPriceForegroundColour = Color.BLACK.getRGB();
		return new Color(valPriceForegroundColour);
  }
  
  /**
   * As with the day-volume flags, the val price flags are outside upgradeToLatest, and their
   * getters return the field directly.
   */
  public boolean isCustomBestValPriceColours() {
  	return customBestValPriceColours;
  }
  
  public boolean isCustomValPriceColours() {
  	return customValPriceColours;
  }
  
  public void setCustomValPriceColours(boolean customValPriceColours) {
  	this.customValPriceColours = customValPriceColours;
  }
  
  public void setCustomBestValPriceColours(boolean customBestValPriceColours) {
  	this.customBestValPriceColours = customBestValPriceColours;
  }
  
  public void setBestValPriceBackgroundColour(Color bestValPriceBackgroundColour) {
  	this.bestValPriceBackgroundColour = bestValPriceBackgroundColour.getRGB(); 
  }
  
  public void setBestValPriceForegroundColour(Color bestValPriceForegroundColour) {
  	this.bestValPriceForegroundColour = bestValPriceForegroundColour.getRGB();
  }
  
  public void setValPriceBackgroundColour(Color valPriceBackgroundColour) {
  	this.valPriceBackgroundColour = valPriceBackgroundColour.getRGB();
  }
  
  public void setValPriceForegroundColour(Color valPriceForegroundColour) {
  	this.valPriceForegroundColour = valPriceForegroundColour.getRGB();
  }
	
	/**
	 * Migrates the legacy override flags. When version is 0, customPriceColours is copied into the
	 * eight ordinary per-cell flags and all four cumulative flags, the best cumulative ones
	 * included, and customBestColours into the eight best-row flags; the last-volume, last-price,
	 * day-volume and val price flags are left alone. Setting version to 1 makes later calls do
	 * nothing, and any version other than 0 skips the mapping too.
	 */
	public void upgradeToLatest() {
		// Example: a version-0 instance with customPriceColours true and customBestColours false
		// ends with customBidPriceColours and customBestCumulativeAskVolColours true,
		// customBestBidPriceColours false, and version 1.
		if (version == 0) {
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
			customCumulativeAskVolColours = customPriceColours;
			customCumulativeBidVolColours = customPriceColours;
			customBestCumulativeAskVolColours = customPriceColours;
			customBestCumulativeBidVolColours = customPriceColours;
			
			version = 1;
		}
	}
	
	/**
	 * The legacy colour getters return the raw field with no fallback, so they show exactly the
	 * value the newer getters would copy when their own field is 0.
	 */
	@Deprecated
	public Color getPriceBidForegroundColour() {
		return new Color(priceBidForegroundColour);
	}
	
	@Deprecated
	public void setPriceBidForegroundColour(Color priceBidForegroundColour) {
		this.priceBidForegroundColour = priceBidForegroundColour.getRGB();
	}
	
	@Deprecated
	public Color getPriceOfferForegroundColour() {
		return new Color(priceOfferForegroundColour);
	}
	
	@Deprecated
	public void setPriceOfferForegroundColour(Color priceOfferForegroundColour) {
		this.priceOfferForegroundColour = priceOfferForegroundColour.getRGB();
	}
	
	@Deprecated
	public Color getDepthBidForegroundColour() {
		return new Color(depthBidForegroundColour);
	}
	
	@Deprecated
	public void setDepthBidForegroundColour(Color depthBidForegroundColour) {
		this.depthBidForegroundColour = depthBidForegroundColour.getRGB();
	}
	
	@Deprecated
	public Color getDepthOfferForegroundColour() {
		return new Color(depthOfferForegroundColour);
	}
	
	@Deprecated
	public void setDepthOfferForegroundColour(Color depthOfferForegroundColour) {
		this.depthOfferForegroundColour = depthOfferForegroundColour.getRGB();
	}
	
	@Deprecated
	public Color getPriceBidBackgroundColour() {
		return new Color(priceBidBackgroundColour);
	}
	
	@Deprecated
	public void setPriceBidBackgroundColour(Color priceBidBackgroundColour) {
		this.priceBidBackgroundColour = priceBidBackgroundColour.getRGB();
	}
	
	@Deprecated
	public Color getPriceOfferBackgroundColour() {
		return new Color(priceOfferBackgroundColour);
	}
	
	@Deprecated
	public void setPriceOfferBackgroundColour(Color priceOfferBackgroundColour) {
		this.priceOfferBackgroundColour = priceOfferBackgroundColour.getRGB();
	}
	
	@Deprecated
	public Color getDepthBidBackgroundColour() {
		return new Color(depthBidBackgroundColour);
	}
	
	@Deprecated
	public void setDepthBidBackgroundColour(Color depthBidBackgroundColour) {
		this.depthBidBackgroundColour = depthBidBackgroundColour.getRGB();
	}
	
	@Deprecated
	public Color getDepthOfferBackgroundColour() {
		return new Color(depthOfferBackgroundColour);
	}
	
	@Deprecated
	public void setDepthOfferBackgroundColour(Color depthOfferBackgroundColour) {
		this.depthOfferBackgroundColour = depthOfferBackgroundColour.getRGB();
	}
	
	@Deprecated
	public boolean isCustomPriceColours() {
		return customPriceColours;
	}
	
	@Deprecated
	public void setCustomPriceColours(boolean customPriceColours) {
		this.customPriceColours = customPriceColours;
	}
	
	@Deprecated
	public boolean isCustomDepthColours() {
		return customDepthColours;
	}
	
	@Deprecated
	public void setCustomDepthColours(boolean customDepthColours) {
		this.customDepthColours = customDepthColours;
	}
	
	@Deprecated
	public Color getBestBidBackgroundColour() {
		return new Color(bestBidBackgroundColour);
	}
	
	@Deprecated
	public void setBestBidBackgroundColour(Color bestBidBackgroundColour) {
		this.bestBidBackgroundColour = bestBidBackgroundColour.getRGB();
	}
	
	@Deprecated
	public Color getBestBidForegroundColour() {
		return new Color(bestBidForegroundColour);
	}
	
	@Deprecated
	public void setBestBidForegroundColour(Color bestBidForegroundColour) {
		this.bestBidForegroundColour = bestBidForegroundColour.getRGB();
	}
	
	@Deprecated
	public Color getBestOfferForegroundColour() {
		return new Color(bestOfferForegroundColour);
	}
	
	@Deprecated
	public void setBestOfferForegroundColour(Color bestOfferForegroundColour) {
		this.bestOfferForegroundColour = bestOfferForegroundColour.getRGB();
	}
	
	@Deprecated
	public Color getBestOfferBackgroundColour() {
		return new Color(bestOfferBackgroundColour);
	}
	
	@Deprecated
	public void setBestOfferBackgroundColour(Color bestOfferBackgroundColour) {
		this.bestOfferBackgroundColour = bestOfferBackgroundColour.getRGB();
	}
	
	@Deprecated
	public boolean isCustomBestColours() {
		return customBestColours;
	}
	
	@Deprecated
	public void setCustomBestColours(boolean customBestColours) {
		this.customBestColours = customBestColours;
	}

	public boolean isCustomSeparatorColor() {
		return customSeparatorColor;
	}

	public void setCustomSeparatorColor(boolean customSeparatorColor) {
		this.customSeparatorColor = customSeparatorColor;
	}

	/**
	 * The separator colour getters have no zero fallback; a 0 field comes back as opaque black.
	 */
	public Color getSeparatorBgColor() {
		return new Color(separatorBgColor);
	}

	public void setSeparatorBgColor(Color separatorBgColor) {
		this.separatorBgColor = separatorBgColor.getRGB();
	}

	public Color getSeparatorFgColor() {
		return new Color(separatorFgColor);
	}

	public void setSeparatorFgColor(Color separatorFgColor) {
		this.separatorFgColor = separatorFgColor.getRGB();
	}
	
	public void setIcon(boolean isIcon){
		this.isIcon = isIcon;
	}

	
	public boolean isIcon() {
		return isIcon;
	}

	/**
	 * Not set by getDefaultSettings and not copied by apply, so it is 0 for a new instance until
	 * set.
	 */
	public int getFastEntryDefaultVolume() {
		return fastEntryDefaultVolume;
	}

	public void setFastEntryDefaultVolume(int fastEntryDefaultVolume) {
		this.fastEntryDefaultVolume = fastEntryDefaultVolume;
	}
	
  /**
   * Day-volume colours have no zero fallback, so a 0 field gives opaque black; their override
   * flags are plain fields that upgradeToLatest does not touch.
   */
  public Color getDayVolBackgroundColour() {
		return new Color(dayVolBackgroundColour);
	}
	
	public void setDayVolBackgroundColour(Color dayVolBackgroundColour) {
		this.dayVolBackgroundColour = dayVolBackgroundColour.getRGB();
	}
	
	public Color getBestDayVolBackgroundColour() {
		return new Color(bestDayVolBackgroundColour);
	}
	
	public void setBestDayVolBackgroundColour(Color bestDayVolBackgroundColour) {
		this.bestDayVolBackgroundColour = bestDayVolBackgroundColour.getRGB();
	}
	
	public Color getDayVolForegroundColour() {
		return new Color(dayVolForegroundColour);
	}
	
	public void setDayVolForegroundColour(Color dayVolForegroundColour) {
		this.dayVolForegroundColour = dayVolForegroundColour.getRGB();
	}
	
	public Color getBestDayVolForegroundColour() {
		return new Color(bestDayVolForegroundColour);
	}
	
	public void setBestDayVolForegroundColour(Color bestDayVolForegroundColour) {
		this.bestDayVolForegroundColour = bestDayVolForegroundColour.getRGB();
	}
	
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
	 * Each of the four row colour setters writes the field its like-named getter reads, for
	 * example setOddForegroundColor and getOddForegroundColour.
	 */
	@Override
	public void setOddForegroundColor(Color color) {
		oddForegroundColor = color.getRGB();
	}

	@Override
	public void setOddBackgroundColor(Color color) {
		oddBackgroundColor = color.getRGB();
	}

	@Override
	public void setEvenForegroundColor(Color color) {
		evenForegroundColor = color.getRGB();
	}

	@Override
	public void setEvenBackgroundColor(Color color) {
		evenBackgroundColor = color.getRGB();
	}

	@Override
	public Color getOddBackgroundColour() {
		return new Color(oddBackgroundColor);
	}

	@Override
	public Color getOddForegroundColour() {
		return new Color(oddForegroundColor);
	}

	@Override
	public Color getEvenBackgroundColour() {
		return new Color(evenBackgroundColor);
	}

	@Override
	public Color getEvenForegroundColour() {
		return new Color(evenForegroundColor);
	}

	/**
	 * Single-row colours are not stored: both setters discard their argument and both getters
	 * return null, so callers must handle a null Color.
	 */
	@Override
	public void setForegroundSingleRow(Color color) {
		
	}

	@Override
	public void setBackgroundSingleRow(Color color) {
	}

	@Override
	public Color getForegroundSingleRow() {
		return null;
	}

	@Override
	public Color getBackgroundSingleRow() {
		return null;
	}

	/**
	 * Returns the impliedColours field unchanged; setnotImpliedColours is its only setter, and
	 * apply copies it.
	 */
	@Override
	public boolean isnotImpliedColours() {
		return impliedColours;
	}

	@Override
	public void setnotImpliedColours(boolean impliedColours) {
		this.impliedColours = impliedColours;
	}
}
