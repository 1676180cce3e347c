/*
 * Loads placenego/sledesc.xml once, during class initialization, into place negotiations keyed by
 * their NUM attribute, each a ZoneMap of its zones. Only place negotiations accepted by
 * PlaceNegoUsedFilter are read. CLEARING zones go through parseClearingZone, which checks fields
 * against ClearingFieldValues and resolves their codes; other zones become FieldValue maps through
 * parseZone. Every PlaceNegoKey must appear while parsing or loading fails, and an exception
 * during construction fails class initialization. The loaded data then answers field, clearing
 * value, clearing code and exchange database name lookups by ExchangeLicsym or ObvevexExchange.
 */
package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;
import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import com.syvaren.dictionary.util.ExchangeLicsym;
import com.syvaren.dictionary.util.ObvevexExchange;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingDomainValue;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldInfo;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldType;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.ClearingFieldValues;
import com.obvevex.ostp.clientserver.exchangeinfo.clearing.data.ClearingKeyValue;

import java.io.InputStream;
import java.util.ArrayList;
import java.util.EnumSet;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.stream.Collectors;

import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.NodeFilter;
import org.dom4j.io.SAXReader;

public final class PlaceNegoRegistry {

  private static PlaceNegoRegistry instance;
  private static NodeFilter placeNegoFilter;
  private static NodeFilter clearingFilter;

  static {
    // The filters are assigned before the instance is created because the constructor uses both;
    // creating the instance first would meet null filters.
    placeNegoFilter = new PlaceNegoUsedFilter();
    clearingFilter = new NonV3ProtocolFilter();

    try {
      instance = new PlaceNegoRegistry();
    } catch (final Exception exc) {
      // Wrapping here makes the class unusable when the data cannot be loaded, instead of leaving
      // a null instance.
      throw new ExceptionInInitializerError(exc);
    }
  }

  /**
   * Place negotiation NUM, boxed, to its ZoneMap, kept in file order.
   */
  private final Map entries;
  private final DictionaryTranslator translator;
  private final ClearingFieldValues clearingFields;
  /**
   * NUM to the array of ClearingKeyValue entries collected for mapped clearing types in
   * parseClearingZone.
   */
  private final Map clearingValues;

  /**
   * Starts with every PlaceNegoKey; each parsed field removes its key, and any key still present
   * when the constructor finishes aborts loading.
   */
  private final EnumSet<PlaceNegoKey> unusedKeys = EnumSet.allOf(PlaceNegoKey.class);

  private PlaceNegoRegistry() {
    try {
      // SAXReader(false) reads the XML without DTD validation.
      final SAXReader reader = new SAXReader(false);
      // Created before parsing because ClearingFieldValues and the clearing long labels both rely
      // on it.
      translator = new DictionaryTranslator("en");
      entries = new LinkedHashMap();

      try (InputStream is =
             LineReader.openResource("placenego/sledesc.xml")) {
        final Document document;
        final Element root;
        // Keeps only root children whose NUM is in use; the filter parses NUM, so a missing or
        // non-numeric NUM throws and aborts loading.
        final List placeNegos =
          (root = (document = reader.read(is)).getRootElement()).elements()
            .stream().filter(placeNegoFilter::matches)
            .collect(Collectors.toList())
        ;

        // Both must be set before parseClearingZone runs, since it reads clearingFields and writes
        // clearingValues.
        clearingValues = new HashMap();
        clearingFields = new ClearingFieldValues(translator);

        for (final Iterator p = placeNegos.iterator(); p.hasNext(); ) {
          final Element placeNego = (Element) p.next();
          final int num = Integer.parseInt(placeNego.attributeValue("NUM"));

          final Map data = new LinkedHashMap();
          final List zones = placeNego.elements();

          for (final Iterator z = zones.iterator(); z.hasNext(); ) {
            final Element zone = (Element) z.next();
            final Zone zoneType;
            final String zoneName;
            final ZoneData zoneData;
            // fromZoneName throws for any zone NAME outside Zone, which aborts loading.
            if (
              Zone.CLEARING ==
                (zoneType = Zone.fromZoneName(zoneName = zone.attributeValue("NAME")))
            ) {
              // Only the clearing zone holds clearing key values
              zoneData = parseClearingZone(num, zone);
            } else {
              zoneData = parseZone(zoneType, zone);
            }
            // A zone name repeated within one place negotiation replaces the earlier data for that
            // Zone.
            data.put(zoneType, zoneData);
          }
          // A NUM repeated in the file replaces the earlier place negotiation.
          entries.put(num, new ZoneMap(data));
        }
        // Checked only after all place negotiations, so a key counts as used if it occurs in any
        // of them; each leftover key is listed on its own line.
        if (unusedKeys.size() > 0) {
          final StringBuilder e = new StringBuilder();
          for (final PlaceNegoKey key : unusedKeys) e.append("\n").append(key);
          throw new Exception("Unused place nego keys : " + e);
        }
      }
    } catch (final Throwable e) {
      // Rethrows the original throwable unchanged, checked ones included, so the static
      // initializer sees the real cause.
      throw rethrowUnchecked(e);
    }
  }

