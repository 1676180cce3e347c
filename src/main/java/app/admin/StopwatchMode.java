package app.admin;

/**
 * The modes.
 *
 *
 * @see Stopwatch
 */
public enum StopwatchMode
{
	/**
	 * Current thread CPU time in nanoseconds
	 */
	CPU_TIME,
	/**
	 * Current thread user time in nanoseconds
	 */
	USER_TIME,
	/**
	 * Elapsed wall-clock time in nanoseconds
	 */
	DURATION;


}
