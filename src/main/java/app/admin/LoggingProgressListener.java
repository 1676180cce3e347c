/*
 * Writes progress updates to the debug log, prefixed with the listener's name. CompositeTask uses
 * one as the tracer for its children's raw updates.
 */
package app.admin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class LoggingProgressListener implements ProgressListener
{

  private static final Logger logger = LoggerFactory.getLogger(LoggingProgressListener.class);
  /**
   * Read once at class load, so a debug level switched on later is not picked up.
   */
  private static final boolean debugEnabled = logger.isDebugEnabled();

  private final String name;

  public LoggingProgressListener(String name)
  {
    DictionaryUtils.requireVisibleText(name);
    this.name = name;
  }

  public final void setPercent(int percent)
  {
    if (debugEnabled)
    {
      logger.debug(name + " - update - percent: " + percent);
    }
  }

  public final void setDescription(String description)
  {
    if (debugEnabled)
    {
      logger.debug(name + " - update - description: " + Sanitizer.encodeForHtml(description));
    }
  }

}
