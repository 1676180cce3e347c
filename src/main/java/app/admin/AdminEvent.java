package app.admin;

import com.obvevex.ostp.clientserver.client.Client;
import com.obvevex.ostp.clientserver.user.Trader;

/**
 * A change to the admin data, sent by AdminTool to every ValueListener registered through
 * AdminTool.addListener. The type tells what changed and which part of the event is set:
 * 1 the trader groups (getTraderGroupIds), 3 traders added or changed (getTraders), 7 traders
 * deleted (getTraders), 8 clients changed, 9 clients added, 10 clients removed (the clients).
 * A forced event asks the panels to reload even over unsaved edits.
 */
public class AdminEvent {

    private final int type;

    /**
     * False unless setForced is called.
     */
    private boolean forced;

    /**
     * Each array stays null unless its setter is called, so readers must check for null according
     * to the event type.
     */
    private int[] traderGroupIds;

    private Trader[] traders;

    private Client[] clients;

    public AdminEvent(int type) {
        this.type = type;
    }

    public int getType() {
        return type;
    }

    public boolean isForced() {
        return forced;
    }

    public void setForced(boolean forced) {
        this.forced = forced;
    }

    public int[] getTraderGroupIds() {
        return traderGroupIds;
    }

    public void setTraderGroupIds(int[] traderGroupIds) {
        this.traderGroupIds = traderGroupIds;
    }

    public Trader[] getTraders() {
        return traders;
    }

    public void setTraders(Trader[] traders) {
        this.traders = traders;
    }

    public void setClients(Client[] clients) {
        this.clients = clients;
    }
}
