package app.admin;

/**
 * Interface, for heap monitors.
 *
 */
public interface HeapMonitor {

    /** Start the monitor. */
    void start();

    /** Add a memory listener.
     * @param listener the listener to register.
     */
    void addListener(MemoryListener listener);
}
