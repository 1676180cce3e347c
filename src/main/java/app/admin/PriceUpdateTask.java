package app.admin;

/**
 * Tells the market listeners of a contract that new prices were merged into its book. Runs on the Swing event thread.
 */
final class PriceUpdateTask extends BidAskRefreshTask {

    /**
     * Only passes info on; all behaviour comes from BidAskRefreshTask.
     */
    PriceUpdateTask(PriceInfo info) {
        super(info);
    }
}
