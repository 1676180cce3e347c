package com.obvevex.ostp.clientserver;

import java.util.TimerTask;

/** Halts the application if exit hangs */
final class ExitTask extends TimerTask
{
	private int status;

	ExitTask(int status)
	{
		this.status = status;
	}

	@Override
	public final void run()
	{
		// Runs on the timer thread 10 seconds after terminate was called, if the JVM is still
		// alive by then.
		ProcessExit.halt(status);
	}
}
