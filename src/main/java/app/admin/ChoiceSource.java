/*
 * Supplies an ActionChoice when asked; each implementation decides the action and flag.
 */
package app.admin;

public interface ChoiceSource
{
  public ActionChoice getChoice();
}
