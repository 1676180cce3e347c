/*
 * Timer task that writes the application log header again on each run, by calling
 * StartupLogger.logHeader.
 */
package app.admin;

import java.util.TimerTask;

import org.slf4j.Logger;

/**
 * {@link TimerTask} the handler for generating and repeating inserting the log header
 */
final class LogHeaderTask extends TimerTask {

    private Logger logger;
    private String appName;
    private Class mainClass;
    private boolean isGUI;

    LogHeaderTask(final Logger logger, final String appName, final Class mainClass, final boolean isGUI) {
        this.logger = logger;
        this.appName = appName;
        this.mainClass = mainClass;
        this.isGUI = isGUI;
    }

    @Override
    public final void run() {
        // Exceptions are logged, not thrown, because an exception escaping run would end the
        // Timer's thread and stop all later repeats.
        try {
            StartupLogger.logHeader(logger, appName, mainClass, isGUI);
        } catch (Exception e) {
            logger.error(e.getMessage(), e);
        }
    }
}
