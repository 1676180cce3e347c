/*
 * Actions that can be applied to a report, each carrying a display label.
 */
package app.admin;

public enum ReportAction implements CodedEnum
{
  OPEN("Open"), PRINT("Print"), COPY("Clipboard"), ASK("Ask");

  ReportAction(String description) { this.description = description; }

  @Override
  public String toString() { return description; }

  /**
   * The ordinal is the stored code, so reordering constants changes the value of each action.
   */
  @Override
  public Object getValue() { return ordinal(); }

  private final String description;
}
