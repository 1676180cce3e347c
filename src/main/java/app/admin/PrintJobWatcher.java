package app.admin;

import javax.print.DocPrintJob;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * This class waits for a DocPrintJob to finish. It becomes a listener of the
 * print job and receives notifications of any print job event. The job counts
 * as finished once it is completed, cancelled, failed or has no more events.
 */
class PrintJobWatcher {
    /**
     * Guarded by this object's monitor; set by PrintJobListener.
     */
    boolean finished = false;
    static final Logger logger = LoggerFactory.getLogger(PrintJobWatcher.class);

	PrintJobWatcher(DocPrintJob job) {
        // Registered in the constructor, so it is in place before print is called.
        job.addPrintJobListener(new PrintJobListener(this));
    }

	/**
	 * Blocks until a terminal event arrives; on interrupt it logs and returns before the job
	 * finishes.
	 */
	public final synchronized void awaitCompletion() {
        try {
            while (!finished) {
                wait();
            }
        } catch (InterruptedException e) {
            logger.error("Print Job Watcher Interrupted Exception", e);
        }
    }
	
	
}
