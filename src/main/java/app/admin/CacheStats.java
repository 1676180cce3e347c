package app.admin;

import java.util.concurrent.atomic.AtomicLong;

/** Memory statistics of the running program, logged at intervals by a CacheStatsMonitor, and lookup counts of a value cache. */
public final class CacheStats
{
  private CacheStats()
  {
  }

  public static CacheStatsMonitor create(boolean isGUI)
  {
    // The name picked here prefixes every memory log line and the timer thread's name.
    return new CacheStatsMonitor(isGUI ? "GUI" : "Service");
  }

  /** Lookups of a value cache: found, not found, failed, found invalid, found out of sync. */
  private final AtomicLong hits = new AtomicLong();
  private final AtomicLong misses = new AtomicLong();
  private final AtomicLong errors = new AtomicLong();
  private final AtomicLong invalids = new AtomicLong();
  private final AtomicLong outOfSyncs = new AtomicLong();

  /**
   * Each record call is a single atomic increment, so any thread may call it without a lock.
   */
  public void recordHit()
  {
    hits.incrementAndGet();
  }

  public void recordMiss()
  {
    misses.incrementAndGet();
  }

  public void recordError()
  {
    errors.incrementAndGet();
  }

  public void recordInvalid()
  {
    invalids.incrementAndGet();
  }

  public void recordOutOfSync()
  {
    outOfSyncs.incrementAndGet();
  }
}
