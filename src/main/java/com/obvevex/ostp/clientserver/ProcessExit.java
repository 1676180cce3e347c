package com.obvevex.ostp.clientserver;

import app.admin.DeadlockDetector;

import java.util.Timer;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Controls process termination. Guarantees that Runtime.halt() will be called.
 */
public final class ProcessExit
{
	private static final Logger logger = LoggerFactory.getLogger(ProcessExit.class);

	private ProcessExit()
	{
		// cannot be instantiated
	}

	/**
	 * Terminate process with System.exit(). Tries to exit gracefully but guarantees
	 * Runtime.halt() will be called, at the latest after a delay
	 * 
	 * @param status exit code
	 */
	public static void terminate(int status)
	{
		// The new Exception() is logged only to record the caller's stack trace, so the log shows
		// who asked for termination.
		logger.info("Terminates the currently running Java Virtual Machine with the status: " + status, new Exception());
		try
		{
			Timer timer = new Timer();
			// Backstop in case System.exit hangs, for example in a shutdown hook: after 10000 ms
			// the timer thread halts the VM with the same status.
			timer.schedule(new ExitTask(status), 10000);
			// On a normal exit this call never returns; the catch and finally blocks run only if
			// exit throws, and either way halt is reached.
			System.exit(status);
		}
		catch (Throwable e)
		{
			halt(status);
		}
		finally
		{
			halt(status);
		}
	}

	/**
	 * Logs a deadlock check and halts the VM abruptly with the given status.
	 * 
	 * @param status 0 means success, otherwise it is error.
	 */
	static void halt(int status)
	{
		logger.info("Halts the currently running Java Virtual Machine with the status: " + status, new Exception());
		// Dumps thread state before halting so a hung shutdown can still be diagnosed; halt skips
		// shutdown hooks.
		DeadlockDetector.getInstance().logDump(true);
		Runtime.getRuntime().halt(status);
	}
}
