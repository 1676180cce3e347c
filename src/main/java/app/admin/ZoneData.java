package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.requireVisibleText;

import java.util.Map;

/**
 * Zone data, containing the Zone's Field &lt;name, values&gt; mapping.
 */
public final class ZoneData {

  private final Map fields;

  /**
   * The placeNegoKeyMap argument is not kept.
   */
  public ZoneData(
    final Map fields,
    final Map placeNegoKeyMap
  ) {
    this.fields = fields;
  }

  /**
   * Gets the <code>Map</code> of the <code>Zone</code> <code>Field</code>s registered to this
   * zone
   * @return The <code>Map</code> of the <code>Zone</code> <code>Field</code>s
   */
  public final Map getFields() {
    return fields;
  }

  /**
   * The name must be non-blank. An unknown name returns null, and a value with several entries
   * throws.
   */
  public final String getFieldValue(final String name) {
    requireVisibleText(name);

    final FieldValue fieldValue;
    if ((fieldValue = (FieldValue) fields.get(name)) == null) return null;
    return fieldValue.getSingleValue();
  }

}
