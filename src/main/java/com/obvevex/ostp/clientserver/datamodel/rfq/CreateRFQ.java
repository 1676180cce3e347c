/*
 * Carries a client's request for quote or request for cross, checked once in the argument
 * constructor and then read through getters. The value type decides every derived label:
 * PRICE_REQUEST_D_68 makes the request an RFQ, giving RFQRESPONSE as message type and createRFQ as
 * log text, while any other value, in practice CROSS_REQUEST_K_75, gives the RFX variants. The
 * no-argument constructor leaves all fields unset and skips every check.
 */
package com.obvevex.ostp.clientserver.datamodel.rfq;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.datamodel.types.TypeValeur;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;
import com.obvevex.ostp.clientserver.order.BuySell;

import java.io.Serializable;

public class CreateRFQ  implements Serializable {

    private static final long serialVersionUID = -6102415501435969644L;

     public static final String MSGTYPE_RFQ_RESPONSE = "RFQRESPONSE";
     public static final String MSGTYPE_RFX_RESPONSE = "RFXRESPONSE";
     
      private String trader;
      /**
       * Holds the ordinal of the BuySell side, or -1 when no side was given, so serialized
       * instances depend on the declaration order of the BuySell constants.
       */
      private int side;
      private int quantity;
      private Double price;
      private GLContract glContract;
      private String routingDestination;
      private TypeValeur typeValeur; ;
      private String originatorCountry;
      private String originatorState;
      private ClearingKeyValue[] clearingKeyValue;
     

      public CreateRFQ() {
      }

      public CreateRFQ(String trader, int quantity, Double price, BuySell side,
                     GLContract glContract, String routingDestination, TypeValeur typeValeur, String originatorCountry, String originatorState, ClearingKeyValue[] clearingKeyValue) {

          // Only trader, quantity, glContract, routingDestination and typeValeur are checked;
          // price, side, the originator fields and the clearing array may be null, and a quantity
          // of 0 passes.
          DictionaryUtils.requireNonBlank(trader, "trader empty");
          DictionaryUtils.checkArgumentWithMessage( quantity >= 0, "quantity");
          DictionaryUtils.requireNonNull(glContract);
          DictionaryUtils.requireVisibleText(routingDestination);
          DictionaryUtils.checkArgument(typeValeur == TypeValeur.PRICE_REQUEST_D_68 ||
        		  typeValeur == TypeValeur.CROSS_REQUEST_K_75);
          
          this.trader = trader;
          this.quantity = quantity;
          this.price = price;
          // -1 marks a request without a side
          this.side = side == null ? -1 : side.ordinal();
          this.glContract = glContract;
          this.routingDestination = routingDestination;
          this.typeValeur = typeValeur;
          this.originatorCountry = originatorCountry;
          this.originatorState = originatorState;
          this.clearingKeyValue = clearingKeyValue;
      }


      public String getTrader() {
          return trader;
      }

      public BuySell getSide() {
          // Reverses the ordinal encoding: -1 gives null, any other value gives the constant at
          // that position in BuySell.values().
          return side == -1 ? null : BuySell.values()[side];
      }

      public int getQuantity() {
          return quantity;
      }

      public Double getPrice() {
          return price;
      }

      public GLContract getGLContract() {
          return glContract;
      }

      public String getRoutingDestination() {
          return routingDestination;
      }

      public int getTypeValeur() {
          return typeValeur.getValue();
      }

       public String getMsgType() {
          return getMsgType( getTypeValeur());
      }

       /**
        * Static so callers holding only the numeric value type can pick the response tag; the
        * value of PRICE_REQUEST_D_68 gives RFQRESPONSE, and any other number gives RFXRESPONSE.
        */
       public static String getMsgType(int intValeur) {
        return isRfq( intValeur) ? MSGTYPE_RFQ_RESPONSE : MSGTYPE_RFX_RESPONSE;
      }
     
      public String getOriginatorCountry() {
    	    return originatorCountry;
      }

      public String getOriginatorState() {
    	    return originatorState;
      }

  @Override
  public String toString() {
        // Leaves out the originator fields and the clearing values; a missing side prints as null.
        StringBuilder sb = new StringBuilder();
        sb.append("[trader: ").append( trader); 
        sb.append(", typeValeur : ").append( typeValeur.getDescription());
        sb.append(", side: ").append( getSide()); 
        sb.append(", quantity: ").append( quantity); 
        sb.append(", price: ").append( price); 
        sb.append(", routingDestination: ").append( routingDestination);
        sb.append(", glContract: ").append( glContract).append("]"); 
        return sb.toString();
  }

  public boolean isRfq() {
      return isRfq( getTypeValeur());
  }
  
  public ClearingKeyValue[] getClearingKeyValue() {
		return clearingKeyValue;
  }

  /**
   * Only the numeric value of PRICE_REQUEST_D_68 counts as an RFQ, so a cross request yields
   * false.
   */
  public static boolean isRfq(int typeValeur) {
       return ( typeValeur == TypeValeur.PRICE_REQUEST_D_68.getValue());
  }

  // for logging & eTicketing
  public String getLogMsg() {
       return isRfq() ? "createRFQ" : "createRFX";
  }
  
  public static String getEticketMsg( boolean rfq) {
      return rfq ? "quote" : "cross";
  }

}
