/*
 * Configures log4j once for the process, with all logging going through SLF4J. It routes
 * java.util.logging into SLF4J and can add a file appender in a dated subdirectory. After that it
 * removes log files and directories older than a configured number of days and sets the root level
 * from configuration. A static flag, read and written only inside the synchronized configure,
 * makes every call after the first return at once. Any failure while creating the file log is
 * logged and then skipped, so setting the level still happens.
 */
package app.admin;

import java.io.File;
import java.io.FileFilter;
import java.io.IOException;
import java.util.Calendar;
import java.util.Date;
import java.util.Optional;

import org.apache.logging.log4j.LogManager;
import org.apache.logging.log4j.core.LoggerContext;
import org.apache.logging.log4j.core.appender.RandomAccessFileAppender;
import org.apache.logging.log4j.core.config.Configuration;
import org.apache.logging.log4j.core.config.LoggerConfig;
import org.slf4j.Logger;
import org.slf4j.LoggerFactory;
import org.slf4j.bridge.SLF4JBridgeHandler;

import com.quarenia.trader.sso.client.app.AppType;
import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.configuration.ConfigurationException;
import com.obvevex.ostp.configuration.ConfigurationSource;
import com.obvevex.ostp.configuration.ConfigurationManager;

public final class LoggingSetup
{
  private LoggingSetup() { }

  public static void initialize(String fileLoggingPrefixDefault) throws ConfigurationException, IOException
  {
    configure(fileLoggingPrefixDefault, ConfigurationManager.getConfiguration());
  }

  private static synchronized void configure(String fileLoggingPrefixDefault, ConfigurationSource config) throws ConfigurationException, IOException
  {
    // Arguments are checked before the flag test, so bad input throws even after logging is set
    // up.
    DictionaryUtils.requireVisibleText(fileLoggingPrefixDefault);
    DictionaryUtils.requireNonNull(config);

    if (loggingInitialized)
    {
      return;
    }

    // The flag is set before any setup work, so a call that fails part way is never retried.
    loggingInitialized = true;

    SLF4JBridgeHandler.install();

    final Logger log = LoggerFactory.getLogger(LoggingSetup.class);

    // The cast assumes log4j-core provides the context; the empty name in the next step picks the
    // root logger config.
    final LoggerContext context = (LoggerContext)LogManager.getContext(false);

    final Configuration loggingConfiguration = context.getConfiguration();
    final LoggerConfig rootConfig = loggingConfiguration.getLoggerConfig("");

    // File logging defaults to on when FILE_LOGGING_ENABLED is absent.
    final boolean fileLoggingEnabled = config.get(Boolean.class, "FILE_LOGGING_ENABLED", Boolean.TRUE);

    if (fileLoggingEnabled)
    {
      // The exe launcher skips the file appender here and only logs that it does so.
      if (AppType.isRunning(AppType.EXE))
      {
        log.info("file logging not optional for exe launcher");
      }
      else
      {
        final String fileLoggingPrefix = config.get(String.class, "FILE_LOGGING_PREFIX", fileLoggingPrefixDefault);
        final FileFilter logDirFilter = new LogDirFilter();
        final FileFilter logFileFilter = new LogFileFilter(fileLoggingPrefix);
        final Date startingDate = new Date();

        final PathResolver pathResolver = new PathResolver();
        final File configuredLogDir = pathResolver.readConfigFile(config, "FILE_LOGGING_LOCATION",
          Optional.of(new File(new PathResolver().getUserHome(), "TraderLiteLogs").getCanonicalPath()), false);
        final File logDir;

        // Only a location starting with C:, ignoring case, is used as configured. For example,
        // D:\logs falls back to c:/temp/TraderLiteLogs/ followed by the OS user name.
        if (Checks.startsWithIgnoreCase(configuredLogDir.getAbsolutePath(), "C:", true))
        {
          logDir = configuredLogDir;
        }
        else
        {
          // construct a log dir
          logDir = new File("c:/temp/TraderLiteLogs/" + System.getProperty("user.name")).getCanonicalFile();

          log.warn("logging location invalid [" + configuredLogDir + "], must be on local disk C:,"
            + " will try to create log in following location: " + logDir);
        }

        // keep the logging dir in context format (yyyy-MM-dd)
        final File logDirContext = pathResolver.canonicalizePath(
          logDir + "/" + DateFormats.formatDate("yyyy-MM-dd", startingDate), false);

        // Any exception from here to the appender setup lands in the catch below, which only logs
        // it.
        try
        {
          log.info("appenders: " + loggingConfiguration.getAppenders());

          // The result of mkdirs is only logged; the directory filter check that follows decides
          // whether to go on.
          if (!logDirContext.isDirectory())
          {
            final boolean dirCreated = logDirContext.mkdirs();
            log.info("creating log dir (" + dirCreated + "): " + logDirContext);
          }

          if (!logDirFilter.accept(logDirContext))
          {
            throw new Exception("invalid logging location: " + logDirContext);
          }

          // The name uses the same startingDate as the directory, in the form
          // prefix_yyyyMMdd_HHmmss.log, so logFileFilter accepts it.
          final String logFilename = fileLoggingPrefix + "_" + DateFormats.formatDate("yyyyMMdd_HHmmss", startingDate) + ".log";
          final File logFile = new PathResolver().resolveFile(logDirContext, logFilename, false, "log");

          // createNewFile returns false if the file already exists; that is logged and the
          // appender still uses the file.
          final boolean fileCreated = logFile.createNewFile();
          log.info("log file created (" + fileCreated + "): " + logFile);

          if (!logFileFilter.accept(logFile))
          {
            throw new Exception("invalid log file name: " + logFile);
          }

          // The layout comes from the appender named Console, so file lines match console lines;
          // the configuration must define that appender.
          final RandomAccessFileAppender fileLogger = RandomAccessFileAppender.createAppender(
            logFile.getCanonicalPath(), Boolean.TRUE.toString(), "File", Boolean.FALSE.toString(), null, null,
            loggingConfiguration.getAppender("Console").getLayout(), null, null, null, loggingConfiguration);

          // The appender is started before it is added to the root config so that it can take
          // events as soon as it is attached.
          fileLogger.start();
          rootConfig.addAppender(fileLogger, null, null);

          log.info("file logging added successfully: " + logFile);

          // Cleanup runs only after the appender was added, and its errors go to the same catch.
          cleanupOldLogs(config, logDirContext, logDirFilter, logFileFilter, log);
        }
        catch (final Exception ex)
        {
          log.error("Error occured creating file logger [" + logDirContext + "]: " + ex.getMessage(), ex);
        }
      }
    }

    // determine desired log level

    final LogLevel logLevel = config.get(LogLevel.class, "LOG_LEVEL", LogLevel.INFO);
    final org.apache.logging.log4j.Level rollInLogLevel;

    // Maps each LogLevel one to one onto the log4j level; the default branch can only be reached
    // if a constant is added without a case here.
    switch (logLevel)
    {
      case TRACE: { rollInLogLevel = org.apache.logging.log4j.Level.TRACE; break; }
      case DEBUG: { rollInLogLevel = org.apache.logging.log4j.Level.DEBUG; break; }
      case INFO:  { rollInLogLevel = org.apache.logging.log4j.Level.INFO;  break; }
      case WARN:  { rollInLogLevel = org.apache.logging.log4j.Level.WARN;  break; }
      case ERROR: { rollInLogLevel = org.apache.logging.log4j.Level.ERROR; break; }
      default:    { throw new IllegalArgumentException("unknown log level: " + logLevel); }
    }

    // modify current log level

    final org.apache.logging.log4j.Level originalLogLevel = rootConfig.getLevel();

    // Loggers are updated only when the level actually changes; updateLoggers pushes the new root
    // level to loggers that already exist.
    if (!Checks.equalsNullSafe(rollInLogLevel, originalLogLevel))
    {
      rootConfig.setLevel(rollInLogLevel);
      context.updateLoggers();

      log.info("log level changed from: " + originalLogLevel + " to: " + rollInLogLevel);
    }

    // One message at each level, so the output shows the active threshold; with WARN, only the
    // warn and error lines appear.
    log.trace("log level: {} -> {}", originalLogLevel, rollInLogLevel);
    log.debug("log level: {} -> {}", originalLogLevel, rollInLogLevel);
    log.info("log level: {} -> {}", originalLogLevel, rollInLogLevel);
    log.warn("log level: {} -> {}", originalLogLevel, rollInLogLevel);
    log.error("log level: {} -> {}", originalLogLevel, rollInLogLevel);

    log.info("SLF4J logger factory class: " + LoggerFactory.getILoggerFactory().getClass());
    log.info("logging context: " + context.getName());
    // Reports true only when the Log4jContextSelector system property names the async selector
    // class exactly.
    log.info("async logging enabled: " + Checks.equalsNullSafe(System.getProperty("Log4jContextSelector"),
      "org.apache.logging.log4j.core.async.AsyncLoggerContextSelector"));
  }

