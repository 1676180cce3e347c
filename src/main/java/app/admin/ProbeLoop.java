/*
 * Runs on the detector's monitor thread, posting one probe at a time to the EDT and waiting under
 * the shared lock for its acknowledgement.
 */
package app.admin;

import java.awt.EventQueue;

/**
 * Monitor loop of the freeze detector.
 */
final class ProbeLoop implements Runnable {

	private FreezeDetector detector;

	ProbeLoop(FreezeDetector detector) {
		this.detector = detector;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		FreezeDetector loop;
		long waitMs, end;

		loop = detector;
		// Probe numbers start at 1 and rise by one per cycle; this number is what the reports
		// receive as end.
		long id = 1;
		while (loop.running) {
			try {
				end = id++;
				loop = detector;
				long start = System.currentTimeMillis();
				waitMs = loop.config.getInitialWaitMs();
				EventQueue.invokeLater(loop.edtProbe);
				// wait for the EDT to acknowledge, reporting each timeout
				for (;;) {
					synchronized (loop.probeLock) {
						// Checking the flag before waiting catches an acknowledgement that arrived
						// before the wait began; it is reset on each break so the next probe
						// starts unacknowledged.
						if (loop.probeAcked) {
							loop.probeAcked = false;
							break;
						}
						loop.probeLock.wait(waitMs);
						if (loop.probeAcked) {
							loop.probeAcked = false;
							break;
						}
					}
					loop.config.reportFreeze(end, start);
					// After the first timeout each further wait uses the maximum wait, so with the
					// defaults an EDT blocked for 25 s is reported at about 1 s, 11 s and 21 s.
					waitMs = loop.config.getMaxWaitMs();
				} // for
				loop.config.reportProbeFinished(end, start);
				Thread.sleep(loop.config.getSleepMs());
			} catch (Exception e) {
				// Any exception from waiting, sleeping or reporting is logged, and the loop goes
				// on while running stays true.
				FreezeDetector.LOG.error(e.getMessage(), e);
			}
		}
	}
}
