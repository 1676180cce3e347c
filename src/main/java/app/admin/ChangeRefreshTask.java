package app.admin;

/**
 * Tells the market listeners of a contract that its net change was refreshed. Runs on the Swing event thread.
 */
final class ChangeRefreshTask extends BidAskRefreshTask {

    ChangeRefreshTask(PriceInfo info) {
        // Inherits run, so it fires the same event as a bid and ask refresh.
        super(info);
    }
}
