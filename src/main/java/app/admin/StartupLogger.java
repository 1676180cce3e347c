/*
 * Writes a startup header to the log, framed by the application name, versions and host, followed
 * by environment variables, system properties, time zone, JVM runtime details and the
 * configuration. scheduleLogHeader logs it once at once, then sets a daemon timer that repeats it
 * every 24 hours from the configured LogHeaderTime. logHeader also checks the configuration prefix
 * against the application name, starts deadlock detection when it is configured, installs the
 * default uncaught exception handler and starts cache statistics monitoring, so each repeat runs
 * those steps again.
 */
package app.admin;

import java.io.File;
import java.lang.management.ManagementFactory;
import java.lang.management.RuntimeMXBean;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.TimeZone;
import java.util.Timer;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;

import com.syvaren.dictionary.util.DictionaryUtils;
import com.obvevex.ostp.clientserver.VersionInfo;
import com.obvevex.ostp.configuration.Configuration;
import com.obvevex.ostp.configuration.ConfigurationManager;

public class StartupLogger {
    /**
     * Running totals kept by record: the sum of recorded values and the number of samples.
     */
    private long totalMillis;
    private long count;

	public static void scheduleLogHeader(final Logger log, final String appName, final Class mainClass,
										 final boolean isGUI) {
		// Output the info about the application as log entries
		try {
			// The header is always logged in non-GUI mode
			logHeader(log, appName, mainClass, false);

			// Then every 24 hrs, starting at the configured log header time
			(new Timer("LogHeaderTimer", true)).schedule(new LogHeaderTask(log, appName, mainClass, false),
					((LogoutTimeSetting) ConfigurationManager.getConfiguration().getValue(LogoutTimeSetting.class,
							"LogHeaderTime", LogoutTimeSetting.parse("00:30"))).getDate(),
					TimeUnit.MILLISECONDS.convert(24, TimeUnit.HOURS));
		} catch (Exception e) {
			// Any failure, such as a prefix mismatch in logHeader, is logged and rethrown as an
			// Error, which callers' catch (Exception) blocks do not intercept.
			log.error(e.getMessage(), e);
			throw new ExceptionInInitializerError(e);
		}
	}

	static void logHeader(final Logger log, final String appName, final Class mainClass,
						   final boolean isGUI) throws Exception {
		String prefix = ConfigurationManager.getConfiguration().getPrefix();
		// Three fixed application names pass whatever the prefix is. Any other name must equal the
		// configured prefix ignoring case: appName "Foo" passes with prefix "foo" and throws with
		// prefix "bar".
		if (!Checks.equalsNullSafe(appName, "ValdiTraderLite") && !Checks.equalsNullSafe(appName, "AdminTool") &&
				!Checks.equalsNullSafe(appName, "ValdilatorTestClient") && !Checks.equalsIgnoreCase(appName, prefix)) {
			throw new IllegalArgumentException("invalid config prefix: " + prefix + ", expecting: " + appName);
		}

		final Configuration config = ConfigurationManager.getConfiguration();
		// Only a positive interval starts the detector, so the -1 default leaves detection off.
		// The validator's lower bound is 30 * 1000.
		long deadlockDetectionInterval = (Long) config.getValidatedValue(Long.class,
				new InequalityValidator(ComparisonOperator.GREATER_OR_EQUALS, 30 * 1000L), "ThreadDeadlockDetectorInterval", -1L);
		if (deadlockDetectionInterval > 0) {
			DeadlockDetector.getInstance().start(deadlockDetectionInterval);
		}

		// Set again on every header write, including the 24-hour repeats, which replaces any
		// handler installed in between.
		Thread.setDefaultUncaughtExceptionHandler(DefaultExceptionHandler.INSTANCE);

		// Initialize CacheStats; on failure log the environment before rethrowing
		try {
			CacheStatsMonitor cacheStats = CacheStats.create(isGUI);
			cacheStats.start();

		} catch (Exception e) {
			// If cache statistics fail to start, the environment dump is logged first, then the
			// exception propagates and no header is written.
			StringBuilder sb = new StringBuilder();
			appendEnvironment(sb);
			log.info(sb.toString());
			throw e;
		}

		StringBuilder sb = new StringBuilder();
		sb.append('\n');
		sb.append('\n');
		sb.append("############################################################\n");
		sb.append("#\n");
		sb.append("# Application: ").append(appName).append('\n');
		sb.append("# Main Class: ").append(mainClass.getName()).append('\n');
		sb.append("# Product Version: ").append(VersionInfo.getProductVersion()).append('\n');
		sb.append("# File Version: ").append(VersionInfo.getImplementationVersion()).append('\n');
		// A new formatter is made on each call, so no SimpleDateFormat is shared. On a 24-hour
		// repeat this shows the time of that repeat, not the process start.
		sb.append("# Start Time: ").append(new SimpleDateFormat(
				"yyyy-MM-dd HH:mm:ss [z] [Z]").format(new Date())).append('\n');
		sb.append("# Host: ").append(HostDetails.getAddressDescription()).append('\n');
		sb.append("# Location: ").append(new File("").getAbsolutePath()).append('\n');
		sb.append("# Pid: ").append(DictionaryUtils.getProcessId()).append('\n');
		sb.append("#\n");
		sb.append("############################################################\n");
		sb.append('\n');
		appendEnvironment(sb);

		try {
			// A failing configuration dump is noted in the text and logged, so the header is still
			// written.
			sb.append(config.describe()).append("\n");
		} catch (Exception e) {
			sb.append("Error occured getting configuration.\n");
			log.error(e.getMessage(), e);
		}
		log.info(Sanitizer.encodeForHtml(sb.toString()));
	}

