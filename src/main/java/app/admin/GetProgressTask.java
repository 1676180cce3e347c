package app.admin;

import java.util.concurrent.Callable;

/** Reads the current value of the login progress bar. */
final class GetProgressTask implements Callable
{
  private final StatusPanel owner;

  GetProgressTask(StatusPanel owner)
  {
    this.owner = owner;
  }

  @Override
  public final Object call()
  {
    // Returns the bar value boxed as an Integer, since call returns Object.
    return owner.progressBar.getValue();
  }
}
