/*
 * Declares read-only accessors for an order context: a name and parent context, tags, instrument
 * and underlying instrument info, market data, contract and query objects, and several untyped
 * values and flags. Implementations supply every value, and no call order is imposed.
 */
package app.admin;

import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.util.Map;

public interface OrderContext {

  public abstract String getName();

  public abstract OrderContext getParent();

  public abstract String[] getTags();

  public abstract SLCInstrumentInfo getInstrumentInfo();

  public abstract SLCInstrumentInfo getUnderlyingInfo();

  public abstract MarketFeed getMarketData();

  public abstract ContractResolver getOrderEvent();

  public abstract Leg getTradeRecord();

  public abstract Object getAttachment();

  public abstract Object getPayload();

  public abstract Object getState();

  public abstract Object getExtra();

  public abstract Object getResult();

  public abstract boolean isActive();

  public abstract String getDescription();

  public abstract ContractRegistry getQuery();

  public abstract GLContract getContract();

  public abstract int getSequence();

  /**
   * Boxed Double, so the price can be null where a primitive could not.
   */
  public abstract Double getPrice();

  public abstract boolean isEnabled();

  public abstract Object getValue();

  /**
   * Raw Map, so keys and values come back as Object and callers must cast.
   */
  public abstract Map getAttributes();

  public abstract boolean isReady();

  /**
   * The contract months of the instrument, as offered for a leg's maturity.
   */
  public abstract String[] getContractMonths();

}
