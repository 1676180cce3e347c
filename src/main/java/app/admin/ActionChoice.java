/*
 * Immutable pairing of a report action with a flag saying whether that action is enabled.
 */
package app.admin;

public final class ActionChoice
{
  public ActionChoice(ReportAction action, boolean enabled)
  {
    this.action = action;
    this.enabled = enabled;
  }

  public final ReportAction getAction()
  {
    return action;
  }

  public final boolean isEnabled()
  {
    return enabled;
  }

  private final ReportAction action;
  private final boolean enabled;
}
