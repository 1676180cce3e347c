/*
 * Pairs one trader group with an array of its INI keys so that both travel as one serialized
 * object. The constructor stores the array reference as given, and the no-argument constructor
 * leaves both fields null.
 */
package com.obvevex.ostp.clientserver.user;

import java.io.Serializable;

/**
 * A trader group with the INI values stored for it.
 */
public class TraderGroupWithKeys implements Serializable {

    private static final long serialVersionUID = 1950211788612328770L;

    private TraderGroup tg;
    private TraderINIKey[] keys;

    public TraderGroupWithKeys() {
    }

    public TraderGroupWithKeys(TraderGroup tg, TraderINIKey[] keys) {
        this.tg = tg;
        this.keys = keys;
    }

    public TraderGroup getTg() {
        return tg;
    }

    public TraderINIKey[] getKeys() {
        return keys;
    }
}
