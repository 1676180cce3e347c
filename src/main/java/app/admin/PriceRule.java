/*
 * Enumerates price rules, each with an integer code and a text description.
 */
package app.admin;

public enum PriceRule implements CodedEnum {
  Coin(1, "By coin"),
  Variation(10, "Variation"),
  NegativePrice(11,"Negative price allowed"),
  TickPoint(12,"by tick/point"),
  Nominal(2, "In % of nominal"),
  Yield(3, "Yield"),
  CoeffMultiplie100(4, "100 Coeff Multiplie"),
  CoeffMultiplie1000(5, "1000 Coeff Multiplie"),
  CoeffMultiplie10000(6, "10000 Coeff Multiplie"),
  kilogram(8,"In kilogram"),
  Once(9,"In once"),
  None(0, "None");

  /**
   * The integer code that getValue exposes through CodedEnum.
   */
  private final Integer value;
  private final String description;

  private PriceRule(Integer value, String description) {
    this.value = value;
    this.description = description;
  }

  @Override
  public final String toString() {
    // Renders as the description followed by the code in brackets, for example "Yield (3)".
    return description + " (" + value + ")";
  }

  public final Integer getIntValue() {
    return value;
  }

  @Override
  public final Object getValue() {
    return value;
  }

}
