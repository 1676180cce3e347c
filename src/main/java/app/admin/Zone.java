/*
 * Maps each zone NAME attribute of placenego/sledesc.xml to a constant, resolving names through a
 * static map filled once from all constants.
 */
package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import java.util.HashMap;
import java.util.Map;

/**
 * Represents each "ZONE" within the placenego/sledesc.xml file
 */
public enum Zone {
  AssetAllocation("AssetAllocation"),
  CLEARING("CLEARING"),
  Commands("Commands"),
  /**
   * These two zone names contain spaces, so the XML must use "Euroliffe Future Only", not the
   * identifier.
   */
  EuroliffeFutureOnly("Euroliffe Future Only"),
  EuroliffeOptionOnly("Euroliffe Option Only"),
  Functionalities("Functionalities"),
  InternalInfo("InternalInfo"),
  MarketSpecificities("MarketSpecificities"),
  OTC("OTC"),
  PhaseChange("PhaseChange"),
  PriceDisplay("PriceDisplay"),
  ProfTrade("ProfTrade"),
  Quote("Quote"),
  RFN("RFN"),
  RFQ("RFQ"),
  RFX("RFX"),
  StratCreation("StratCreation"),
  TON("TON"),
  TradeCancel("TradeCancel"),
  TradeUpdate("TradeUpdate"),
  ;

  private String zoneName;
  private static final Map MAP = new HashMap();

  static {
    for (final Zone value : values()) {
      MAP.put(value.zoneName, value);
    }
  }

  Zone(final String zoneName) {
    requireVisibleText(zoneName);
    this.zoneName = zoneName;
  }

  public static Zone fromZoneName(final String zoneName) {
    final Zone zone;
    // Lookup is exact and case-sensitive; an unknown or null name throws IllegalArgumentException
    // rather than returning null.
    if ((zone = (Zone) MAP.get(zoneName)) == null)
      throw new IllegalArgumentException(new StringBuilder()
        .append("Zone : \"")
        .append(zoneName)
        .append("\" is unknown")
        .toString()
      );
    return zone;
  }

}
