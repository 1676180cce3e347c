package app.admin;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/** Logs any exception that no one caught, with the thread it ended. */
public enum DefaultExceptionHandler implements Thread.UncaughtExceptionHandler
{
  INSTANCE;

  private static final Logger logger = LoggerFactory.getLogger(DefaultExceptionHandler.class);

  @Override
  public void uncaughtException(Thread thread, Throwable throwable)
  {
    // The throwable goes as the last argument, so the stack trace is logged along with the
    // message.
    logger.error("uncaught exception in thread " + thread.getName() + ": " + throwable.getMessage(), throwable);
  }
}