  public final String translate(
    final ExchangeLicsym licsym,
    final Zone zone,
    final String name
  ) {
    // Null arguments or a name failing requireVisibleText are rejected first; a licsym whose place
    // negotiation was not loaded returns null.
    requireNonNull(licsym); requireNonNull(zone); requireVisibleText(name);
    final ZoneMap placeNego;
    if ((placeNego = getPlaceNego(licsym)) == null) return null;
    return placeNego.translate(zone, name);
  }

  /**
   * Builds the CLEARING zone: each field passing NonV3ProtocolFilter must name a
   * ClearingFieldType, its VALUE codes are resolved into a code-to-domain-value map, and mapped
   * types add one ClearingKeyValue to clearingValues under num.
   */
  private ZoneData parseClearingZone(
    final int num,
    final Element clearingZone
  ) {
    try {
      final Map clearingFieldInfoMap = new LinkedHashMap();
      final Map clearingFieldInfo = new LinkedHashMap();
      final List clearingFields =
        clearingZone.elements().stream().filter(clearingFilter::matches)
          .collect(Collectors.toList());

      final List clearingKeyValues = new ArrayList();

      for (final Element clearingField : (List<Element>) clearingFields) {
        final String clearingFieldName = clearingField.attributeValue("NAME");
        final PlaceNegoKey key = PlaceNegoKey.fromZoneField(Zone.CLEARING, clearingFieldName);

        unusedKeys.remove(key);

        final ClearingFieldType type;
        try {
          // valueOf needs NAME to match a constant exactly; its failure is replaced by a message
          // naming the field.
          type = ClearingFieldType.valueOf(clearingFieldName);
        } catch (final Exception cause) {
          throw new Exception(new StringBuilder(
            )
              .append("Clearing field with name ")
              .append(clearingFieldName)
              .append(" not supported."
            ).toString()
          );
        }

        final String value;
        if ((value = clearingField.attributeValue("VALUE")) != null) {
          final String[] values;
          // split drops trailing empty strings, so VALUE "," gives no elements and the field is
          // recorded nowhere, though its key was already marked used; VALUE "" gives one empty
          // element.
          if ((values = value.split(",")).length > 0) {

            // A type id absent from ClearingFieldValues aborts loading before any code is read.
            if (!this.clearingFields.hasField(type.getFieldId())) {
              throw new Exception(
                "field type not found in fieldvalue.xml: " + type
              );
            }

            final Map data = new LinkedHashMap();
            ClearingKeyValue mappedClearingKeyValue = null;
            // A non-integer code is skipped silently, but an integer with no domain value aborts
            // loading. E.g. VALUE "-1,2" maps both codes, and because -1 is present the key value
            // becomes "-1".
            for (final String number : values) {
              try {
                final int numberValue;
                final ClearingDomainValue domainValue;
                if(
                  (
                    domainValue = this.clearingFields.getValue(
                      type.getFieldId(), numberValue = Integer.parseInt(number)
                    )
                  ) == null
                ) {
                  throw new Exception(new StringBuilder(
                    )
                      .append("No clearing field value for field ")
                      .append(clearingFieldName)
                      .append(" corresponds to value : ")
                      .append(number)
                      .toString()
                  );
                }

                data.put(numberValue, domainValue);
                if (numberValue == -1) mappedClearingKeyValue = new ClearingKeyValue(type, "-1");
              } catch (final NumberFormatException ignore) {
              }
            }

            // Without -1 among the codes, the first raw code is used, even when it was not
            // numeric.
            if (mappedClearingKeyValue == null) {
              mappedClearingKeyValue = new ClearingKeyValue(type, values[0]);
            }

            // Only mapped types feed clearingValues, while every field still gets a
            // ClearingFieldInfo.
            if (type.isMapped()) clearingKeyValues.add(mappedClearingKeyValue);

            // translateLabel throws when LONGLABEL is missing or has no translation, which aborts
            // loading.
            final ClearingFieldInfo info = new ClearingFieldInfo(
              clearingFieldName,
              values,
              clearingField.attributeValue("TYPE"),
              clearingField.attributeValue("LENGTH"),
              type.getFieldId(),
              clearingField.attributeValue("LONGLABEL"),
              translator.translateLabel(
                clearingField.attributeValue("LONGLABEL")
              ),
              data

            );

            // The NAME-keyed map is what ZoneData.getFields returns and what
            // translateClearingValue reads.
            clearingFieldInfoMap.put(clearingFieldName, info);
            clearingFieldInfo.put(key, info);
          }
        } else {
          // A field without a VALUE attribute is still recorded, with null values and a null code
          // map.
          final ClearingFieldInfo info = new ClearingFieldInfo(
            clearingFieldName,
            null,
            clearingField.attributeValue("TYPE"),
            clearingField.attributeValue("LENGTH"),
            type.getFieldId(),
            clearingField.attributeValue("LONGLABEL"),
            translator.translateLabel(
              clearingField.attributeValue("LONGLABEL")
            ),
            null
          );

          clearingFieldInfoMap.put(clearingFieldName, info);
          clearingFieldInfo.put(key, info);
        }
      }

      // Stored even when no mapped type was found, as an empty array.
      clearingValues.put(
        num,
        clearingKeyValues.toArray(
          new ClearingKeyValue[clearingKeyValues.size()]
        )
      );

      return new ZoneData(clearingFieldInfoMap, clearingFieldInfo);
    } catch (final Throwable e) {
      throw rethrowUnchecked(e);
    }
  }

