/*
 * Keeps a field's name with its comma-split values and returns the value only when exactly one is
 * present.
 */
package app.admin;

/**
 * Provides the field value, possibly multiple
 * retrieved from the placenego/sledesc.xml file
 * @see ZoneData
 */
public class FieldValue {

  protected String name;
  private String[] values;

  public FieldValue(final String name, final String[] values) {
    this.name = name;
    this.values = values;
  }

  public String getName() { return name; }

  public final String getSingleValue() {
    String string = null;

    if (Checks.isNotEmpty(values)) {
      // Two or more values throw, e.g. VALUE "1,2"; a lone value failing Checks.hasText comes back
      // as null.
      if (values.length != 1)
        throw new IllegalArgumentException(
          "multiple values (expected single) for field: " + name
        );

      string = Checks.hasText(values[0]) ? values[0] : null;
    }

    return string;
  }
}