  /**
   * Scans every directory beside today's dated directory, including today's, and deletes log files
   * modified before now minus the configured days. Each directory left empty is then removed. With
   * the default of 10, a file last modified 11 days ago is deleted and one from 9 days ago is
   * kept; a value of 0 or less turns cleanup off.
   */
  private static void cleanupOldLogs(ConfigurationSource config, File logDir, FileFilter logDirFilter, FileFilter logFileFilter, Logger log) throws IOException
  {
    final int fileLoggingCleanupDays = config.get(Integer.class, "FILE_LOGGING_CLEANUP_DAYS", 10);

    if (fileLoggingCleanupDays > 0)
    {
      // cleanup old logs
      final File enclosingDir = logDir.getParentFile().getCanonicalFile();
      final File[] logDirFiles = enclosingDir.listFiles(logDirFilter);

      if (Checks.isNotEmpty(logDirFiles))
      {
        // Sorting only fixes the order of processing and log lines; it does not decide which files
        // are deleted.
        java.util.Arrays.sort(logDirFiles);

        for (File dir : logDirFiles)
        {
          final File[] logFiles = dir.listFiles(logFileFilter);

          if (Checks.isNotEmpty(logFiles))
          {
            java.util.Arrays.sort(logFiles);

            // The cutoff is recomputed from the current time for each directory.
            final Calendar cutoffDate = Calendar.getInstance();
            cutoffDate.add(Calendar.DATE, -1 * fileLoggingCleanupDays);

            for (File logFile : logFiles)
            {
              final Date logFileDate = new Date(logFile.lastModified());

              if (logFileDate.before(cutoffDate.getTime()))
              {
                final boolean deleted = logFile.delete();
                log.info("deleting old log file (" + deleted + "): " + logFile.getAbsolutePath());
              }
            }
          }

          // try delete, one way or another, old dir, only if it is empty
          if (Checks.length(dir.list()) == 0)
          {
            final boolean deleted = dir.delete();
            log.info("deleting empty dir (" + deleted + "): " + dir.getAbsolutePath());
          }
        }
      }
    }
    else
    {
      log.info("old log file cleanup disabled");
    }
  }

  /**
   * Not volatile; it is read and written only inside the synchronized configure.
   */
  private static boolean loggingInitialized = false;
}
