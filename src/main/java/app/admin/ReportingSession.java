package app.admin;

/**
 * A Reporting Session that dynamically redirects Log Messages and Progress Status to listener callback methods.
 */
public final class ReportingSession extends AdminTool {

  private static final long serialVersionUID = 1L;

  /** The callbacks. */
  private final SessionCallbacks callbacks;

  /**
   * Instantiates a new reporting session.
   *
   * @param aCallbacks the callbacks
   * @return the admin tool
   */
  public static synchronized AdminTool create(final SessionCallbacks aCallbacks) {
    // Replaces the shared AdminTool instance, so the most recent session wins.
    instance = new ReportingSession(aCallbacks); //NOPMD
    return instance;
  }

  /**
   * Instantiates a new reporting session.
   *
   * @param aCallbacks the callbacks
   */
  private ReportingSession(final SessionCallbacks aCallbacks) {
    this.callbacks = aCallbacks;
  }

  @Override
  protected void updateSplash(final boolean indent, final String text) {
    // An indented message advances the callback state by one; a non-indented message logs only.
    if (indent) {
      callbacks.setState(callbacks.getCount() + 1);
    }

    callbacks.log(text);
  }

  @Override
  protected void updateSplashStep(final int stepinc, final String message) {
    // A new step resets the state to 0 before logging.
    callbacks.setState(0);
    callbacks.log(message);
  }

  @Override
  protected void computeProgressSteps() {
    super.computeProgressSteps();

    // Reports the step total only after the superclass has computed it.
    callbacks.setProgress(progressSteps);
  }

  @Override
  protected void showSplash(final int steps) {
  }

  @Override
  public void close(final int code) {
    // Only stops the callbacks; the JVM is not exited.
    callbacks.stop();
  }
}
