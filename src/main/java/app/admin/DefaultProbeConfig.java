/*
 * Holds the freeze detector's timings (default 1000 ms initial wait, 1000 ms sleep between probes,
 * 10000 ms for each further wait) and writes its reports. A probe that stays unacknowledged leads
 * to an error log carrying a thread dump; a finished probe is logged as an error if it took longer
 * than the initial wait.
 */
package app.admin;

import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import com.syvaren.dictionary.util.DictionaryUtils;

public final class DefaultProbeConfig implements ProbeConfig {
	/**
	 * The logger is named after FreezeDetector, so these reports appear under that class's name.
	 */
	private static final Logger LOG = LoggerFactory
			.getLogger(FreezeDetector.class);

	/**
	 * Read once when the class loads, so later changes to the log level do not switch the
	 * finished-probe messages on or off.
	 */
	private static final boolean traceEnabled = LOG.isTraceEnabled();

	private final long initialWaitMs;
	private final long sleepMs;
	private final long maxWaitMs;

	public DefaultProbeConfig() {
		this(TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS));
	}

	private DefaultProbeConfig(final long initialWaitMs) {
		this(initialWaitMs, TimeUnit.MILLISECONDS.convert(1, TimeUnit.SECONDS),
				TimeUnit.MILLISECONDS.convert(10, TimeUnit.SECONDS));
	}

	private DefaultProbeConfig(final long initialWaitMs, final long sleepMs,
			final long maxWaitMs) {
		// Each of the three durations must be greater than zero.
		DictionaryUtils.checkArgument(initialWaitMs > 0);
		DictionaryUtils.checkArgument(sleepMs > 0);
		DictionaryUtils.checkArgument(maxWaitMs > 0);

		this.initialWaitMs = initialWaitMs;
		this.sleepMs = sleepMs;
		this.maxWaitMs = maxWaitMs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.admin.ProbeConfig#getInitialWaitMs()
	 */
	@Override
	public final long getInitialWaitMs() {
		return initialWaitMs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.admin.ProbeConfig#getSleepMs()
	 */
	@Override
	public final long getSleepMs() {
		return sleepMs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.admin.ProbeConfig#getMaxWaitMs()
	 */
	@Override
	public final long getMaxWaitMs() {
		return maxWaitMs;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.admin.ProbeConfig#reportFreeze(long, long)
	 */
	@Override
	public final void reportFreeze(final long end, final long start) {
		final StringBuilder message = new StringBuilder();
		// The elapsed time runs from the probe's start up to now, not up to the time passed in as
		// end.
		final String timeElapsed = new Stopwatch().formatRange(start,
				System.currentTimeMillis(), TimeUnit.MILLISECONDS);

		message.append("POTENTIAL GUI FREEZE DETECTED - test event [")
				.append(end);
		message.append("] is taking too long on EDT (").append(timeElapsed)
				.append(")\n");
		// The thread dump is appended to the same builder, so one error entry holds both the
		// notice and the stacks.
		DeadlockDetector.getInstance().dumpThreads(true, message);
		LOG.error(message.toString());
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see app.admin.ProbeConfig#reportProbeFinished(long, long)
	 */
	@Override
	public final void reportProbeFinished(final long end, final long start) {
		long elapsedMs;

		elapsedMs = System.currentTimeMillis() - start;
		// For example, with the default initial wait of 1000 ms, a probe that finishes after 1500
		// ms is logged as an error, while one that finishes after 400 ms is logged only when trace
		// was enabled at load time.
		if (elapsedMs > initialWaitMs) {
			LOG.error("finished long running probe ["
					+ end
					+ "]: "
					+ (new Stopwatch().formatDuration(elapsedMs,
							TimeUnit.MILLISECONDS)));
			return;
		}
		if (traceEnabled) {
			LOG.info("finished probe ["
					+ end
					+ "]: "
					+ new Stopwatch().formatDuration(elapsedMs,
							TimeUnit.MILLISECONDS));
		}
	}

} // DefaultProbeConfig
