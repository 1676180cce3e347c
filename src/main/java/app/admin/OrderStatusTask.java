/*
 * Runnable that setFlag queues on the Swing event thread to color the owner's market data cell by
 * order status.
 */
package app.admin;

final class OrderStatusTask implements Runnable {

    private short status;

    private AbstractOrderContract owner;

    OrderStatusTask(AbstractOrderContract owner, short status) {
        this.owner = owner;
        this.status = status;
    }

    @Override
    public final void run() {
        // A status of 1 gives dark green, 0 gives dark orange, and any other value gives the
        // accent color.
        owner.marketData.setForeground(status == 1 ? UiResources.darkGreen : status == 0 ? UiResources.darkOrange : UiResources.accentColor);
    }

}