  /**
   * Builds a ZoneData instance using the provided <code>zone</code> and <code>zoneNode</code>
   * <br>
   * @return A {@link ZoneData} instance
   */
  private ZoneData parseZone(
    final Zone zone,
    final Element zoneNode
  ) {
    // Every child must carry a VALUE attribute, since it is split without a null check; a
    // duplicate NAME keeps the last FieldValue.
    final Map fieldsMap = new LinkedHashMap();
    final Map placeNegoKeyMap = new LinkedHashMap();

    final List fields = zoneNode.elements();

    for (final Iterator it = fields.iterator(); it.hasNext(); ) {
      final Element field = (Element) it.next();
      final String name = field.attributeValue("NAME");
      final String value = field.attributeValue("VALUE");
      // E.g. VALUE "1,2" yields two values, and a later getSingleValue on this field throws.
      final FieldValue fieldValue =
        new FieldValue(name, value.split(","));

      fieldsMap.put(name, fieldValue);

      // Add to the <PlaceNegoKey, Field> registry
      final PlaceNegoKey key;
      // The key comes from this zone and the field NAME, and is marked used here.
      placeNegoKeyMap.put(key = PlaceNegoKey.fromZoneField(zone, name), fieldValue);
      unusedKeys.remove(key);
    }

    return new ZoneData(fieldsMap, placeNegoKeyMap);
  }

