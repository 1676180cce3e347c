package app.admin;

/**
 * Timing and reporting settings of the freeze detector.
 */
public interface ProbeConfig {

  public long getInitialWaitMs();

  public long getSleepMs();

  public long getMaxWaitMs();

  /**
   * end is the probe's serial number; start is its posting time in epoch milliseconds.
   */
  public void reportFreeze(final long end, final long start);

  public void reportProbeFinished(final long end, final long start);
}
