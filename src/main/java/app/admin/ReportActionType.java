/*
 * Single EnumLookup over ReportAction, created when the class loads and shared through
 * getInstance.
 */
package app.admin;

public final class ReportActionType extends EnumLookup
{
  private ReportActionType() { super(ReportAction.class); }

  public static ReportActionType getInstance() { return instance; }

  private static final ReportActionType instance = new ReportActionType();
}
