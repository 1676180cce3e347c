/*
 * Holds one place negotiation's zones keyed by Zone and reads a single field value from a chosen
 * zone.
 */
package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;
import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import java.util.Map;

public final class ZoneMap {

  private final Map zones;

  public ZoneMap(final Map zones) {
    this.zones = zones;
  }

  public final ZoneData getZone(final Zone zone) {
    return (ZoneData) zones.get(zone);
  }

  public final String translate(final Zone zone, final String name) {
    requireNonNull(zone);
    requireVisibleText(name);
    final ZoneData zoneDesc;
    // A zone absent from this place negotiation yields null, as does a field absent from the zone.
    if ((zoneDesc = getZone(zone)) == null) return null;
    return zoneDesc.getFieldValue(name);
  }

}
