package app.admin;

/**
 * Told of each heap sample a HeapMonitor takes.
 */
public interface MemoryListener {

    /**
     * @param used the bytes of heap in use
     */
    void onMemoryUsage(long used);
}
