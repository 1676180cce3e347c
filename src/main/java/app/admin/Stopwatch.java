package app.admin;

import static com.syvaren.dictionary.util.DictionaryUtils.checkArgumentWithMessage;
import static com.syvaren.dictionary.util.DictionaryUtils.requireNonNull;

import java.lang.management.ManagementFactory;
import java.util.concurrent.TimeUnit;

/**
 * Stopwatch reading wall-clock time, thread CPU time or thread user time,
 * and formatting durations unit by unit, e.g. &quot;01s:250ms&quot;.
 */
public final class Stopwatch
{
	/*
	 * Format
	 */
	private static final String[] UNIT_SUFFIXES = {"ns", "us", "ms", "s", "m", "h", "d"};
	/**
	 * Indexed by TimeUnit ordinal, NANOSECONDS through DAYS, so the two arrays must keep the
	 * enum's order.
	 */
	private static final int[]    DIGIT_WIDTHS  = {3, 3, 3, 2, 2, 2, -1}; // zero-pad width per unit; -1 for no padding

	/*
	 * Data members
	 */
	private final TimeUnit      precision;
	private final StopwatchMode mode;
	private final TimeUnit      alwaysUnit; // finest unit that is printed
	private long                remaining;
	private long                startTime;
	private long                endTime;
	private boolean             unitWritten;

	/**
	 * Constructs a duration stopwatch that prints milliseconds.
	 */
	public Stopwatch()
	{
		this(TimeUnit.MILLISECONDS, TimeUnit.MILLISECONDS, StopwatchMode.DURATION);
	}

	/**
	 * Constructs a duration stopwatch that prints down to the given unit.
	 *
	 * @param precision unit that is always printed and the finest unit printed
	 */
	public Stopwatch(TimeUnit precision)
	{
		this(precision, precision, StopwatchMode.DURATION);
	}

	/**
	 * Constructs using measurement type.
	 *
	 * @param precision unit from which printing always starts
	 *
	 * @param alwaysUnit finest unit printed
	 *
	 * @param mode for collecting data
	 *
	 * @throws NullPointerException when any param is null
	 * @throws IllegalArgumentException when precision is smaller than alwaysUnit.
	 */
	private Stopwatch(TimeUnit precision, TimeUnit alwaysUnit, StopwatchMode mode)
	{
		requireNonNull(precision);
		requireNonNull(alwaysUnit);
		// TimeUnit compares by ordinal, so precision must be the same as or coarser than
		// alwaysUnit.
		checkArgumentWithMessage(precision.compareTo(alwaysUnit) >= 0, "precision smaller than always");
		requireNonNull(mode);
		this.precision  = precision;
		this.alwaysUnit = alwaysUnit;
		this.mode       = mode;
	}

	/**
	 * Start the stopwatch.
	 *
	 * @return this
	 *
	 * @throws IllegalArgumentException when mode is unknown.
	 */
	public final Stopwatch start()
	{
		this.startTime = readClock(this.mode);
		return this;
	}

	/**
	 * Stop the stopwatch.
	 *
	 * @return this
	 *
	 * @throws IllegalArgumentException when mode is unknown.
	 */
	public final Stopwatch stop()
	{
		endTime = readClock(this.mode);
		return this;
	}

	/**
	 * Read the clock based on mode.
	 *
	 * @param type to read
	 *
	 * @return time in nanoseconds
	 *
	 * @throws NullPointerException when arg is null
	 * @throws IllegalArgumentException when mode is unknown.
	 */
	private static long readClock(StopwatchMode type)
	{
		// The -1 is never returned, because the default case throws.
		long result = -1L;
		switch(type)
		{
			case CPU_TIME:
				// ThreadMXBean can return -1 when CPU time measurement is not enabled or
				// supported, which would make the elapsed value meaningless.
				result = ManagementFactory.getThreadMXBean().getCurrentThreadCpuTime();
				break;
			case USER_TIME:
				result = ManagementFactory.getThreadMXBean().getCurrentThreadUserTime();
				break;
			case DURATION:
				result = System.nanoTime();
				break;
			default:
				throw new IllegalArgumentException("type: " + type);
		}
		return result;
	}

	/**
	 * Formats the time between start and stop.
	 *
	 * @return result of {@link #formatRange(long, long, TimeUnit)} for the start and end times in nanoseconds.
	 */
	public final String formatElapsed()
	{
		return formatRange(startTime, endTime, TimeUnit.NANOSECONDS);
	}

	/**
	 * Formats the duration between two times.
	 *
	 * @param startTime is start time (in {@code inputUnit})
	 *
	 * @param endTime is end time (in {@code inputUnit})
	 *
	 * @param inputUnit of both times
	 *
	 * @return formatted duration
	 */
	public final String formatRange(long startTime, long endTime, TimeUnit inputUnit)
	{
		// A negative duration prints zero for every unit except the precision unit, whose value is
		// printed as negative.
		return formatDuration(endTime - startTime, inputUnit);
	}

	/**
	 * Formats a duration unit by unit, from the largest non-zero unit (or precision) down to the finest printed unit.
	 *
	 * @param duration in {@code inputUnit}
	 * @param inputUnit of the duration
	 * @return formatted duration, units separated by ':'
	 */
	public final String formatDuration(long duration, TimeUnit inputUnit)
	{
		StringBuilder sb         = new StringBuilder(25);
		// State is kept in fields between calls, so one instance must not format on several
		// threads at once.
		this.unitWritten = false;
		this.remaining   = duration;
		String padded;
		TimeUnit[] units = TimeUnit.values();
		// Goes from DAYS down to NANOSECONDS. Once any unit has been printed, every smaller unit
		// is also printed, including zeros.
		for(int ind = units.length - 1; ind >= 0; --ind)
		{
			TimeUnit unit     = units[ind];
			// convert truncates. For example, 1,250 ms read as SECONDS gives 1 and leaves 250 for
			// the next unit, producing "01s:250ms".
			long     unitValue = unit.convert(this.remaining, inputUnit);
			if(this.precision == unit || unitWritten || unitValue > 0L)
			{
				unitWritten = true;
				final int maxDigits = DIGIT_WIDTHS[unit.ordinal()];
				if(maxDigits > 0)
					padded = StringUtils.leftPad(String.valueOf(unitValue), maxDigits, '0');
				else
					padded = String.valueOf(unitValue);
				sb.append(padded).append(UNIT_SUFFIXES[unit.ordinal()]).append(":");
				// Subtracts the printed part so the finer units show only what is left.
				this.remaining -= inputUnit.convert(unitValue, unit);
			}
			// Stops after the finest printed unit, so the smaller units are dropped and never
			// printed.
			if(alwaysUnit.compareTo(unit) == 0)
				break;
		}
		// Removes the trailing ':'. If nothing was appended, this would be a negative length and
		// throw.
		sb.setLength(sb.length() - 1);
		return sb.toString();
	}
}
