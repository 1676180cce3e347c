package app.admin;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.Timer;

/**
 * Heap monitor that samples the heap usage periodically and notifies its listeners.
 *
 */
public final class DefaultHeapMonitor implements HeapMonitor {

    /** Timer to sample heap every 10 seconds. */
    private final Timer timer;
    /** our registered listeners. */
    private final List listeners;

    /**
     * Constructor.
     */
    public DefaultHeapMonitor() {
        super();
        // A daemon timer thread, so sampling never keeps the JVM alive after the other threads
        // end.
        this.timer = new Timer(true);
        this.listeners = new ArrayList();
    }

    /**
     * start the heap monitor.
     */
    @Override
    public void start() {
        final long delay = 0L;
        // First sample runs at once (delay 0), then every 10000 ms, which is 10 seconds.
        final long period = 10000L;
        // Each call schedules another task on the same timer, so calling start twice doubles the
        // sampling rate.
        timer.schedule(new HeapSampleTask(this), delay, period);
    }

    /**
     * Notify the registered listeners.
     *
     * @param used the memory used
     */
    synchronized void notifyListeners(final long used) {

        for (final Iterator iter = listeners.iterator(); iter.hasNext();) {
            final MemoryListener listener = (MemoryListener) iter.next();
            listener.onMemoryUsage(used);
        }
    }

    @Override
    public synchronized void addListener(final MemoryListener listener) {

        listeners.add(listener);
    }

}
