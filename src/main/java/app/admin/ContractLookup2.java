/*
 * Static helpers that query contract static data for an instrument, returning a Leg, maturity
 * labels or sorted strike labels. Both services are fetched from StaticDataRegistry once, when the
 * class loads. Each of the four lookups catches any exception, logs it, and returns null for a Leg
 * or the sentinel array for labels.
 */
package app.admin;

import com.syvaren.dictionary.util.GLContract;
import com.obvevex.ostp.clientserver.contract.ContractInfo;
import com.obvevex.ostp.clientserver.datamodel.contract.GLContractInfo;
import com.obvevex.ostp.clientserver.order.SecurityType;
import com.obvevex.ostp.clientserver.staticdata.SLCInstrumentInfo;

import java.util.Arrays;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

public final class ContractLookup2 {

  private static String[] emptyResult = new String[] {"None"};
  static final Logger log = LoggerFactory.getLogger(ContractLookup2.class);
  private static final ContractResolver contractService = StaticDataRegistry.getProvider().getOrderEvent();
  private static final OrderContext instrumentService = StaticDataRegistry.getProvider();

  private ContractLookup2() {
  }

  /**
   * Any contract passing the ContractFilter makes this return the provider's current trade record;
   * no hit returns null.
   */
  public static Leg findContract(SLCInstrumentInfo instrument, char type, String month, double strike, boolean isStrikeMatchedByExchange) {
    try {
      GLContract[] contracts = contractService.findContracts(instrument, type,
              new ContractFilter(type, month, isStrikeMatchedByExchange, strike));
      if (Checks.isNotEmpty(contracts)) {
        return instrumentService.getTradeRecord();
      }
      return null;
    } catch (Exception e) {
      log.error("No future or option outright found : ", e);
      return null;
    }
  }

  public static String[] listMaturities(SLCInstrumentInfo instrumentInfo, char type) {
    try {
      // If converting the type code throws, the catch returns the sentinel.
      SecurityType.fromCode(type);
      String[] result = instrumentService.getContractMonths();
      if (result.length != 0) {
        return result;
      }
      return emptyResult;
    } catch (Exception e) {
      log.error("Maturites by instrument : ", e);
      return emptyResult;
    }
  }

  public static String[] listStrikes(SLCInstrumentInfo instrument, char type, String maturity) {
    try {
      GLContract[] contracts = contractService.findContracts(instrument, type, new ListSelector(maturity));
      GLContractInfo[] gls = contractService.getContractInfos(contracts);
      // gls is read at each contract's position, so getContractInfos must return at least as many
      // entries as contracts.
      String[] result = new String[contracts.length];
      for (int i = 0; i < result.length; i++) {
        result[i] = ContractUtils.formatPrice(gls[i].getStrike());
      }
      if (result.length == 0) {
        return emptyResult;
      }
      // StrikeComparator orders numerically, so 9.5 precedes 10.
      Arrays.sort(result, new StrikeComparator());
      return result;
    } catch (Exception e) {
      log.error("Strike by Maturity : ", e);
      return emptyResult;
    }
  }

  public static Leg matchContract(SLCInstrumentInfo instrument, String month, char type, double strike) {
    try {
      // Type 'S' ignores month and searches under the fixed stock maturity.
      String modifiedMonth = type == 'S' ? ContractInfo.STOCK_MATURITY : month;
      GLContract[] contracts = contractService.findContracts(instrument, type, new ListSelector(modifiedMonth));
      // Futures return on any hit without a strike check.
      if (type == 'F') {
        if (Checks.isNotEmpty(contracts)) {
          return instrumentService.getTradeRecord();
        }
        return null;
      }
      // Other types return the trade record on an equal strike; otherwise any hit still returns
      // it, so null means no contract was found.
      for (GLContract contract : contracts) {
        Leg generic = instrumentService.getTradeRecord();
        if (instrumentService.getTradeRecord().getStrikePrice() == strike) {
          return generic;
        }
      }
      if (Checks.isNotEmpty(contracts)) {
        return instrumentService.getTradeRecord();
      }
      return null;
    } catch (Exception e) {
      log.error("Match contract : ", e);
      return null;
    }
  }

  public static String instrumentCode(SLCInstrumentInfo instrument) {
    // A null instrument is logged and gives an empty code instead of an exception.
    if (instrument == null) {
      log.error("cannot get instrument code");
      return "";
    }
    return instrument.getInstrumentCode();
  }
}
