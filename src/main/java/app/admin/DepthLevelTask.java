package app.admin;

/**
 * Tells the depth listeners of a contract that its best depth level changed. Runs on the Swing event thread.
 */
final class DepthLevelTask extends DepthRefreshTask {

    /**
     * Runs exactly as DepthRefreshTask does; only the type tells this case apart.
     */
    DepthLevelTask(PriceInfo info) {
        super(info);
    }
}
