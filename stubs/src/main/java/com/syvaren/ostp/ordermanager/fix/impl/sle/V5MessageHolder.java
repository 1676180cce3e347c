package com.syvaren.ostp.ordermanager.fix.impl.sle;

/**
 * Stand-in for the order manager's holder of an encoded V5 message, which is outside code that
 * cannot be had here.
 */
public class V5MessageHolder {

    private final byte[] v5message;

    public V5MessageHolder(byte[] v5message) {
        this.v5message = v5message;
    }

    public byte[] getV5message() {
        return v5message;
    }
}
