/*
 * Relays print job events to a PrintJobWatcher. Each of the cancelled, completed, failed and
 * no-more-events events is logged through the watcher's logger. It then marks the watcher finished
 * and wakes it. Any one of these ends the wait; later events set the same flag again.
 */
package app.admin;

import javax.print.event.PrintJobAdapter;
import javax.print.event.PrintJobEvent;

final class PrintJobListener extends PrintJobAdapter {
    
    private PrintJobWatcher watcher;
    
	PrintJobListener(PrintJobWatcher watcher) {
        super();
        this.watcher = watcher;
    }

	@Override
	public final void printJobCanceled(PrintJobEvent pje) {
        PrintJobWatcher.logger.info("Print Job Cancelled: " + pje);
        signalDone();
    }

	@Override
	public final void printJobCompleted(PrintJobEvent pje) {
        PrintJobWatcher.logger.info("Print Job Completed: " + pje);
        signalDone();
    }

	@Override
	public final void printJobFailed(PrintJobEvent pje) {
        PrintJobWatcher.logger.error("Print Job Failed: " + pje);
        signalDone();
    }

	@Override
	public final void printJobNoMoreEvents(PrintJobEvent pje) {
        PrintJobWatcher.logger.info("Print No More Events: " + pje);
        signalDone();
    }

    // Marks the watcher finished and wakes it up.
    private void signalDone() {
        synchronized (watcher) {
			watcher.finished = true;
            watcher.notify();
        }
    }

}
