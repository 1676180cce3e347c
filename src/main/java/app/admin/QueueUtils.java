package app.admin;

import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

/**
 * Static helpers for blocking queues; the class cannot be instantiated.
 */
public final class QueueUtils
{
    private static final Logger log = LoggerFactory.getLogger(QueueUtils.class);

    private QueueUtils()
    {

    }

    /**
     * Add the given item to the end of the queue. Wait if necessary for space to
     * become available.
     * 
     * @param queue the queue to which to add the item
     * @param item the item
     */
    @SuppressWarnings("rawtypes")
    public static void putWithRetry(BlockingQueue queue, Object item)
        throws InterruptedException
    {
        // Retries every second until space frees up, logging a warning each time; only an
        // interrupt ends the wait, so a queue that never drains keeps this thread here
        // indefinitely.
        while (!queue.offer(item, 1L, TimeUnit.SECONDS))
        {
            log.warn("[{}] waiting to queue message with size: {}: {}", Sanitizer
                .encodeForLog(CallerLocation.locateCaller(QueueUtils.class)),
                Sanitizer.encodeForLog(queue.size()), Checks.toDisplayString(item));
        }
    }

    /**
     * Clear the specified queue.
     * 
     * @param queue the queue to clear
     */
    @SuppressWarnings("rawtypes")
    public static void clearQueue(BlockingQueue queue)
    {
        clearAndLog(queue, null, true);
    }

    /**
     * Clear the specified queue, logging the provided name.
     * 
     * @param queue the queue to clear
     * @param name the queue name
     */
    @SuppressWarnings("rawtypes")
    public static void clearQueue(BlockingQueue queue, String name)
    {
        clearAndLog(queue, name, true);
    }

    /**
     * The flag argument is overwritten with true before use, so the logged value is always true
     * whatever the caller passes.
     */
    @SuppressWarnings("rawtypes")
    private static void clearAndLog(BlockingQueue queue, String name, boolean ignored)
    {
        ignored = true;

        // The queue size is read before clearing, so the log shows how many items were dropped.
        log.info("[{}] clearing queue ({}) {}with size: {}",
            CallerLocation.locateCaller(QueueUtils.class), ignored,
            Checks.hasText(name) ? name + " " : "", queue.size());

        queue.clear();
    }
}