  /**
   * Returns null when the licsym's place negotiation was not loaded.
   */
  private ZoneMap getPlaceNego(final ExchangeLicsym licsym) {
    return (ZoneMap) entries.get(licsym.getPlaceNego());
  }

  public final ZoneMap getPlaceNegoFor(final ObvevexExchange exch) {
    return getPlaceNego(exch.getExchangeLicsym());
  }

  /**
   * Returns "" for a null value, the domain label when the value is a code in the field's map, and
   * otherwise the raw value. The exchange must resolve to a loaded place negotiation with a
   * CLEARING zone for the lookups below.
   */
  public final String translateClearingValue(
    final ObvevexExchange exch,
    final ClearingKeyValue value
  ) {
    String string = "";

    if (value == null) return string;

    final ZoneMap placeNego = getPlaceNegoFor(exch);
    final ZoneData clearingZone = placeNego.getZone(Zone.CLEARING);
    final ClearingFieldInfo field =
      (ClearingFieldInfo) clearingZone.getFields().get(value.getType().name());

    string = value.getValue();

    final Map zones;
    // A field with no code map, or a value that is not an integer, keeps the raw text.
    if (field != null && Checks.isNotEmpty(zones = field.getZones())) {
      try {
        final ClearingDomainValue keyValue;
        if (
          (
            keyValue = (ClearingDomainValue) zones.get(Integer.parseInt(value.getValue()))
          ) != null
        ) {
          string = keyValue.getLabel();
        }
      } catch (NumberFormatException e) {
      }
    }

    return string;
  }

  public static PlaceNegoRegistry getInstance() {
    return instance;
  }

  /**
   * Reads ClearingFieldValues directly, not per exchange. A field id or code of 0 returns null; a
   * code without a domain value gives e.g. "Unknown [7]" for 7; otherwise the domain label.
   */
  public final String translateClearingCode(final PlaceNegoKey field, final int keyCode) {
    String string = null;

    final int fieldId;

    if ((fieldId = field.getFieldId()) == 0 || keyCode == 0) return null;

    final ClearingDomainValue keyValue;
    if ((keyValue = clearingFields.getValue(fieldId, keyCode)) == null) {
      string = new StringBuilder("Unknown [").append(keyCode).append("]").toString();
    } else {
      string = keyValue.getLabel();
    }

    return string;
  }

  /**
   * Collects database ids for each ExchangeLicsym whose Functionalities zone sets
   * B_LOCATION_CODE_AND_COUNTRY to "1", then maps them to ObvevexExchange database names. Throws
   * when no place negotiation was loaded.
   */
  public final String[] getExchangeDbNames() {
    final Map exchDb = this.entries;
    if (Checks.isNotEmpty(exchDb) == false)
      throw new IllegalArgumentException("Map empty");

    final Set<String> dbNames = new HashSet<>();
    final PlaceNegoRegistry placeNego = this;
    for (final ExchangeLicsym licsym : ExchangeLicsym.values()) {
      String fnc =
        placeNego.translate(
          licsym,
          Zone.Functionalities,
          PlaceNegoKey.B_LOCATION_CODE_AND_COUNTRY.getKey()
        );

      // Only a value equal to "1" passes; any other result skips the licsym.
      if (Checks.equalsNullSafe(fnc, "1") == false) continue;

      dbNames.addAll(com.syvaren.dictionary.util.LicsymIds.forLicsym(licsym));
    }

    // Collected in a HashSet, so the returned array holds no duplicates and has no set order.
    final Set<String> set = new HashSet<>(dbNames.size());

    // Map the collected ids to <code>ObvevexExchange</code> db names
    set.addAll(ObvevexExchange.getDbNames(dbNames));

    return set.toArray(new String[set.size()]);
  }

  // Rethrows any throwable without declaring it
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrowUnchecked(final Throwable thrown) throws T {
    // The unchecked cast lets a checked throwable leave methods that declare none; the
    // RuntimeException return type only lets callers write throw.
    throw (T) thrown;
  }

}
