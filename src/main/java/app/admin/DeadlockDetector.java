package app.admin;

import static app.admin.Checks.isNotEmpty;
import static app.admin.Checks.length;
import static app.admin.Checks.trimToNull;

import java.lang.management.ManagementFactory;
import java.lang.management.ThreadInfo;
import java.lang.management.ThreadMXBean;
import java.util.Collection;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArraySet;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * DeadlockDetector is used to detect and log Java deadlocks and to assist in obtaining thread dumps.
 */
public final class DeadlockDetector implements Refreshable
{
    /**
     * The logger
     */
    static final Logger LOG = LoggerFactory.getLogger(DeadlockDetector.class);

    /**
     * The empty thread info
     */
    private static final ThreadInfo[] EMPTY_THREAD_INFO = new ThreadInfo[0];

    /**
     * The singleton
     */
    private static final DeadlockDetector INSTANCE = new DeadlockDetector();

    /**
     * The deadlock header message
     */
    static final String DEADLOCK_HEADER;

    /*
     * The static initializer block
     */
    static
    {
        // THREAD_DUMP_HEADER is assigned here even though its declaration comes after; the block
        // runs in textual order before any use.
        StringBuilder b = new StringBuilder();
        b.append("=========================================\n");
        b.append("===            THREAD DUMP            ===\n");
        b.append("=========================================\n");
        THREAD_DUMP_HEADER = b.toString();
        b.setLength(0);
        b.append("====================================================\n");
        b.append("=== SERIOUS ISSUE DETECTED                       ===\n");
        b.append("=== SEND THIS LOG FILE TO THE DEVELOPMENT TEAM   ===\n");
        b.append("=== RESTART THIS APPLICATION AS SOON AS POSSIBLE ===\n");
        b.append("====================================================\n");
        b.append("-------------------\n");
        b.append("Deadlocked Threads:\n");
        b.append("-------------------\n");
        DEADLOCK_HEADER = b.toString();
    }

    /**
     * The thread dump header
     */
    private static final String THREAD_DUMP_HEADER;

    /**
     * The timer to periodically check the deadlocks
     */
    private Timer timer = new Timer(DeadlockDetector.class.getSimpleName(), true);

    /**
     * The thread MX bean that will be used to examine status of the threads on the JVM
     */
    private final ThreadMXBean threadMXBean = ManagementFactory.getThreadMXBean();

    /**
     * The deadlock listeners collection
     */
    final Collection listeners = new CopyOnWriteArraySet();

    /**
     * The timer task
     */
    private TimerTask task;

    /**
     * The started flag
     */
    private boolean started = false;

    /**
     * Creates the singleton with its check task.
     */
    private DeadlockDetector()
    {
        this.task = new DeadlockCheckTask(this);
    }

    /**
     * @return the deadlock detector singleton
     */
    public static DeadlockDetector getInstance()
    {
        return INSTANCE;
    }

    /**
     * Start this deadlock detector, checking after the given delay and then repeatedly with the same delay.
     * Does nothing when already started.
     *
     * @param scanInterval in milliseconds
     */
    public final synchronized void start(long scanInterval)
    {
        if(this.started)
        {
            LOG.info("already started");
            return;
        }
        // Task and timer can each be scheduled only once. Refresh replaces both, so a later start
        // on this singleton schedules them afresh.
        this.timer.schedule(this.task, scanInterval, scanInterval);
        this.started = true;
    }

    @Override
    public final synchronized void refresh()
    {
        // Cancels the timer and replaces it and its task, so a later start schedules the checks
        // again.
        this.timer.cancel();
        this.timer = new Timer(DeadlockDetector.class.getSimpleName(), true);
        this.task = new DeadlockCheckTask(this);
        this.started = false;
    }

    /**
     * Log a thread dump; deadlocked threads are always included.
     */
    public final void logDump(boolean includeDeadlocks)
    {
        StringBuilder sb = new StringBuilder();
        dumpThreads(true, sb);
        LOG.info(sb.toString());
    }

    /**
     * Append a dump of all threads and, when asked, of the deadlocked ones.
     *
     * @param includeDeadLocks
     * @param sb
     */
    public final void dumpThreads(boolean includeDeadLocks, StringBuilder sb)
    {
        // Lock details are requested only when the JVM supports them, since asking for unsupported
        // usage throws.
        ThreadInfo[] threads = this.threadMXBean.dumpAllThreads(this.threadMXBean.isObjectMonitorUsageSupported(), this.threadMXBean.isSynchronizerUsageSupported());
        appendThreadInfos(sb, threads, THREAD_DUMP_HEADER, "THREAD DUMP: NO THREADS FOUND");
        if(includeDeadLocks)
            appendThreadInfos(sb, findDeadlockedThreads(), DEADLOCK_HEADER, "NO DEADLOCKED THREADS FOUND");
    }

    /**
     * @return the threads which presently are deadlocked
     */
    final ThreadInfo[] findDeadlockedThreads()
    {
        // findDeadlockedThreads also covers ownable synchronizers; the monitor-only search is used
        // when that is not supported.
        long[] causes = this.threadMXBean.isSynchronizerUsageSupported() ? this.threadMXBean.findDeadlockedThreads() : this.threadMXBean.findMonitorDeadlockedThreads();
        // Integer.MAX_VALUE requests the full stack of each deadlocked thread. A null result means
        // no deadlock.
        return isNotEmpty(causes) ? this.threadMXBean.getThreadInfo(causes, Integer.MAX_VALUE) : EMPTY_THREAD_INFO;
    }

    /**
     * Append the thread infos under a header, or the empty message when there are none.
     *
     * @param sb
     * @param infos
     * @param header
     * @param empty
     */
    final void appendThreadInfos(StringBuilder sb, ThreadInfo[] infos, String header, String empty)
    {
        if(isNotEmpty(infos))
        {
            sb.append('\n');
            sb.append(header);
            for(final ThreadInfo threadInfo : infos)
            {
                // ThreadInfo.toString shows at most a few frames, so longer stacks are written out
                // in full between the markers below.
                sb.append(trimToNull(String.valueOf(threadInfo))).append('\n');
                if(length(threadInfo.getStackTrace()) > 5)
                {
                    sb.append("> #####\n");
                    for(StackTraceElement element : threadInfo.getStackTrace())
                        sb.append("\t").append(element).append('\n');
                    sb.append("< #####\n");
                }
            }
            sb.append('\n');
        }
        else
            sb.append(empty).append('\n');
    }
}
