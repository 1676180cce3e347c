/*
 * Turns a leg and its PriceInfo into a single " / "-separated text line for logging or display.
 * The public constructor maps PriceInfo and leg values by position into the private one, which
 * keeps only some of its arguments and sets the price texts, the ask quantity and the side to null
 * or 0. toString then picks the volume and price segments from the active, hidden and order-mode
 * flags.
 */
package app.admin;

import com.obvevex.ostp.clientserver.order.BuySell;
import com.obvevex.ostp.clientserver.datamodel.util.EventType;
import com.obvevex.ostp.clientserver.datamodel.util.EventTypeCodec;

import lombok.extern.slf4j.Slf4j;

@Slf4j
public class OrderSummary {
  private final Leg reference;
  private final int bidQty;
  private final Character side;
  private final String symbol;
  private final String venue;
  private final String account;
  private final String orderId;
  private final int askQty;
  private final String orderMode;
  private final Double limitPrice;
  private final int displayQty;
  private final String memo;
  private final String note;
  private final boolean hasCancel;
  private final boolean isHidden;
  private final int statusCode;
  private final String bidPriceText;
  private final String askPriceText;

  /**
   * bidPrice, askPrice, strikePrice, venueText and quoteStatusCode are accepted but not stored.
   */
  private OrderSummary(Leg reference, String symbol, String venue, String account, String orderId, Double bidPrice,
             Double askPrice, int bidQty, double strikePrice, String orderMode, Double limitPrice, int displayQty,
             String memo, String note, boolean hasCancel, boolean isHidden, int statusCode,
             String bidPriceText, String askPriceText, String venueText, int quoteStatusCode, Character side) {

    this.reference = reference;
    this.symbol = symbol;
    this.venue = venue;
    this.account = account;
    this.orderId = orderId;
    this.bidQty = bidQty;
    this.orderMode = orderMode;
    this.limitPrice = limitPrice;
    this.displayQty = displayQty;
    this.memo = memo;
    this.note = note;
    this.hasCancel = hasCancel;
    this.isHidden = isHidden;
    this.statusCode = statusCode;
    this.bidPriceText = null;
    this.askPriceText = null;
    this.askQty = 0;
    this.side = null;
  }

  /**
   * Arguments are matched by position, so PriceInfo getters land in fields with unrelated names;
   * orderMode is passed as an empty string.
   */
  public OrderSummary(Leg reference, PriceInfo info) {
    this(reference, info.getLastSizeCell().getText(), info.getLastPriceLabel().getText(),
        reference.getLegSummary(), info.getTimeText(), info.getLastPrice(),
        info.getPreviousLastPrice(), info.getLastSize(), reference.getStrikePrice(), "",
        info.getHighPrice(), info.getHighSize(), info.getVenueText(),
        info.getQuoteText(), info.getPriceBook().getLegIds(),
        info.getPriceBook().getLegCount(), info.getPriceBook().getRatio(), null, null, null, 0, null);
  }

  @Override
  public String toString() {
    StringBuilder text = new StringBuilder(reference.getKey()).append(" / ")
        .append(reference.getFirstLegName()).append(" / ")
        .append(reference.getLongLabel()).append(" / ")
        .append(String.valueOf(reference.getSideCode())).append(" / ")
        .append(account).append(" / ");

    String volume;
    // The volume is "bid-ask" when both quantities are non-zero, otherwise one quantity chosen by
    // the side character, otherwise empty after logging; for example, 5 and 7 give "5-7".
    if (isActive() && Checks.equalsNullSafe((Object) orderMode, (Object) EventType.DDP.getEventType())) {
      if (bidQty != 0 && askQty != 0) {
        volume = bidQty + "-" + askQty;
      } else if (Checks.equalsNullSafe(side, Character.valueOf(BuySell.BS_BUY.getBuySellChar()))) {
        volume = (bidQty == 0 ? "" : Integer.toString(bidQty));
      } else if (Checks.equalsNullSafe(side, Character.valueOf(BuySell.BS_SELL.getBuySellChar()))) {
        volume = (askQty == 0 ? "" : Integer.toString(askQty));
      } else {
        log.info("No volume details received");
        volume = "";
      }
    } else {
      // A hidden order shows its display quantity when it has one; otherwise the symbol text is
      // used.
      volume = (isHidden && Checks.hasText(getDisplayQuantityText())) ? getDisplayQuantityText() : symbol;
    }
    text.append(volume).append(" / ");

    // The price texts are only parsed; the label itself does not take them.
    String price;
    if (isActive()) {
      if (Checks.equalsNullSafe((Object) orderMode, (Object) EventType.DDP.getEventType())) {
        if (Checks.hasText(bidPriceText) && Checks.hasText(askPriceText)) {
          // Double.valueOf checks that the text is numeric and throws NumberFormatException if
          // not; the parsed value is discarded.
          Double.valueOf(bidPriceText);
          String bidLabel = AppContext.getPriceValues().getLabel();
          Double.valueOf(askPriceText);
          price = bidLabel + "-" + AppContext.getPriceValues().getLabel();
        } else if (Checks.equalsNullSafe(side, Character.valueOf(BuySell.BS_BUY.getBuySellChar()))) {
          Double.valueOf(bidPriceText);
          price = AppContext.getPriceValues().getLabel();
        } else if (Checks.equalsNullSafe(side, Character.valueOf(BuySell.BS_SELL.getBuySellChar()))) {
          Double.valueOf(askPriceText);
          price = AppContext.getPriceValues().getLabel();
        } else {
          log.info("No price details received");
          price = "";
        }
      } else {
        price = getRfqLabel();
      }
    } else {
      // An inactive order shows the currency label when hidden and that label has text; otherwise
      // it shows the venue text.
      price = (isHidden && Checks.hasText(getCurrency())) ? getCurrency() : venue;
    }

    return text.append(price).append(" / ")
        .append(orderId).append(" / ")
        .append(getCurrency()).append(" / ")
        .append(getDisplayQuantityText()).append(" / ")
        .append(Checks.hasText(this.memo) ? this.memo : "").append(" / ")
        .append(Checks.hasText(this.note) ? this.note : "").append(" / ")
        .append(hasCancel).append(" / ")
        .append(isHidden).append(" / ")
        .append(getRfqLabel()).append(" / ")
        .append(statusCode).append(" (")
        .append(super.hashCode()).append(")").toString();
  }

  /**
   * Active means neither hidden nor cancelled; this decides both the volume and price formats and
   * whether an RFQ label appears.
   */
  private boolean isActive() {
    return !isHidden && !hasCancel;
  }

  private String getCurrency() {
    return AppContext.getPriceValues().getLabel();
  }

  private String getDisplayQuantityText() {
    // A display quantity of 0 gives an empty segment rather than "0".
    if (this.displayQty == 0) {
      return "";
    }
    return Integer.toString(this.displayQty);
  }

  private String getRfqLabel() {
    if (isActive()) {
      if (Checks.hasText(orderMode)) {
        // Resolves the mode to a name through the codec, falling back to the RFQ description.
        return EventTypeCodec.getInstance().nameOrDefault(orderMode, EventType.RFQ.getDescription());
      }

      return EventType.RFQ.getDescription();
    }

    return "";
  }
}
