/*
 * Looks up PriceRule names from integer codes, except for None.
 */
package app.admin;

public final class PriceRuleFormatter extends EnumLookup {
  private static final PriceRuleFormatter INSTANCE = new PriceRuleFormatter();

  public PriceRuleFormatter() {
    super(PriceRule.class);
  }

  public static PriceRuleFormatter getInstance() {
    return INSTANCE;
  }

  @Override
  public final String nameOf(Object intValue) {
    Integer value = (Integer) intValue;
    // Code 0 (None) returns null instead of a name; any other argument must be an Integer or the
    // cast throws ClassCastException.
    if (Checks.equalsNullSafe(value, PriceRule.None.getIntValue())) {
      return null;
    }
    return super.nameOf(value);
  }
}
