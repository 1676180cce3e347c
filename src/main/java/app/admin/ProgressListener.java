/*
 * Receives a task's progress as a percentage and as text.
 */
package app.admin;

public interface ProgressListener
{

  void setPercent(int percent);

  void setDescription(String description);

}