    private static void appendRuntimeInfo(final StringBuilder sb) {
        RuntimeMXBean runtimeMXBean = ManagementFactory.getRuntimeMXBean();

        sb.append("=====================\n");
        sb.append("\nRuntimeMXBean\n");

        if (runtimeMXBean == null) {
            sb.append("\nRuntimeMXBean == null\n");
        } else {
            // The boot class path is added only when the JVM reports support, since
            // getBootClassPath throws UnsupportedOperationException otherwise.
            if (runtimeMXBean.isBootClassPathSupported()) {
                sb.append("BootClassPath: ").append(runtimeMXBean.getBootClassPath()).append("\n");
            }
            sb.append("ClassPath: ").append(runtimeMXBean.getClassPath()).append("\n");
            sb.append("LibraryPath: ").append(runtimeMXBean.getLibraryPath()).append("\n");

            sb.append("SystemProperties: ").append(runtimeMXBean.getSystemProperties()).append("\n");

            // Input arguments hold the JVM specific options
            List<String> inputArgs = runtimeMXBean.getInputArguments();
            sb.append("\nInput Arguments\n");
            for (final String inputArg : inputArgs) {
                sb.append(inputArg).append("\n");
            }
        }

        sb.append("=====================\n");
    }

    private static void appendEnvironment(final StringBuilder sb) {
        appendMap("Environment variables", System.getenv(), sb);
        appendMap("System properties", System.getProperties(), sb);

        sb.append("\nTime Zone Info\n");
        sb.append("=====================\n");
        sb.append("Current Local Time: ").append(new Date()).append("\n");
        sb.append("Time Zone: ").append(TimeZone.getDefault()).append("\n");

        sb.append("Time Zone Raw Offset: ").append(TimeZone.getDefault().getRawOffset()).append("\n");
        sb.append("Time Zone ID: ").append(TimeZone.getDefault().getID()).append("\n");
        sb.append("Time Zone Display Name: ").append(TimeZone.getDefault().getDisplayName()).append("\n");
        sb.append("=====================\n");

        appendRuntimeInfo(sb);
    }

    private static void appendMap(final String label, final Map map, final StringBuilder sb) {
        sb.append("\n").append(label).append(": \n");
        sb.append("=====================\n");

        // Keys are sorted so the dump has a stable order. Arrays.sort on an Object array needs
        // keys that are comparable with one another, which holds when all the keys are strings.
        Object keys[] = map.keySet().toArray();
        Arrays.sort(keys);

        for (final Object key : keys) {
            sb.append(key).append(" => ").append(map.get(key)).append("\n");
        }
        sb.append("=====================\n\n");
    }

    public synchronized void stamp() {
        long now = System.currentTimeMillis();
    }

    /**
     * Adds one sample: count goes up by one and totalMillis by n. Both change under the instance
     * lock, so concurrent calls do not lose updates.
     */
    public synchronized void record(final int n) {
        ++count;
        totalMillis += n;
        long now = System.currentTimeMillis();
    }

    public synchronized void reset() {
    }
}
