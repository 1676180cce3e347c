package app.admin;

import java.lang.management.ManagementFactory;
import java.lang.management.MemoryMXBean;
import java.lang.management.MemoryUsage;
import java.util.TimerTask;

/**
 * The task for measuring Runtime memory.
 *
 * <p> Reads the current heap usage and passes it on to the heap monitor,
 * which notifies its registered listeners.</p>
 *
 * @see DefaultHeapMonitor
 *
 */
public final class HeapSampleTask extends TimerTask {

    /** Constructor. */
    public HeapSampleTask(final DefaultHeapMonitor heapMonitor) {
        super();
        this.monitor = heapMonitor;
    }

    /** The TimerTask to check Runtime Memory.
     * @see DefaultHeapMonitor
     */
    @Override
    public void run() {
        // Reads heap usage only; non-heap memory is not counted in the reported figure.
        final MemoryMXBean memoryMBean = ManagementFactory
                .getMemoryMXBean();
        MemoryUsage heapUsage;
        heapUsage = memoryMBean.getHeapMemoryUsage();
        // Bytes currently used, not committed or max.
        final long used = heapUsage.getUsed();

        /* notify listeners. */
        monitor.notifyListeners(used);
    }

    /** reference to the heap monitor. */
    private DefaultHeapMonitor monitor;
}
