/*
 * Logs heap figures of the running program on a background timer that start creates lazily under
 * the monitor's lock. The name given at construction labels both the timer thread and every log
 * line, and the first log comes at once because the task is scheduled with no delay.
 */
package app.admin;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.TimeUnit;

import com.syvaren.dictionary.util.DictionaryUtils;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Logs the heap in use, committed and at most available every ten minutes on a daemon timer.
 * Starting it again does nothing.
 */
public final class CacheStatsMonitor
{
  private static final Logger logger = LoggerFactory.getLogger(CacheStatsMonitor.class);

  /**
   * Ten minutes in milliseconds, 600000, the unit Timer.schedule expects for its period.
   */
  private static final long INTERVAL = TimeUnit.MILLISECONDS.convert(10, TimeUnit.MINUTES);

  private final String name;
  private Timer timer;

  CacheStatsMonitor(String name)
  {
    this.name = name;
  }

  public final synchronized void start()
  {
    if (timer != null)
    {
      return;
    }
    // A daemon thread, so this timer alone never keeps the JVM from exiting.
    timer = new Timer("CacheStats-" + name, true);
    timer.schedule(new TimerTask()
    {
      @Override
      public void run()
      {
        final Runtime runtime = Runtime.getRuntime();
        final long total = runtime.totalMemory();
        // Used heap is committed minus free: 512 MB committed with 200 MB free logs 312 MB used.
        logger.info(name + " memory - used: " + DictionaryUtils.formatByteCount(total - runtime.freeMemory(), true)
          + ", committed: " + DictionaryUtils.formatByteCount(total, true)
          + ", max: " + DictionaryUtils.formatByteCount(runtime.maxMemory(), true));
      }
    }, 0, INTERVAL);
  }
}
