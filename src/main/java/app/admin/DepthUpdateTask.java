package app.admin;

/**
 * Tells the depth listeners of a contract that a new depth arrived. Runs on the Swing event thread.
 */
final class DepthUpdateTask extends DepthRefreshTask {

    /**
     * Runs exactly as DepthRefreshTask does; only the type marks a new depth.
     */
    DepthUpdateTask(PriceInfo info) {
        super(info);
    }
}
