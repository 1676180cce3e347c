/*
 * Holds the live market data for one contract and turns it into Swing display cells: a merged
 * PriceBook, the previous book for up/down comparison, a depth LevelPair and many StyledCell
 * objects that the table reads. Feed updates enter through updateLevel and updateDepth, which
 * merge the own-order caches into the book and depth via updateBid, updateAsk and
 * updateDepthLevels, then call refresh to rewrite the cells and queue tasks with
 * SwingUtilities.invokeLater. updateState switches between the active state 1 and the inactive
 * states, clearing or restoring books and depth, and while the subscribed and depthSubscribed
 * flags are false later updates only log and return. Listener lists receive market, exchange
 * status and contract events. computeOrderQty derives a combo's executable quantity and price from
 * leg depth through an ImpliedPricer, with convertFxRate rescaling fx combo legs.
 */
package app.admin;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.syvaren.service2.descriptor.price.clientserver.FastMarketIndicator;
import com.syvaren.service2.descriptor.price.clientserver.FastMarketIndicatorType;
import com.obvevex.ostp.client.common.UserSettings;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfoLeg;
import com.obvevex.ostp.clientserver.datamodel.types.CurveType;
import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.order.TradeType;
import com.obvevex.ostp.clientserver.price.LevelPair;
import com.obvevex.ostp.clientserver.price.PriceBook;
import com.obvevex.ostp.clientserver.price.PriceLevel;
import com.obvevex.ostp.clientserver.price.PriceMath;

import java.awt.Color;
import java.math.BigDecimal;
import java.math.MathContext;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.ZoneId;
import java.time.ZonedDateTime;
import java.time.format.DateTimeFormatter;
import java.util.EventObject;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import javax.swing.ImageIcon;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Keeps one contract's market view for the Swing price table. Scalar fields are volatile, so a
 * value written on the feed thread is visible to the tasks queued with SwingUtilities.invokeLater,
 * but each field is read and written separately and no lock keeps related fields, such as a price
 * and its size cache, in step.
 */
final public class PriceInfo
{
   static final Logger LOG = LoggerFactory.getLogger(PriceInfo.class);

