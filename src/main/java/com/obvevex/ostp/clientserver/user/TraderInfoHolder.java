package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * What the static data server sends at login: the traders, the trader groups and the key sets of
 * the combo settings.
 */
public class TraderInfoHolder implements Serializable {

    private static final long serialVersionUID = 8316597435309458522L;

    /**
     * traders and traderKeySets can be set only through the constructor; only the groups have a
     * setter.
     */
    private Trader[] traders;
    private TraderGroup[] traderGroups;
    private TraderKeySet[] traderKeySets;

    public TraderInfoHolder() {
    }

    public TraderInfoHolder(Trader[] traders, TraderGroup[] traderGroups, TraderKeySet[] traderKeySets) {
        // Stores the arrays it is given, not copies; the getters hand back those same arrays.
        this.traders = traders;
        this.traderGroups = traderGroups;
        this.traderKeySets = traderKeySets;
    }

    public Trader[] getTraders() {
        return traders;
    }

    public TraderGroup[] getTraderGroups() {
        return traderGroups;
    }

    public void setTraderGroups(TraderGroup[] traderGroups) {
        this.traderGroups = traderGroups;
    }

    public TraderKeySet[] getTraderKeySets() {
        return traderKeySets;
    }
}
