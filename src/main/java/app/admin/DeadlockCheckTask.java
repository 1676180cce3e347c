/*
 * Timer task that asks its detector for deadlocked threads and, when any are found, logs them as
 * one error message under the deadlock header. Exceptions are caught and logged instead of thrown,
 * so the timer thread survives and later scheduled checks still run.
 */
package app.admin;

import static app.admin.Checks.isNotEmpty;

import java.lang.management.ThreadInfo;
import java.util.TimerTask;

/**
 * Timer task that periodically checks for deadlocks
 *
 *
 */
final class DeadlockCheckTask extends TimerTask
{
    /**
     * The deadlock detector
     */
    private DeadlockDetector detector;

    /**
     * Constructs with detector
     *
     * @param detector to use when periodically checking for deadlocks.
     */
    DeadlockCheckTask(DeadlockDetector detector)
    {
        this.detector = detector;
    }

    @Override
    public final void run()
    {
        try
        {
            // The detector returns an empty array, not null, when nothing is deadlocked.
            ThreadInfo[] threads = this.detector.findDeadlockedThreads();
            if(isNotEmpty(threads))
            {
                StringBuilder sb = new StringBuilder();
                // The empty-case message is never used here, because the array was just checked as
                // non-empty.
                this.detector.appendThreadInfos(sb, threads, DeadlockDetector.DEADLOCK_HEADER, "NO DEADLOCKED THREADS FOUND");
                DeadlockDetector.LOG.error(sb.toString());
                for(Object cause : this.detector.listeners)
                    {}
            }
        }
        catch(Exception ex)
        {
            DeadlockDetector.LOG.error("error occurred detecting deadlocks: " + ex.getMessage(), ex);
        }
    }
}