   /**
    * Bid and ask price and size cells. refresh colours them red for the bid and green for the ask
    * side, or strike_though_bold on white when the book marks that side as implied, and blanks
    * them all in its inactive branch.
    */
   private final StyledCell bidPrice = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell bidSize = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell askPrice = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell askSize = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell lastPrice = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell lastSize = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell highPrice = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell lowPrice = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   /**
    * Net change cell; updateChange(false) writes its label and value through setChange, which also
    * picks the background from the sign of the change.
    */
   private final StyledLabelCell netChangeCell = new StyledLabelCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell vwapCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell bidVolume = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell bidOpenInterest = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell askVolume = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell askOpenInterest = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell askOrderCount = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell bidOrderCount = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);

   /**
    * Summary cells, each rewritten by the active branch of refresh from the matching book field
    * and reset to empty black-on-white text by its inactive branch.
    */
   private final StyledCell statusCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell highCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell lowCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell openCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell closeCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell tradeDateCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell expiryCell = new StyledCell("", Color.black, Color.white, SwingConstants.CENTER, null);
   private final StyledCell volumeCell = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell tradeTimeCell = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell settlementFlagCell = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   /**
    * Percent change cell, filled either from the book's own percent value or, when that is null,
    * by updateChange(true).
    */
   private final StyledLabelCell percentChangeCell = new StyledLabelCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell indicativeCell = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell analysisCell = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);
   private final StyledCell iconCell = new StyledCell("", Color.black, Color.white, SwingConstants.LEFT, null, null, 11);

   /**
    * Listener lists are CopyOnWriteArrayList, so the fire methods iterate over a snapshot and a
    * listener added or removed during a notification causes no ConcurrentModificationException;
    * addIfAbsent keeps each list free of duplicates.
    */
   final CopyOnWriteArrayList marketListeners = new CopyOnWriteArrayList();
   final CopyOnWriteArrayList secondaryMarketListeners = new CopyOnWriteArrayList();
   private final CopyOnWriteArrayList contractListeners = new CopyOnWriteArrayList();

   /**
    * Merged book shown in the cells: feed values from incomingBook combined with the own-order
    * caches by updateBid and updateAsk.
    */
   private final PriceBook book = new PriceBook();
   /**
    * Book as it stood before the latest updateLevel; refresh compares against it to choose arrow
    * icons and to skip reformatting fields that did not change.
    */
   private final PriceBook previousBook = new PriceBook();
   /**
    * Feed-side values that updateBid and updateAsk weigh against the own-order caches; cleared
    * with the other books by the inactive branch of refresh.
    */
   private final PriceBook incomingBook = new PriceBook();

   /**
    * Depth shown in the table. Its sides are replaced by updateDepth, reset to empty levels when
    * depth is unsubscribed, and edited by updateDepthLevels to insert or overwrite the own level
    * at the top.
    */
   private final LevelPair depth;

   private final Leg market;

   /**
    * Taken from the leg's getRate2 at construction and used in the log messages written when
    * updates arrive after unsubscribe.
    */
   final GLContract contract;

   /**
    * Text values set by the active branch of refresh: bidVenue receives the formatted close price,
    * askVenue the open price, bidTimeText the settlement price, askTimeText the previous price,
    * and tradeVenue the book's trade venue.
    */
   private volatile String bidVenue = "";
   private volatile String askVenue = "";

   private volatile String bidTimeText = "";
   private volatile String askTimeText = "";

   private volatile String tradeVenue = "";
   private volatile String bidQuoteText = "";
   private volatile String askQuoteText = "";

   /**
    * Own-order caches. updateLevel fills askPriceCache and askSizeCache on its flag-true path and
    * updateBid merges them into the bid side; bidPriceCache and bidSizeCache are filled on the
    * other path and merged by updateAsk. A null price means no own order on that side.
    */
   private volatile Double bidPriceCache = null;
   private volatile int bidSizeCache = 0;
   private volatile Double askPriceCache = null;
   private volatile int askSizeCache = 0;

   /**
    * Last trade time in the system default zone, derived by refresh and read through getTimeText.
    */
   private volatile String timeText = "";
   /**
    * Last wantDepth value passed to updateState; a change in it alone is enough for updateState to
    * act.
    */
   private volatile boolean depthFlag;
   /**
    * Cleared when updateState deactivates; while false, updateLevel, updateDepth and
    * updateDepthLevels only log and return.
    */
   private volatile boolean subscribed;
   private volatile boolean depthSubscribed;
   // 0 and 2 are inactive states, 1 is active
   private volatile short state = 2;

   private volatile OrderContext listener;

   /**
    * Depth sides saved by updateState on deactivation and put back into depth when it reactivates
    * with depth wanted.
    */
   private volatile PriceLevel[] bidDepthSnapshot;
   private volatile PriceLevel[] askDepthSnapshot;

   /**
    * Copies of the last feed depth arrays from updateDepth; updateDepthLevels copies them back
    * into depth before merging the own level, so repeated merges start from the feed levels each
    * time.
    */
   private volatile PriceLevel[] bidDepthCopy;
   private volatile PriceLevel[] askDepthCopy;

   /**
    * How updateBid and updateAsk merged the own level: INSERT shifts it in as a new top level,
    * EQUAL overwrites the top level, REMOVE leaves the feed depth.
    */
   private volatile int bidAction = DepthAction.NOTHING;
   private volatile int askAction = DepthAction.NOTHING;
   /**
    * True while the matching depth copy holds feed levels; set by updateDepth on a non-null array
    * and cleared when it receives null.
    */
   private volatile boolean bidCopied;
   private volatile boolean askCopied;

   /**
    * Supplies the indicator text, analysis text and analysis colour for refresh; reset on
    * deactivation.
    */
   private PriceAnalytics analytics = new PriceAnalytics();
   /**
    * Per-contract maps from formatted price text to a label that applyIndicator attaches to that
    * price.
    */
   private final HashMap bidIndicators;
   private final HashMap askIndicators;

   static
   {
      new StyledCell("?", Color.black, Color.white, SwingConstants.CENTER, null, UiResources.FLAG_STYLE);
      new StyledCell("Y", Color.green, Color.white, SwingConstants.CENTER, null, UiResources.FLAG_STYLE);
      new StyledCell("N", Color.red, Color.white, SwingConstants.CENTER, null, UiResources.FLAG_STYLE);
   }

   /**
    * Rejects a null leg through DictionaryUtils.requireNonNull before any field is set. Depth and
    * both snapshots start as filled empty-level arrays, and state starts at 2 with subscribed
    * false, so refresh only clears cells until updateState activates the instance.
    */
   public PriceInfo(Leg contract)
   {
      new CopyOnWriteArrayList();
      DictionaryUtils.requireNonNull(contract);

      this.market = contract;
      this.contract = contract.getRate2();

      this.bidIndicators = new HashMap();
      this.askIndicators = new HashMap();

      // Empty arrays sized by DepthLevels give each depth side a full set of placeholder levels
      // before any feed depth arrives.
      depth = new LevelPair();
      depth.setBids(newEmptyDepth());
      depth.setAsks(newEmptyDepth());
      bidDepthSnapshot = newEmptyDepth();
      askDepthSnapshot = newEmptyDepth();

      this.subscribed = false;
      this.depthSubscribed = false;
   }

   public final void setListener(OrderContext listener)
   {
      this.listener = listener;
   }

   /**
    * Switches between the active state 1 and the inactive states while also tracking whether depth
    * is wanted. Deactivating clears the books, the cells and the depth, saving depth for a later
    * reactivation; activating sets both subscription flags. Each call that changes something ends
    * by queuing contract, bid/ask and change refresh tasks on the Swing event thread.
    */
   public final void updateState(short states, boolean wantDepth)
   {
      boolean changed;
      boolean stateChanged = (this.state != states);
      changed = stateChanged ||
                (wantDepth != depthFlag);

      // A repeated call with the same state and depth flag returns at once and queues no tasks.
      if (!changed)
      {
         return;
      }

      this.depthFlag = wantDepth;
      this.state = states;

      // Any state other than 0 and 2 counts as active here, while refresh itself only treats 1 as
      // active, so another value sets the flags but refresh still clears.
      if ((this.state != 0) &&
          (this.state != 2))
      {
         this.subscribed = true;
         this.depthSubscribed = true;

         if (wantDepth)
         {
            // Runs before depth is restored; with subscribed now true, refresh fills the cells
            // from the book when state is 1.
            refresh();

            // Puts back the depth sides saved when the instance was last deactivated.
            this.depth.setBids(bidDepthSnapshot);
            this.depth.setAsks(askDepthSnapshot);
         }

      }
      else
      {
         // Listeners are told only when depth is not wanted; with depth wanted no event is sent,
         // and the refresh at the end of this branch clears the books anyway.
         if (!wantDepth)
         {
            EventObject e = null;
            // When not subscribed, nothing is cleared or sent and only a log line is written.
            if (!subscribed)
            {
               PriceInfo.LOG.info("*** PriceInfo Update after unsubscribe: " + this.contract);
            }
            else
            {
               // Because state was already set to an inactive value above, the refresh below takes
               // its clearing branch; listeners are then sent a ComboEvent when the book reports
               // combo or leg data, otherwise a plain EventObject.
               book.clear();
               previousBook.clear();
               analytics.reset();

               refresh();

               e = (!book.hasComboData() && !book.hasLegData()) ? new EventObject(this) : new ComboEvent(this);
               notifyMarketInfo(e);
            }
         }

         subscribed = false;
         // Saves the depth sides before they are replaced with empty levels, so a reactivation
         // with depth can restore them.
         bidDepthSnapshot = depth.getBids();
         askDepthSnapshot = depth.getAsks();

         if (!this.depthSubscribed)
         {
            PriceInfo.LOG.info("*** Depth Update after unsubscribe: " + this.contract);
         }
         else
         {
            // Empty levels replace both sides and a DepthRefreshTask redraws them on the Swing
            // event thread; if depth was already unsubscribed only a log line is written.
            this.depth.setAsks(newEmptyDepth());
            this.depth.setBids(newEmptyDepth());
            DepthRefreshTask task = new DepthRefreshTask(this);
            SwingUtilities.invokeLater(task);
         }

         depthSubscribed = false;

         // With subscribed now false this refresh takes the clearing branch, blanking cells and
         // clearing all three books.
         if (wantDepth)
         {
            this.refresh();
         }
      }

      // Queued in this order on the Swing event thread, so contract, bid/ask and change refreshes
      // run after the state change above.
      ContractRefreshTask contractTask = new ContractRefreshTask(this);
      SwingUtilities.invokeLater(contractTask);

      BidAskRefreshTask bidTask = new BidAskRefreshTask(this);
      SwingUtilities.invokeLater(bidTask);

      ChangeRefreshTask changeTask = new ChangeRefreshTask(this);
      SwingUtilities.invokeLater(changeTask);
   }

   public final void setSubscribed(boolean states)
   {
      this.subscribed = states;
   }

   /**
    * Calls contractMarketInfoChanged directly, on the calling thread, for each primary market
    * listener that is a ComboContract, then queues a MarketInfoTask with the same event on the
    * Swing event thread. Secondary listeners are not walked here.
    */
   private void notifyMarketInfo(EventObject e)
   {
      Iterator iterator = marketListeners.iterator();
      Object l;

      while (iterator.hasNext())
      {
         l = iterator.next();
         if (l instanceof ComboContract)
         {
            ((ContractInfoListener)l).contractMarketInfoChanged(e);
         }
      }

      MarketInfoTask task = new MarketInfoTask(this, e);
      SwingUtilities.invokeLater(task);
   }


   public final Leg getMarket()
   {
      return this.market;
   }


   public static final boolean isNullPrice(Double price)
   {
      boolean flag = (price == null);
      return flag;
   }

   // 999999998 marks an undefined value
   private static boolean isNoValue(int size)
   {
      return size == 999999998;
   }


   /**
    * Passes true to applyIndicator, so a matching label goes before the price text.
    */
   private String decorateAsk(GLContract contract, String text)
   {
      String adorned = PriceInfo.applyIndicator(contract, text, this.askIndicators, true);

      return adorned;
   }

   /**
    * Passes false to applyIndicator, so a matching label goes after the price text.
    */
   private String decorateBid(GLContract contract, String text)
   {
      String adorned = PriceInfo.applyIndicator(contract, text, this.bidIndicators, false);

      return adorned;
   }

   /**
    * Returns empty text for null or empty input, and the input unchanged when price indicators are
    * off in UserSettings or no label is stored for this contract and text. Example: with a label
    * "*" stored for "101.5", ask true gives "*101.5" and ask false gives "101.5*".
    */
   private static String applyIndicator(GLContract contract, String text, HashMap data, boolean ask)
   {
      String adorned = "";
      if ((text != null) && !text.isEmpty())
      {
         if (UserSettings.getInstance().ENABLE_PRICE_INDICATORS)
         {
            Map map = (Map)data.get(contract);
            if ((map == null) ||
                (map.get(text) == null))
            {
               adorned = text;
            }
            else if (ask)
            {
               String label = (String) map.get(text);
               adorned = label + text;
            }
            else
            {
               String label = (String) map.get(text);
               adorned = text + label;
            }
         }
         else
         {
            adorned = text;
         }
      }

      return adorned;
   }

   /**
    * Rewrites every display cell from book when subscribed and state is 1; otherwise clears the
    * three books and the caches, empties all text and resets each cell to black on white. Most
    * fields are reformatted only when they differ from previousBook, so an unchanged value keeps
    * the text already in its cell. It sets Swing cells directly; shown callers include updateState
    * and updateLevel.
    */
   public final void refresh()
   {
      if (this.subscribed && (this.state == 1))
      {
         // An implied bid is shown in strike_though_bold on white across all bid cells; a direct
         // bid uses black on the red bid colour.
         if (book.isImpliedBid())
         {
         bidPrice.setForeground(UiResources.strike_though_bold);
         bidPrice.setBackground(Color.white);
         bidSize.setForeground(UiResources.strike_though_bold);
         bidSize.setBackground(Color.white);
         bidVolume.setForeground(UiResources.strike_though_bold);
         bidVolume.setBackground(Color.white);
         bidOpenInterest.setForeground(UiResources.strike_though_bold);
         bidOpenInterest.setBackground(Color.white);
         bidOrderCount.setForeground(UiResources.strike_though_bold);
         bidOrderCount.setBackground(Color.white);
         }
         else
         {
            bidPrice.setForeground(Color.black);
            bidPrice.setBackground(UiResources.red);
            bidSize.setForeground(Color.black);
            bidSize.setBackground(UiResources.red);
            bidVolume.setForeground(Color.black);
            bidVolume.setBackground(UiResources.red);
            bidOpenInterest.setForeground(Color.black);
            bidOpenInterest.setBackground(UiResources.red);
            bidOrderCount.setForeground(Color.black);
            bidOrderCount.setBackground(UiResources.red);
         }

         if (!PriceInfo.isNullPrice(book.getBidPrice()))
         {
            // The size is shown whenever a bid price exists, including the case where the price
            // itself is shown as any.
            final String sizetext = QuantityFormat.toText(this.book.getBidSize());
            this.bidSize.setValue(sizetext);

            // A price exactly equal to this constant is shown as the word any instead of going
            // through the price formatter.
            if (book.getBidPrice().doubleValue() == 9.99999997E08) {
               this.bidPrice.setValue("any");
             }
             else
            {
               final String price_str = PriceFormats.getFormatter().formatPrice(book.getBidPrice());
               // Formatted with the shared PriceFormats formatter, then decorated through
               // decorateAsk, which puts any indicator label before the text.
               this.bidPrice.setValue(this.decorateAsk(this.market.getRate2(), price_str));
            }
         }
         else
         {
            this.bidPrice.setValue("");
            this.bidSize.setValue("");
         }

         // Arrow icon: 1 from compareNullsFirst shows the up arrow, -1 the alt icon, and equal
         // prices or a missing current or previous price show the third icon. Example: bid 101.25
         // after 101.00 gives the up arrow.
         if (!PriceInfo.isNullPrice(book.getBidPrice()) && !PriceInfo.isNullPrice(previousBook.getBidPrice()))
         {
            if (DictionaryUtils.compareNullsFirst(book.getBidPrice(), previousBook.getBidPrice()) == 1)
            {
               this.bidPrice.setIcon(UiResources.getUpArrowIcon());
            }
            else if (DictionaryUtils.compareNullsFirst(book.getBidPrice(), previousBook.getBidPrice()) == -1)
            {
               this.bidPrice.setIcon(UiResources.getAltIcon());
            }
            else
            {
               this.bidPrice.setIcon(UiResources.getThirdIcon());
            }
         }
         else
         {
            this.bidPrice.setIcon(UiResources.getThirdIcon());
         }

         // Same rules as the bid side, with the green ask colour for direct prices.
         if (book.isImpliedAsk())
         {
            this.askPrice.setForeground(UiResources.strike_though_bold);
            this.askPrice.setBackground(Color.white);
            this.askSize.setForeground(UiResources.strike_though_bold);
            this.askSize.setBackground(Color.white);
            this.askOpenInterest.setForeground(UiResources.strike_though_bold);
            this.askOpenInterest.setBackground(Color.white);
            this.askVolume.setForeground(UiResources.strike_though_bold);
            this.askVolume.setBackground(Color.white);
            this.askOrderCount.setForeground(UiResources.strike_though_bold);
            this.askOrderCount.setBackground(Color.white);
         }
         else
         {
            this.askPrice.setForeground(Color.black);
            this.askPrice.setBackground(UiResources.green);
            this.askSize.setForeground(Color.black);
            this.askSize.setBackground(UiResources.green);
            this.askOpenInterest.setForeground(Color.black);
            this.askOpenInterest.setBackground(UiResources.green);
            this.askVolume.setForeground(Color.black);
            this.askVolume.setBackground(UiResources.green);
            this.askOrderCount.setForeground(Color.black);
            this.askOrderCount.setBackground(UiResources.green);
         }

         if (!PriceInfo.isNullPrice(book.getAskPrice()))
         {
            final String sizetext = QuantityFormat.toText(this.book.getAskSize());
            this.askSize.setValue(sizetext);

            if (book.getAskPrice().doubleValue() == 9.99999997E08) {
               this.askPrice.setValue("any");
             }
             else
            {
               final String price_str = PriceFormats.getFormatter().formatPrice(book.getAskPrice());
               // Decorated through decorateBid, so any indicator label follows the price text.
               this.askPrice.setValue(this.decorateBid(this.market.getRate2(), price_str));
            }
         }
         else
         {
            this.askPrice.setValue("");
            this.askSize.setValue("");
         }

         if (!PriceInfo.isNullPrice(book.getAskPrice()) && !PriceInfo.isNullPrice(previousBook.getAskPrice()))
         {
            if (DictionaryUtils.compareNullsFirst(book.getAskPrice(), previousBook.getAskPrice()) == 1)
            {
               this.askPrice.setIcon(UiResources.getUpArrowIcon());
            }
            else if (DictionaryUtils.compareNullsFirst(book.getAskPrice(), previousBook.getAskPrice()) == -1)
            {
               this.askPrice.setIcon(UiResources.getAltIcon());
            }
            else
            {
               this.askPrice.setIcon(UiResources.getThirdIcon());
            }
         }
         else
         {
            this.askPrice.setIcon(UiResources.getThirdIcon());
         }


         // Last trade cells use the blue colour unless the book marks the last price as implied.
         if (book.isImpliedLast())
         {
            this.lastPrice.setForeground(UiResources.strike_though_bold);
            this.lastPrice.setBackground(Color.white);
            this.lastSize.setForeground(UiResources.strike_though_bold);
            this.lastSize.setBackground(Color.white);
         }
         else
         {
            this.lastPrice.setForeground(Color.black);
            this.lastPrice.setBackground(UiResources.blue);
            this.lastSize.setForeground(Color.black);
            this.lastSize.setBackground(UiResources.blue);
         }

         // Last size is blanked when it holds the undefined marker checked by isNoValue.
         if (!PriceInfo.isNoValue(book.getLastSize()))
         {
            final String sizetext = QuantityFormat.toText(this.book.getLastSize());
            this.lastSize.setValue(sizetext);
         }
         else
         {
            this.lastSize.setValue("");
         }

         if (!PriceInfo.isNullPrice(book.getLastPrice()))
         {
            if (book.getLastPrice().doubleValue() == 9.99999997E08)
            {
              this.lastPrice.setValue("any");
            }
            else if (!Checks.equalsNullSafe(book.getLastPrice(), previousBook.getLastPrice()))
             {
               // Only reformatted when the last price differs from previousBook; otherwise the
               // cell keeps its text. A null last price blanks both last cells.
               final String price_str = PriceFormats.getFormatter().formatPrice(book.getLastPrice());
               this.lastPrice.setValue(price_str);
               }
            }
         else
         {
            this.lastPrice.setValue("");
            this.lastSize.setValue("");
         }

         if (!PriceInfo.isNullPrice(book.getLastPrice()) && !PriceInfo.isNullPrice(previousBook.getLastPrice()))
         {
            if (DictionaryUtils.compareNullsFirst(book.getLastPrice(), previousBook.getLastPrice()) == 1)
            {
               this.lastPrice.setIcon(UiResources.getUpArrowIcon());
            }
            else if (DictionaryUtils.compareNullsFirst(book.getLastPrice(), previousBook.getLastPrice()) == -1)
            {
               this.lastPrice.setIcon(UiResources.getAltIcon());
            }
            else
            {
               this.lastPrice.setIcon(UiResources.getThirdIcon());
            }
         }
         else
         {
            this.lastPrice.setIcon(UiResources.getThirdIcon());
         }

         // A null or empty time clears timeText; an unchanged time leaves it as it was.
         if ((book.getLastTime() == null) ||
             (book.getLastTime().length() == 0))
         {
            this.timeText = "";
            }
         else if (!Checks.equalsNullSafe((Object) book.getLastTime(), (Object) previousBook.getLastTime()))
         {
            String time = book.getLastTime();
            String timeString;

            // Strings of one character are passed through as they are; longer ones must parse as a
            // LocalTime, or LocalTime.parse throws DateTimeParseException out of refresh.
            if ((time != null) && (time.length() > 1))
            {
               // the trade time arrives in UTC and is shown in the local zone
               DateTimeFormatter timeFormat = DateTimeFormatter.ofPattern("HH:mm:ss");
               // Formatting with HH:mm:ss and parsing again drops fractions of a second. The time
               // is tied to today's date, read as UTC and moved to the system zone. Example:
               // 14:30:15.250 in a zone one hour ahead of UTC becomes 15:30:15; a result with zero
               // seconds prints as 15:30, because LocalTime.toString omits zero seconds.
               LocalTime nexcheckTime = LocalTime.parse(timeFormat.format(LocalTime.parse(time)));
               LocalDateTime myDateTdime = LocalDateTime.of(LocalDate.now(), nexcheckTime);

               ZonedDateTime correctTime = myDateTdime.atZone(ZoneId.of("UTC"));

               LocalTime localTime = correctTime.withZoneSameInstant(ZoneId.systemDefault()).toLocalTime();
               timeString = localTime.toString();

            }
            else
            {
               timeString = time;
            }

            this.timeText = timeString;
         }

         // High and low are blanked when null and reformatted only on change, like the last price.
         if (PriceInfo.isNullPrice(book.getHighPrice()))
         {
               this.highPrice.setValue("");
         }
         else if (!Checks.equalsNullSafe(book.getHighPrice(), previousBook.getHighPrice()))
          {
            final String price_str = PriceFormats.getFormatter().formatPrice(book.getHighPrice());
            this.highPrice.setValue(price_str);
         }

         if (PriceInfo.isNullPrice(book.getLowPrice()))
         {
            this.lowPrice.setValue("");
         }
         else if (!Checks.equalsNullSafe(book.getLowPrice(), previousBook.getLowPrice()))
         {
            final String price_str = PriceFormats.getFormatter().formatPrice(book.getLowPrice());
            this.lowPrice.setValue(price_str);
         }


         // The close, open, settlement and previous prices are kept as text fields rather than
         // cells; updateChange reads the same prices from book to pick its reference.
         if (PriceInfo.isNullPrice(book.getClosePrice()))
         {
            this.bidVenue = "";
         }
         else if (!Checks.equalsNullSafe(book.getClosePrice(), previousBook.getClosePrice()))
         {
            this.bidVenue = PriceFormats.getFormatter().formatPrice(book.getClosePrice());
         }

         if (PriceInfo.isNullPrice(book.getOpenPrice()))
         {
            this.askVenue = "";
         }
         else if (!Checks.equalsNullSafe(book.getOpenPrice(), previousBook.getOpenPrice()))
         {
            this.askVenue = PriceFormats.getFormatter().formatPrice(book.getOpenPrice());
         }


         if (PriceInfo.isNullPrice(book.getSettlementPrice()))
         {
            this.bidTimeText = "";
         }
         else if (!Checks.equalsNullSafe(book.getSettlementPrice(), previousBook.getSettlementPrice()))
         {
            this.bidTimeText = PriceFormats.getFormatter().formatPrice(book.getSettlementPrice());
         }

         // Copied on every refresh, not only on change.
         this.tradeVenue = this.book.getTradeVenue();

         if (PriceInfo.isNullPrice(book.getPreviousPrice()))
         {
            this.askTimeText = "";
         }
         else if (!Checks.equalsNullSafe(book.getPreviousPrice(), previousBook.getPreviousPrice()))
         {
            this.askTimeText = PriceFormats.getFormatter().formatPrice(book.getPreviousPrice());
         }

         // Net change is recomputed on every refresh from the last price and the first available
         // reference price.
         this.updateChange(false);

         highCell.setForeground(Color.black);
         highCell.setBackground(UiResources.red);
         // These four cells show String.valueOf of the book value, not the price formatter, and
         // use fixed red or green backgrounds.
         if (!PriceInfo.isNullPrice(book.getHighValue()))
         {
            final String sizetext = String.valueOf(this.book.getHighValue());
            this.highCell.setValue(sizetext);
         }
         else
         {
            this.highCell.setValue("");
         }

         lowCell.setForeground(Color.black);
         lowCell.setBackground(UiResources.green);
         if (!PriceInfo.isNullPrice(book.getLowValue()))
         {
            final String sizetext = String.valueOf(this.book.getLowValue());
            this.lowCell.setValue(sizetext);
         }
         else
         {
            this.lowCell.setValue("");
         }

         openCell.setForeground(Color.black);
         openCell.setBackground(UiResources.red);
         if (!PriceInfo.isNullPrice(book.getOpenValue()))
         {
            final String sizetext = String.valueOf(this.book.getOpenValue());
            this.openCell.setValue(sizetext);
         }
         else
         {
            this.openCell.setValue("");
         }

         closeCell.setForeground(Color.black);
         closeCell.setBackground(UiResources.green);
         if (!PriceInfo.isNullPrice(book.getCloseValue()))
         {
            final String sizetext = String.valueOf(this.book.getCloseValue());
            this.closeCell.setValue(sizetext);
         }
         else
         {
            this.closeCell.setValue("");
         }

         // The trade date and expiry values go through formatPrice, the same formatter as prices.
         if (PriceInfo.isNullPrice(book.getTradeDate()))
         {
           this.tradeDateCell.setValue("");
         }
        else if (!Checks.equalsNullSafe(book.getTradeDate(), previousBook.getTradeDate()))
         {
             final String price_str = PriceFormats.getFormatter().formatPrice(book.getTradeDate());
             this.tradeDateCell.setValue(price_str);
         }

         tradeDateCell.setForeground(Color.black);
         tradeDateCell.setBackground(UiResources.blue);

         if (PriceInfo.isNullPrice(book.getExpiry()))
         {
            this.expiryCell.setValue("");
         }
        else if (!Checks.equalsNullSafe(book.getExpiry(), previousBook.getExpiry()))
         {
             final String expire_str = PriceFormats.getFormatter().formatPrice(book.getExpiry());
             this.expiryCell.setValue(expire_str);
         }

         expiryCell.setForeground(Color.black);
         expiryCell.setBackground(UiResources.blue);

         if (PriceInfo.isNullPrice(book.getBidQuote()))
         {
            this.bidQuoteText = "";
         }
         else if (!Checks.equalsNullSafe(book.getBidQuote(), previousBook.getBidQuote()))
         {
            this.bidQuoteText = PriceFormats.getFormatter().formatPrice(book.getBidQuote());
         }

         if (PriceInfo.isNullPrice(book.getAskQuote()))
         {
           this.askQuoteText = "";
         }
         else if (!Checks.equalsNullSafe(book.getAskQuote(), previousBook.getAskQuote()))
         {
           this.askQuoteText = PriceFormats.getFormatter().formatPrice(book.getAskQuote());
         }

         if (PriceInfo.isNullPrice(book.getVwap()))
         {
           this.vwapCell.setValue("");
         }
         else if (!Checks.equalsNullSafe(book.getVwap(), previousBook.getVwap()))
         {
           final String VWAP = PriceFormats.getFormatter().formatPrice(book.getVwap());
           this.vwapCell.setValue(VWAP);
         }

         statusCell.setForeground(Color.black);
         statusCell.setBackground(Color.white);
         // A status of 0 is shown as empty text; any other value is formatted by QuantityFormat.
         if (PriceInfo.isNonZero(book.getStatus()))
         {
            final int v = book.getStatus();
            final String status = QuantityFormat.toText(v);
            this.statusCell.setValue(status);
         }
         else
         {
            this.statusCell.setValue("");
         }

         // A volume of 0 is shown as empty text.
         int volume = book.getVolume();
         String val = ((volume != 0) ? String.valueOf(volume) : "");
         this.volumeCell.setValue(val);

         // Trade time and settlement flag pass through Checks.toDisplayString without comparison
         // to previousBook.
         val = Checks.toDisplayString(book.getTradeTime());
         this.tradeTimeCell.setValue(val);

         val = Checks.toDisplayString(book.getSettlementFlag());
         this.settlementFlagCell.setValue(val);

         // The book's own percent change is used when present; otherwise updateChange(true)
         // derives it from the last and reference prices.
         Double percent = book.getPercentChange();
         if (percent == null)
         {
            this.updateChange(true);
        }
        else
        {

            // The book's percent is passed as the result, so its sign alone picks the background.
            setChange(percentChangeCell, percent, formatPercent(percent));
         }

            // Indicator, analysis text and analysis colour come from analytics on each refresh.
            indicativeCell.setValue(this.analytics.getIndicator());
            analysisCell.setValue(this.analytics.getAnalysis());

            analysisCell.setBackground(this.analytics.getAnalysisColor());

         // the fast market indicator cell is populated automatically every refresh
         iconCell.setIcon((ImageIcon) null);

         // Only FastMarketIndicator.YES shows the fourth icon; any other result of findByValue
         // leaves the cell without an icon.
         FastMarketIndicatorType ind_type = FastMarketIndicatorType.getInstance();
         FastMarketIndicator indYN = (FastMarketIndicator)ind_type.findByValue(book.getFastMarketCode());
         if (indYN == FastMarketIndicator.YES)
            iconCell.setIcon(UiResources.getFourthIcon());
      }
      else
      {
         // Inactive branch: all three books are cleared along with the own-order caches, so the
         // next activation starts without stale prices.
         book.clear();
         previousBook.clear();
         incomingBook.clear();

         bidPrice.setValue("");
         bidPrice.setForeground(Color.black);
         bidPrice.setBackground(Color.white);

         bidPrice.setIcon(UiResources.getThirdIcon());

         bidSize.setValue("");
         bidSize.setForeground(Color.black);
         bidSize.setBackground(Color.white);

         bidVolume.setValue("");
         bidVolume.setForeground(Color.black);
         bidVolume.setBackground(Color.white);

         bidOrderCount.setValue("");
         bidOrderCount.setForeground(Color.black);
         bidOrderCount.setBackground(Color.white);

         bidOpenInterest.setValue("");
         bidOpenInterest.setForeground(Color.black);
         bidOpenInterest.setBackground(Color.white);

         askOpenInterest.setValue("");
         askOpenInterest.setForeground(Color.black);
         askOpenInterest.setBackground(Color.white);

         askVolume.setValue("");
         askVolume.setForeground(Color.black);
         askVolume.setBackground(Color.white);

         askOrderCount.setValue("");
         askOrderCount.setForeground(Color.black);
         askOrderCount.setBackground(Color.white);

         askPrice.setValue("");
         askPrice.setForeground(Color.black);
         askPrice.setBackground(Color.white);

         askPrice.setIcon(UiResources.getThirdIcon());

         askSize.setValue("");
         askSize.setForeground(Color.black);
         askSize.setBackground(Color.white);

         lastPrice.setValue("");
         lastPrice.setForeground(Color.black);
         lastPrice.setBackground(Color.white);

         lastPrice.setIcon(UiResources.getThirdIcon());

         lastSize.setValue("");
         lastSize.setForeground(Color.black);
         lastSize.setBackground(Color.white);

         highPrice.setValue("");
         highPrice.setForeground(Color.black);
         highPrice.setBackground(Color.white);

         lowPrice.setValue("");
         lowPrice.setForeground(Color.black);
         lowPrice.setBackground(Color.white);

         netChangeCell.setValue("");
         netChangeCell.setForeground(Color.black);
         netChangeCell.setBackground(Color.white);

         this.bidQuoteText = "";
          this.askQuoteText = "";

          this.bidTimeText = "";
          this.askTimeText = "";

          bidVenue = "";
          askVenue = "";
          tradeVenue = "";

          timeText = "";

         bidPriceCache = null;
         bidSizeCache = 0;
         askPriceCache = null;
         askSizeCache = 0;

         closeCell.setValue("");
         closeCell.setForeground(Color.black);
         closeCell.setBackground(Color.white);

         highCell.setValue("");
         highCell.setForeground(Color.black);
         highCell.setBackground(Color.white);

         openCell.setValue("");
         openCell.setForeground(Color.black);
         openCell.setBackground(Color.white);

         lowCell.setValue("");
         lowCell.setForeground(Color.black);
         lowCell.setBackground(Color.white);

         tradeDateCell.setValue("");
         tradeDateCell.setForeground(Color.black);
         tradeDateCell.setBackground(Color.white);

         expiryCell.setValue("");
         expiryCell.setForeground(Color.black);
         expiryCell.setBackground(Color.white);

         vwapCell.setValue("");
         vwapCell.setForeground(Color.BLACK);
         vwapCell.setBackground(Color.WHITE);


         statusCell.setValue("");
         statusCell.setForeground(Color.BLACK);
         statusCell.setBackground(Color.WHITE);

         volumeCell.setValue("");
         volumeCell.setForeground(Color.black);
         volumeCell.setBackground(Color.white);

         tradeTimeCell.setValue("");
         tradeTimeCell.setForeground(Color.black);
         tradeTimeCell.setBackground(Color.white);

         settlementFlagCell.setValue("");
         settlementFlagCell.setForeground(Color.black);
         settlementFlagCell.setBackground(Color.white);

         percentChangeCell.setValue("");
         percentChangeCell.setForeground(Color.black);
         percentChangeCell.setBackground(Color.white);

         indicativeCell.setValue("");
         indicativeCell.setForeground(Color.black);
         indicativeCell.setBackground(Color.white);

         analysisCell.setValue("");
         analysisCell.setForeground(Color.black);
         analysisCell.setBackground(Color.white);

         iconCell.setIcon((ImageIcon) null);
         iconCell.setForeground(Color.black);
         iconCell.setBackground(Color.white);

      }
   }

   /**
    * Accepts a full depth side from the feed. A non-null array is copied into the side's copy with
    * System.arraycopy, which copies references, so the copy shares the PriceLevel objects; it is
    * then set as the live side and onSideUpdate merges the own level when that side is implied. A
    * null array resets the side to empty levels and clears its copied flag. A call that reaches
    * the end queues a DepthUpdateTask.
    */
   public final void updateDepth(PriceLevel[] depths, BuySell side)
   {
      // After depth unsubscribe the update is only logged and dropped.
      if (!this.depthSubscribed)
      {
         PriceInfo.LOG.info("*** Depth Update after unsubscribe: " + this.contract);
         return;
      }

      // Bids arrive as BS_BUY and asks as BS_SELL; any other side skips both branches but still
      // queues the depth task.
      if ((side == BuySell.BS_BUY))
      {
         if (depths != null)
         {
          bidDepthCopy = new PriceLevel[depths.length];
            System.arraycopy(depths, 0, bidDepthCopy, 0, depths.length);
            bidCopied = true;
            depth.setBids(depths);
            // onSideUpdate runs after the side is stored, so the merge works on the new levels.
            onSideUpdate(side);
         }
         else
         {
            if (depth.getBids() == newEmptyDepth())
            {
               return;
            }
            else
            {
               depth.setBids(newEmptyDepth());
               bidCopied = false;
            }
         }
      }
      else if ((side == BuySell.BS_SELL))
      {
         if (depths != null)
         {
            askDepthCopy = new PriceLevel[depths.length];
            System.arraycopy(depths, 0, askDepthCopy, 0, depths.length);
            askCopied = true;
            depth.setAsks(depths);
            onSideUpdate(side);
         }
         else
         {
            if (depth.getAsks() == newEmptyDepth())
            {
               return;
            }
            else
            {
               depth.setAsks(newEmptyDepth());
               askCopied = false;
            }
         }
      }

      DepthUpdateTask task = new DepthUpdateTask(this);
      SwingUtilities.invokeLater(task);
   }

   /**
    * Makes a strategy this contract is a leg of recompute its implied prices from this book.
    */
   public final void updateLegPrice(ComboContract strategy)
   {
      // Runs on the calling thread, unlike notifyMarketInfo, which also queues a Swing task.
      strategy.contractMarketInfoChanged(new EventObject(this));
   }

   public final LevelPair getDepth()
   {
      return this.depth;
   }

   public final Double getBidPrice()
   {
      return this.book.getBidPrice();
   }

   public final StyledCell getBidPriceLabel()
   {
      return this.bidPrice;
   }

   public final int getBidSize()
   {
      if (this.book == null)
      {
         return 0;
      }
      else
      {
         return this.book.getBidSize();
      }
   }

   public final StyledCell getBidSizeLabel()
   {
      return this.bidSize;
   }

   public final Double getAskPrice()
   {
      return this.book.getAskPrice();
   }

   public final StyledCell getAskPriceLabel()
   {
      return this.askPrice;
   }

   public final int getAskSize()
   {
      return this.book.getAskSize();
   }

   public final StyledCell getAskSizeLabel()
   {
      return this.askSize;
   }

   public final Double getLastPrice()
   {
      return this.book.getLastPrice();
   }

   /**
    * Last price from previousBook, the book before the latest updateLevel.
    */
   public final Double getPreviousLastPrice()
   {
      return this.previousBook.getLastPrice();
   }

   public final StyledCell getLastPriceLabel()
   {
      return this.lastPrice;
   }

   public final StyledCell getLastSizeLabel()
   {
      return this.vwapCell;
   }

   public final int getLastSize()
   {
      return this.book.getLastSize();
   }

   public final StyledCell getLastSizeCell()
   {
      return this.lastSize;
   }

   public final String getTimeText()
   {
      return this.timeText;
   }

   public final Double getHighPrice()
   {
      return this.book.getReferencePrice();
   }

   public final int getHighSize()
   {
      return this.book.getReferenceSize();
   }

   public final String getVenueText()
   {
      return this.book.getVenue();
   }

   public final String getQuoteText()
   {
      return this.book.getQuote();
   }


   public final boolean hasContractListeners()
   {
      return contractListeners.size() > 0;
   }


   /**
    * addIfAbsent returns true only when the listener was not already registered, so a
    * ContractListenerTask for it is queued on the Swing event thread once per new listener and a
    * duplicate add does nothing.
    */
   public final void addContractListener(final ExchangeEventListener listener)
   {
      boolean addFlag = this.contractListeners.addIfAbsent(listener);
      if (addFlag)
      {
         ContractListenerTask task = new ContractListenerTask(this, listener);
        SwingUtilities.invokeLater(task);

         if (this.listener != null)
         {
         }


      }
   }

   /**
    * primary selects the list walked by notifyMarketInfo and notified first by the fire methods; a
    * duplicate add to either list is ignored.
    */
   public final void addMarketListener(ContractInfoListener l, boolean primary)
   {
     if ((primary))
      {
        if (this.marketListeners.addIfAbsent(l))
         {
            if (this.listener != null)
            {
            }

         }
      }
      else
      {
         this.secondaryMarketListeners.addIfAbsent(l);
      }
   }

   /**
    * isPriceSource picks the list to remove from, matching the primary flag used when adding;
    * removing an absent listener leaves the list unchanged.
    */
   public final void removeMarketListener(final ContractInfoListener l,
                                          final boolean isPriceSource)
   {
      if ((isPriceSource))
      {
        if (Checks.isNotEmpty(this.marketListeners))
         {
            this.marketListeners.remove(l);

            if ((this.marketListeners.size() <= 0) && (this.listener != null)
                && (isPriceSource))
            {
            }
         }
      }
      else
      {
         this.secondaryMarketListeners.remove(l);
      }
   }

   /**
    * The for-loop update clause calls onEvent after each next, so contract listeners receive the
    * event in registration order; each must be an ExchangeEventListener or the cast throws
    * ClassCastException and the listeners after it are skipped.
    */
   public final void fireContractEvent(EventObject e)
   {
      Iterator iterator = this.contractListeners.iterator();

      Object l;
      for (; iterator.hasNext(); (
            (ExchangeEventListener) l).onEvent(e))
      {
         l = iterator.next();
      }


   }


   /**
    * Notifies primary, then secondary market listeners, then contract listeners through the same
    * loop form; every registered object in all three lists must implement ExchangeStatusListener
    * for the cast to succeed.
    */
   public final void fireExchangeStatus(EventObject event)
   {
      Iterator dataIt;
      Object one;
      for (dataIt = this.marketListeners.iterator(); dataIt.hasNext(); ((ExchangeStatusListener) one).exchangeConnectionStatusChanged(event))
      {
         one = dataIt.next();
      }
      for (dataIt = this.secondaryMarketListeners.iterator(); dataIt.hasNext(); ((ExchangeStatusListener) one).exchangeConnectionStatusChanged(event))
      {
         one = dataIt.next();
      }
      for (dataIt = this.contractListeners.iterator(); dataIt.hasNext(); ((ExchangeStatusListener) one).exchangeConnectionStatusChanged(event))
      {
         one = dataIt.next();
      }
   }

   /**
    * Notifies primary then secondary market listeners on the calling thread, unlike
    * notifyMarketInfo which also queues a MarketInfoTask.
    */
   public final void fireMarketInfo(EventObject event)
   {
      Iterator dataIt;
      Object one;
      for (dataIt = this.marketListeners.iterator(); dataIt.hasNext(); ((ContractInfoListener) one).contractMarketInfoChanged(event))
      {
         one = dataIt.next();
      }
      for (dataIt = this.secondaryMarketListeners.iterator(); dataIt.hasNext(); ((ContractInfoListener) one).contractMarketInfoChanged(event))
      {
         one = dataIt.next();
      }
   }

   /**
    * Builds a new array on each call, sized by the DepthLevels level count, each slot holding a
    * null price, zero, and the undefined marker 999999998 in the last two fields, so callers may
    * change it freely. A level count of 0 gives an empty array.
    */
   public static PriceLevel[] newEmptyDepth()
   {
      int levels = DepthLevels.getInstance().getLevelCount();
      PriceLevel[] depth = new PriceLevel[levels];
      for (int i = 0; i < levels; ++i)
      {
        depth[i] = new PriceLevel(null, 0, 999999998, 999999998);
      }
      return depth;
   }

   public final PriceBook getPriceBook()
   {
      return this.book;
   }



   /**
    * Derives a strategy's executable quantity and combined price from each leg's top depth,
    * skipping fx execute legs. Each leg price is scaled, signed or inverted, optionally
    * fx-converted, and folded into a running sum or, for ratio combos, a product; quantity is the
    * smallest leg quantity divided by its ratio. The result goes to impliedPricer.setDepthPrice
    * and is returned: 0 when a leg lacks price or quantity, -1 when a leg price turns null.
    * Example: buy 100 qty 10, sell 98 qty 6, ratios 1: price 2, quantity 6.
    */
   public final int computeOrderQty(ComboContract contract,
                                             ImpliedPricer impliedPricer,
                                             boolean bidPrice)
   {
      int qty = 0;
      Double price = null;
      // The loop runs over contract.getLegs(), while leg details come from the contract info by
      // the same index.
      for (int i = 0; i < contract.getLegs().length; ++i)
      {
         if (!isFxExecuteLeg(contract, i))
         {
            GLContractInfo info = contract.getContractInfo();
            // buyPrice is true when the strategy's order-entry side for this leg, on a buy of the
            // strategy, is buy.
            boolean buyPrice = info.getOrderEntryStratLegBuySell(BuySell.BS_BUY, i) == BuySell.BS_BUY;
            Double p = impliedPricer.getDepthPrice(contract, i, buyPrice, bidPrice);
            // For roundable strategies the leg price is first normalised by the formatter's
            // defaultPrice.
            if (contract.isRoundable())
            {
               p =
                  PriceFormats.getFormatter().defaultPrice(p);
            }
             int leg_qty = impliedPricer.getDepthQuantity(contract, i, buyPrice, bidPrice);


            // A missing price or zero quantity on any leg means the strategy has no executable
            // level: quantity 0, price null, and the loop stops.
            if ((isNullPrice(p)) || (leg_qty == 0))
            {
               qty = 0;
               price = null;

               break;
            }

            BigDecimal ratio = BigDecimal.valueOf(info.getOrderEntryLegRatio(i));
            BigDecimal lotSize;
            // Roundable strategies with linear pricing use a lot size of 1; all others scale the
            // leg price by its ratio, e.g. price 50 and ratio 2 give 100.
            if (((contract.isRoundable()) &&
                ((info.getPricing()) == CurveType.LINEAR.getIntegerValue().intValue())))
            {
               lotSize = DecimalUtils.ONE;
            }
            else
            {
               lotSize = ratio;
            }
            BigDecimal priceLeg = DecimalUtils.fromDouble(p).multiply(lotSize);
            if (contract.isRoundable())
            {
               // A zero coefficient is skipped rather than multiplied, so it does not zero the leg
               // price.
               if (info.getOrderEntryLegCoefficient(i) != 0.0)
               {
                  priceLeg = priceLeg.multiply(BigDecimal.valueOf(info.getOrderEntryLegCoefficient(i)));
               }
            }
            // Runs for every leg; it only changes prices of fx combo strategies.
            priceLeg = PriceInfo.convertFxRate(contract, i, priceLeg, bidPrice);
            // Ratio combos multiply leg prices, so a sell leg contributes its reciprocal, e.g.
            // 1.25 becomes 0.8; other combos add them, so a sell leg is negated.
            if ((contract.getTradeType() == TradeType.TT_RATIO))
            {
               // a zero leg price leaves a ratio combo without a price
               if ((DecimalUtils.isZero(priceLeg)))
               {
                  priceLeg = null;
               }
               else if (!buyPrice)
               {
                  priceLeg = DecimalUtils.ONE.divide(priceLeg, MathContext.DECIMAL64);
               }
            }
            else
            {
               if (!buyPrice)
               {
                  priceLeg = priceLeg.negate();
               }
            }
            // A null leg price, from a zero ratio-leg price or a failed fx conversion, sets
            // quantity -1 and stops.
            if (priceLeg == null)
            {
               qty = -1;
               price = null;
               break;
            }
            else if (isNullPrice(price))
            {
               // The first priced leg seeds the running price.
               price = priceLeg.doubleValue();
            }
            else
            {
               // Later legs fold in through BigDecimal, multiplied with DECIMAL64 precision for
               // ratio combos and added otherwise, then stored back as a double.
               BigDecimal priceTot = DecimalUtils.fromDouble(price);
               if ((contract.getTradeType() == TradeType.TT_RATIO))
               {
                  priceTot = priceTot.multiply(priceLeg, MathContext.DECIMAL64);
               }
               else
               {
                  priceTot = priceTot.add(priceLeg);
               }
               price = priceTot.doubleValue();
            }

            // Whole strategy units this leg can fill: leg quantity divided by ratio, rounded
            // toward zero, e.g. 5 with ratio 2 gives 2. The ratio must be non-zero or BigDecimal
            // throws ArithmeticException.
            int unit = BigDecimal.valueOf(leg_qty).divideToIntegralValue(ratio).intValue();
            // The strategy quantity is the minimum of the leg units; a leg that cannot fill one
            // unit zeroes it.
            if (unit == 0)
            {
              qty = 0;
              price = null;

               break;
            }
            else if (qty == 0)
            {
               qty = unit;
            }
            else if (unit < qty)
            {
               qty = unit;
            }
         }
      }
     // Also runs when the loop broke early or every leg was skipped, so the pricer receives the
     // final quantity and price, 0 and null in the latter case.
     impliedPricer.setDepthPrice(contract, qty, price, bidPrice);
      return qty;
   }

   /**
    * Rescales one fx combo leg price by the current bid or ask of the leg's rate contract taken
    * from the client contract cache; non-fx strategies and null results pass through. A missing
    * rate contract, or any exception, leaves the result as it was; a missing rate price returns
    * null, which computeOrderQty turns into quantity -1. Example: result 2.5 and rate 1.25 give
    * 2.0 when the leg trades the rate's own trade currency, otherwise 3.125.
    */
   private static BigDecimal convertFxRate(ComboContract contract, int i, BigDecimal result, boolean ask)
   {
      DictionaryUtils.requireNonNull(contract);
      // currently this only applies to fx combos
      GLContractInfo info = contract.getContractInfo();
      if (info.isFxComboStrategy() && result != null)
      {
         // Indexes the info leg array with the strategy leg index, so those legs must line up with
         // the strategy legs.
         GLContractInfoLeg leg = info.getGlContractInfoLegs()[i];
         GLContract comboRate = leg.getRate();
         if (comboRate != null)
         {
            try
            {
               // A failed lookup or any later exception is caught below and logged, leaving result
               // as computed so far.
               Leg rateInfo = ClientContext.getInstance().getContractCache().lookup(comboRate);

               if (rateInfo == null)
               {
                  LOG.error("error looking up rate contract: " + Sanitizer.encodeForLog(comboRate) + " for fx combo: " + Sanitizer.encodeForLog(info.getGlContract()));
                  return result; // just return the result unchanged
               }
               GLContractInfo legInfo = leg.getGlContractInfo();
               GLContractInfo rateCooInfo = rateInfo.getContractInfo();
               // determine if the trade currency is base or counter
               boolean isBase = Checks.equalsNullSafe((Object) legInfo.getTradeCurrency(), (Object) rateCooInfo.getTradeCurrency());
               // find the effective side for this leg
               int effectiveSide;
               // The flag selects sell when true, buy when false; the leg's own side is kept for
               // buy and flipped for sell.
               BuySell buySell = ask ? BuySell.BS_SELL : BuySell.BS_BUY;
               BuySell legBuySell = buySell == BuySell.BS_BUY ? leg.getBuySell() : leg.getBuySell().getOpposite();
               // When the strategy trades the rate's currency a buy leg takes side 2 and a sell
               // leg side 1; otherwise the mapping is reversed. Example: flag false, leg buy, same
               // trade currency gives side 2.
               if (Checks.equalsNullSafe((Object) info.getTradeCurrency(), (Object) rateCooInfo.getTradeCurrency()))
               {
                  effectiveSide = (legBuySell == BuySell.BS_BUY) ? 2 : 1;
               }
               else
               {
                  effectiveSide = (legBuySell == BuySell.BS_BUY) ? 1 : 2;
               }
               // side 1 takes the rate's bid, side 2 its ask
               Double componentPrice = (effectiveSide == 1) ? rateInfo.getLegState().book.getBidPrice() : rateInfo.getLegState().book.getAskPrice();
               if (!(isNullPrice(componentPrice)))
               {
                  BigDecimal componentBigPrice =
                     PriceFormats.getFormatter().toDecimal(componentPrice);
               // When the leg's trade currency matches the rate's, the price is divided by the
               // rate with DECIMAL64 precision; otherwise it is multiplied.
               result = isBase ? result.divide(componentBigPrice, MathContext.DECIMAL64) : result.multiply(componentBigPrice);
               }
               else
               {
                  LOG.warn("Null price for contract rate: " + Sanitizer.encodeForLog(comboRate) + " for fx combo: " + Sanitizer.encodeForLog(info.getGlContract()));
                  result = null;
               }
            }
            catch (Exception e)
            {
               LOG.error("Error processing contract rate: " + Sanitizer.encodeForLog(comboRate) + " for fx combo: " + Sanitizer.encodeForLog(info.getGlContract()), e);
               // just return the result unchanged
            }
         }
      }
      return result;
   }

   /**
    * Applies an own-order price and size for one side and redraws. Ignored with a log line after
    * unsubscribe, and does nothing unless the market is enabled and tracked. The caches are only
    * overwritten when size or price differs from what they hold, compared with compareNullsFirst.
    * After merging, refresh runs on the calling thread and a PriceUpdateTask is queued on the
    * Swing event thread.
    */
   final void updateLevel(int levels, Double buySell, boolean buyPrice)
   {
      if (!this.subscribed)
      {
         PriceInfo.LOG.info("*** PriceInfo Update after unsubscribe: " + this.contract);
      }
      else
      {
         if (this.isMarketReady())
         {
            // Runs before book changes, giving refresh the pre-update book to compare arrows and
            // changes against.
            PriceBook.copy(book, previousBook);
            if ((buyPrice))
            {
              // The flag-true path fills askPriceCache, askSizeCache and the book's own bid size,
              // which updateBid then merges into the bid side.
              if ((this.askSizeCache != levels) ||
                   (DictionaryUtils.compareNullsFirst(askPriceCache, buySell) != 0))
              {
                this.askSizeCache = levels;
                this.book.setOwnBidSize(levels);
                this.askPriceCache = buySell;
              }

              this.updateBid();
            }
            else
            {
               // The flag-false path fills bidPriceCache and bidSizeCache, merged by updateAsk
               // into the ask side.
               if ((this.bidSizeCache != levels) ||
                   (DictionaryUtils.compareNullsFirst(bidPriceCache, buySell) != 0))
              {
                this.bidSizeCache = levels;
                this.book.setOwnAskSize(levels);
                this.bidPriceCache = buySell;
              }

              this.updateAsk();
            }

            this.refresh();

            // Queued after refresh, so the Swing task sees the cells refresh just wrote.
            PriceUpdateTask task = new PriceUpdateTask(this);
            SwingUtilities.invokeLater(task);
         }
      }
   }

   /**
    * Reruns the own-level merge for a side only when the book marks that side implied, so fresh
    * feed depth gets the own level reapplied.
    */
   private void onSideUpdate(BuySell side)
   {
      if (this.isMarketReady())
      {
         if (side == BuySell.BS_BUY)
         {
            if (book.isImpliedBid())
            {
               this.updateBid();
            }
         }
         else if (side == BuySell.BS_SELL)
         {
            if (book.isImpliedAsk())
            {
               this.updateAsk();
            }
         }
      }
   }

   /**
    * Chooses the bid shown in book from the incoming feed bid and the own cache, records in
    * bidAction how depth must change, updates the bid cell, and hands over to updateDepthLevels.
    * Higher bids win. Example: own 101 size 5 against incoming 100 size 10 shows 101 size 5 with
    * INSERT; both at 100 shows size 15 with EQUAL; own 99 shows the incoming 100 with REMOVE.
    */
   private void updateBid()
   {
      if (this.isMarketReady())
      {
         if (!PriceInfo.isNullPrice(this.incomingBook.getBidPrice()))
         {
           // Snaps an incoming bid that rounds to zero at the contract's decimals to exactly 0.0.
           // Example: with two decimals, 0.004 times 100 rounds to 0 and becomes 0.0, while 0.005
           // rounds to 1 and is kept.
           final double roundExp = Math.pow(10.0D,
                 this.market.getContractInfo().getNumberOfDecimals());
         final double iBidPrice = Math.round(this.incomingBook.getBidPrice().doubleValue() * roundExp);
         if (iBidPrice == 0.0D)
            {
               this.incomingBook.setBidPrice(Double.valueOf(0D));
            }
         }

         if (PriceInfo.isNullPrice(askPriceCache))
         {
            // No own order: the feed bid is shown and the own size cache is reset to 0.
            this.book.setBidPrice(this.incomingBook.getBidPrice());
            this.book.setBidSize(this.incomingBook.getBidSize());

            this.bidAction = DepthAction.REMOVE;
            askSizeCache = 0;
         }
         else if (market.isRoundable())
         {
            // Roundable markets show the own order as the bid whatever the feed holds.
            this.book.setBidPrice(askPriceCache);
            this.book.setBidSize(askSizeCache);

            bidAction = DepthAction.EQUAL;
         }
         else if (PriceInfo.isNullPrice(this.incomingBook.getBidPrice()))
         {
            // Own order with no feed bid: the own level becomes the new top.
            this.book.setBidPrice(askPriceCache);
            this.book.setBidSize(askSizeCache);

            bidAction = DepthAction.INSERT;
         }
         else if (PriceMath.compareValues(askPriceCache.doubleValue(), incomingBook.getBidPrice().doubleValue()) == 0.0)
         {
            // Equal prices per PriceMath.compareValues: sizes are summed and the top level
            // overwritten.
            this.book.setBidPrice(askPriceCache);
            this.book.setBidSize((this.incomingBook.getBidSize() + askSizeCache));

            bidAction = DepthAction.EQUAL;
         }
         else if (PriceMath.compare(askPriceCache, incomingBook.getBidPrice()) > 0.0)
         {
            this.book.setBidPrice(askPriceCache);
            this.book.setBidSize(askSizeCache);

            bidAction = DepthAction.INSERT;
         }
         else
         {
            this.book.setBidPrice(this.incomingBook.getBidPrice());
            this.book.setBidSize(this.incomingBook.getBidSize());

            bidAction = DepthAction.REMOVE;
         }

         // Implied size is 0 when the feed bid won and the own size otherwise.
         this.book.setImpliedBidSize((bidAction == DepthAction.REMOVE) ? 0 : askSizeCache);
         if (book.getBidPrice() != null)
         {
            // Uses Double.toString rather than the price formatter, so the text can differ from
            // what refresh writes through the formatter.
            this.bidPrice.setValue(this.decorateAsk(this.market.getRate2(), book.getBidPrice().toString()));
         }

         this.book.setOwnBidSize(this.askSizeCache);

         // Runs after the book and bidAction are final, since it reads both to build the new top
         // level.
         updateDepthLevels(BuySell.BS_BUY);
      }
   }

   /**
    * Mirror of updateBid for the ask side, where the lower price wins. Example: own 99 size 3
    * against incoming 100 size 8 shows 99 size 3 with INSERT; own 101 shows the incoming 100 with
    * REMOVE.
    */
   private void updateAsk()
   {
      if (this.isMarketReady())
      {
         if (!PriceInfo.isNullPrice(incomingBook.getAskPrice()))
         {
            final double roundExp =
                  Math.pow(10.0D, this.market.getContractInfo().getNumberOfDecimals());
            final double iAskPrice = Math.round(incomingBook.getAskPrice().doubleValue() * roundExp);
            if (iAskPrice == 0.0D)
            {
               this.incomingBook.setAskPrice(Double.valueOf(0D));
            }
         }

         if (PriceInfo.isNullPrice(bidPriceCache))
         {
            // No own ask: the feed ask is shown and bidSizeCache is reset to 0.
            this.book.setAskPrice(this.incomingBook.getAskPrice());
            this.book.setAskSize(this.incomingBook.getAskSize());

            this.askAction = DepthAction.REMOVE;
            bidSizeCache = 0;
         }
         else if (market.isRoundable())
         {
           this.book.setAskPrice(bidPriceCache);
           this.book.setAskSize(bidSizeCache);

            this.askAction = DepthAction.EQUAL;
         }
         else if (PriceInfo.isNullPrice(incomingBook.getAskPrice()))
         {
           this.book.setAskPrice(bidPriceCache);
           this.book.setAskSize(bidSizeCache);

            this.askAction = DepthAction.INSERT;
         }
         else if (PriceMath.compareValues(bidPriceCache.doubleValue(), incomingBook.getAskPrice().doubleValue()) == 0.0)
         {
           this.book.setAskPrice(bidPriceCache);
           this.book.setAskSize((incomingBook.getAskSize() + bidSizeCache));

            this.askAction = DepthAction.EQUAL;
         }
         else if (PriceMath.compare(bidPriceCache, incomingBook.getAskPrice()) > 0.0)
         {
           // Own ask above the feed ask: the feed level stays on top.
           this.book.setAskPrice(this.incomingBook.getAskPrice());
           this.book.setAskSize(this.incomingBook.getAskSize());

            this.askAction = DepthAction.REMOVE;
         }
         else
         {
           // Own ask below the feed ask: the own level becomes the new top.
           this.book.setAskPrice(bidPriceCache);
           this.book.setAskSize(bidSizeCache);

            this.askAction = DepthAction.INSERT;
         }

         book.setImpliedAskSize((this.askAction == DepthAction.REMOVE) ? 0 : bidSizeCache);
         if (book.getAskPrice() != null)
         {
            this.askPrice.setValue(this.decorateBid(market.getRate2(), book.getAskPrice().toString()));
         }

         this.book.setOwnAskSize(bidSizeCache);

         updateDepthLevels(BuySell.BS_SELL);
      }
   }

   /**
    * Rebuilds one depth side from the saved feed copy and the merge action. Restoring the copy
    * first keeps a repeated INSERT from pushing the same own level down again. INSERT shifts the
    * levels down one, dropping the deepest, and places the own level on top; EQUAL overwrites the
    * top level; REMOVE leaves the feed levels. A DepthLevelTask then redraws on the Swing event
    * thread.
    */
   private void updateDepthLevels(BuySell side)
   {
     if (!this.depthSubscribed)
     {
       PriceInfo.LOG.info("*** Depth Update after unsubscribe: " + this.contract);
        return;
      }

        if (isMarketReady())
        {
         if ((side == BuySell.BS_BUY))
         {
            if ((bidCopied) && (bidDepthCopy != null))
            {
               // Copies the whole saved array into the live side, which must be at least as long
               // as the copy or System.arraycopy throws IndexOutOfBoundsException.
               System.arraycopy(bidDepthCopy, 0, depth.getBids(), 0, bidDepthCopy.length);
            }
            else if (bidDepthCopy == null)
            {
               // Without any feed copy yet, an empty copy is created and the live side is merged
               // into as it stands.
               bidDepthCopy = newEmptyDepth();
            }

            if (this.bidAction == DepthAction.INSERT)
            {
               // The new top level takes its price and size from book, which updateBid or
               // updateAsk set just before.
               PriceLevel nwd = new PriceLevel();
               nwd.setQuantity(book.getBidSize());
               nwd.setPrice(book.getBidPrice());

              this.depth.setBids(shiftDepth(depth.getBids()));
              this.depth.getBids()[0] = nwd;
            }
            else if (this.bidAction == DepthAction.EQUAL)
            {
              PriceLevel nwd = new PriceLevel();
              nwd.setQuantity(book.getBidSize());
              nwd.setPrice(book.getBidPrice());
              this.depth.getBids()[0] = nwd;
            }
         }
         else if ((side == BuySell.BS_SELL))
         {
            if ((askCopied) && (askDepthCopy != null))
            {
               System.arraycopy(askDepthCopy, 0, depth.getAsks(), 0, askDepthCopy.length);
            }
            else if (askDepthCopy == null)
            {
               askDepthCopy = newEmptyDepth();
            }

            if (this.askAction == DepthAction.INSERT)
            {
               PriceLevel nwd = new PriceLevel();
               nwd.setQuantity(book.getAskSize());
               nwd.setPrice(book.getAskPrice());

              this.depth.setAsks(shiftDepth(depth.getAsks()));
              this.depth.getAsks()[0] = nwd;
            }
            else if (this.askAction == DepthAction.EQUAL)
            {
              PriceLevel nwd = new PriceLevel();
              nwd.setQuantity(book.getAskSize());
              nwd.setPrice(book.getAskPrice());
              this.depth.getAsks()[0] = nwd;
            }
         }

         DepthLevelTask task = new DepthLevelTask(this);
         SwingUtilities.invokeLater(task);
      }
   }

   /**
    * Returns a new array of the same length with each level moved down one slot; the deepest level
    * is dropped and slot 0 is left null for the caller to fill. Example: [a, b, c] becomes [null,
    * a, b]. An empty array is returned as it is.
    */
   private static PriceLevel[] shiftDepth(PriceLevel[] depth)
   {
      if (depth.length <= 0)
      {
         return depth;
      }

      int lastLevel = depth.length - 1;
      PriceLevel[] newDepth = new PriceLevel[depth.length];
      System.arraycopy(depth, 0, newDepth, 1, lastLevel);

      return newDepth;
   }


   /**
    * Casts market to ComboContract, so a leg that is not one throws ClassCastException here.
    */
   private boolean isMarketReady()
   {
    return this.market.isEnabled() && (((ComboContract)(this.market)).isTracked());
   }

   private static boolean isNonZero(int value)
   {
      return value != 0;
   }

   /**
    * True only for a non-null price with a non-zero size.
    */
   public static boolean hasPriceAndSize(final Double price, final int size)
   {
      boolean hasTrade = !(isNullPrice(price));
       hasTrade &= PriceInfo.isNonZero(size);

      return hasTrade;
   }


   /**
    * Computes net or percent change of the last price against a reference: previous price marked
    * P, else settlement S, else close C. Both values are rounded with DictionaryUtils.roundPrice;
    * no reference, or in percent mode a rounded zero, blanks the cell. Example: last 105, previous
    * 100 gives net change 5 and percent 5.00%, each followed by (P).
    */
   private void updateChange(boolean percent)
   {
      StyledLabelCell cell = percent?percentChangeCell:netChangeCell;


      char indicator = ' ';
      Double denom;
      Double ref = book.getLastPrice();

      if (this.isNullPrice(ref))
      {
      indicator = '?';
         denom = null;
      }
      else
      {

         Double lastOpen = book.getSettlementPrice();
         Double lastClose = book.getClosePrice();
         Double close = book.getPreviousPrice();


          if (!this.isNullPrice(close))
         {
            denom=close;
            indicator = 'P';
         }
         else if (!this.isNullPrice(lastOpen))
         {
            denom=lastOpen;
            indicator = 'S';
         }
         else if (!this.isNullPrice(lastClose))
         {
            denom=lastClose;
            indicator = 'C';
         }
         else
         {
            denom=null;
            indicator = ' ';

         }
      }
      Double ref_d = DictionaryUtils.roundPrice(ref);
      Double denom_d = DictionaryUtils.roundPrice(denom);

      // The zero check in percent mode keeps the division below from dividing by a zero reference.
      if ((denom==null) || (percent&&(ref_d==0.0||denom_d==0.0)))
      {
         cell.setValue("");
         cell.setBackground(Color.white);
      }
      else
      {
         // The difference is taken in BigDecimal on the rounded values before conversion back to
         // double.
         BigDecimal ratio = DecimalUtils.fromDouble(ref_d).subtract(DecimalUtils.fromDouble(denom_d));
         double change=ratio.doubleValue();
         String postfix;

         if(percent)
         {
            // Divides by the absolute unrounded reference, so the percent sign follows the change.
            // Example: last -2 against previous -4 is a change of 2 and 50.00%.
            postfix=formatPercent(change / Math.abs(denom.doubleValue()) * 100.0);
         }
         else
         {
            postfix=PriceFormats.getFormatter().formatChange(change);
         }

         setChange(cell, change, postfix + " (" + indicator + ")");
      }
   }

   /**
    * DECIMAL64 keeps 16 significant digits before the two-place HALF_UP rounding. Example: 3.14159
    * gives 3.14% and -0.5 gives -0.50%.
    */
   private static String formatPercent(double percent)
   {
      BigDecimal bd = new BigDecimal(percent, MathContext.DECIMAL64);
      String value = bd.setScale(2,BigDecimal.ROUND_HALF_UP).toPlainString();
      String percent_value = value+"%";
      return percent_value;
   }

   /**
    * Positive results use the red background, negative green and zero blue; NaN matches none and
    * keeps the current background.
    */
   private static void setChange(final StyledLabelCell cell, double result,
                                 String text)
   {
      cell.setLabel(text, Double.valueOf(result));
      if(result > 0.0)
      {
         cell.setBackground(UiResources.red);
      }
      else if(result < 0.0)
      {
         cell.setBackground(UiResources.green);
      }
      else if(result == 0.0)
      {
         cell.setBackground(UiResources.blue);
      }


   }

   /**
    * Returns askSizeCache, the own size that updateBid merges on the bid side; getAskSizeValue
    * likewise returns bidSizeCache.
    */
   public final int getBidSizeValue()
   {
      return askSizeCache;
   }

   public final int getAskSizeValue()
   {
      return bidSizeCache;
   }

   /**
    * True only when the strategy is an fx combo and the indexed leg is its execute leg;
    * computeOrderQty skips such legs.
    */
   public static boolean isFxExecuteLeg(ComboContract contract, int index)
   {
       GLContractInfo info = contract.getContractInfo();
       return info.isFxComboStrategy() && info.isFxExecuteLeg(index);
   }
}
