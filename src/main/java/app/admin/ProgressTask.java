package app.admin;

/** Sets the number of steps the login progress bar counts up to. */
final class ProgressTask implements Runnable
{
  private final StatusPanel owner;
  private final int steps;

  ProgressTask(StatusPanel owner, int steps)
  {
    this.owner = owner;
    this.steps = steps;
  }

  @Override
  public final void run()
  {
    // The bar's model may also move the value and minimum to keep minimum <= value <= maximum, so
    // a smaller step count can pull the value down.
    owner.progressBar.setMaximum(steps);
  }
}
