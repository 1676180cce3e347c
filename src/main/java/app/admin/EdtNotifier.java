package app.admin;

/**
 * Runs on the EDT and acknowledges the probe of the freeze detector.
 */
final class EdtNotifier implements Runnable {

	private FreezeDetector detector;

	EdtNotifier(FreezeDetector detector) {
		this.detector = detector;
	}

	/*
	 * (non-Javadoc)
	 * 
	 * @see java.lang.Runnable#run()
	 */
	@Override
	public final void run() {
		// Runs on the EDT; the flag is set under the lock so the monitor cannot miss the
		// acknowledgement.
		synchronized (detector.probeLock) {
			detector.probeAcked = true;
			detector.probeLock.notify();
		}
	}
}
